package com.belraren.model;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * Orders by raw Pinyin text.
 */
public final class DictionaryWord$24 implements Comparator<DictionaryWord> {
    DictionaryWord$24() {
    }

    public int compare(DictionaryWord w1, DictionaryWord w2) {
        return CalcUtils.compareStrings(w1.Pinyin, w2.Pinyin);
    }
}
