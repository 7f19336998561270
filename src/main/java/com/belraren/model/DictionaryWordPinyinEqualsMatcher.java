/*
 * An ObjectsCall matcher that checks Pinyin with case-sensitive String.equals. A null t never
 * matches either.
 */
package com.belraren.model;

import common.util.array.ObjectsCall;

/**
 * A null Pinyin never matches.
 */
public final class DictionaryWordPinyinEqualsMatcher implements ObjectsCall<DictionaryWord, String> {
    DictionaryWordPinyinEqualsMatcher() {
    }

    public boolean compare(DictionaryWord e, String t) {
        return e.Pinyin != null && e.Pinyin.equals(t);
    }
}
