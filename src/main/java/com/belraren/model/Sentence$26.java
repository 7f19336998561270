package com.belraren.model;

import common.util.CalcUtils;

import java.util.Comparator;

public final class Sentence$26 implements Comparator<Sentence> {
    @Override
    public int compare(Sentence o1, Sentence o2) {
        // Orders by the raw chinese field, without the sort keys CHINESE_KEY_COMPARATOR uses.
        return CalcUtils.compareStrings(o1.chinese, o2.chinese);
    }
}
