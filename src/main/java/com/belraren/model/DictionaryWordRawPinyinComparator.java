/*
 * Compares the Pinyin strings as stored, through CalcUtils.compareStrings. This class applies no
 * tone or case normalisation.
 */
package com.belraren.model;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * Orders by raw Pinyin text.
 */
public final class DictionaryWordRawPinyinComparator implements Comparator<DictionaryWord> {
    DictionaryWordRawPinyinComparator() {
    }

    public int compare(DictionaryWord w1, DictionaryWord w2) {
        return CalcUtils.compareStrings(w1.Pinyin, w2.Pinyin);
    }
}
