/*
 * A comparator for sorting DictionaryWord lists. Pinyin decides only between words whose Key
 * compares equal, through CalcUtils.compare2.
 */
package com.belraren.model;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * Orders by Key, and then by Pinyin.
 */
public final class DictionaryWordKeyPinyinComparator implements Comparator<DictionaryWord> {
    DictionaryWordKeyPinyinComparator() {
    }

    public int compare(DictionaryWord w1, DictionaryWord w2) {
        return CalcUtils.compare2(w1.Key, w2.Key, w1.Pinyin, w2.Pinyin);
    }
}
