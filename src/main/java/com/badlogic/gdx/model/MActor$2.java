package com.badlogic.gdx.model;

import common.util.CalcUtils;

import java.util.Comparator;

public final class MActor$2 implements Comparator<MActor> {
    @Override
    public int compare(MActor o1, MActor o2) {
        o1.initPropMap();
        String ftext = o1.getProp("text");

        o2.initPropMap();
        String stext = o2.getProp("text");

        return CalcUtils.compareStrings(ftext, stext);
    }
}
