package com.belraren.model;

import common.util.CalcUtils;
import common.util.array.ArrayUtils;

import java.util.Comparator;

public final class Sentence$27 implements Comparator<Sentence> {
    public final int compare(Sentence a, Sentence b) {
        // Wraps each text in an array and compares the two arrays.
        return CalcUtils.compareStrings(a.chinese, b.chinese);
    }
}
