/*
 * Compares only the char counts of the two Pinyin strings with CalcUtils.compareInts, so "ni" and
 * "wo" (length 2 each) rank alike.
 */
package com.belraren.model;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * Pinyin must be non-null in both words.
 */
public final class DictionaryWordPinyinLengthComparator implements Comparator<DictionaryWord> {
    DictionaryWordPinyinLengthComparator() {
    }

    public int compare(DictionaryWord w1, DictionaryWord w2) {
        return CalcUtils.compareInts(w1.Pinyin.length(), w2.Pinyin.length());
    }
}
