package com.belraren.model;

import common.util.array.ObjectsCall;

/**
 * A null Pinyin never matches.
 */
public final class DictionaryWord$45 implements ObjectsCall<DictionaryWord, String> {
    DictionaryWord$45() {
    }

    public boolean compare(DictionaryWord e, String t) {
        return e.Pinyin != null && e.Pinyin.equals(t);
    }
}
