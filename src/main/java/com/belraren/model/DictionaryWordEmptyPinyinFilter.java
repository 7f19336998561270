/*
 * An EachElementAction predicate for DictionaryWord lists. Returning true selects the element, and
 * the index argument plays no part.
 */
package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

/**
 * Selects words with an empty Pinyin.
 */
public final class DictionaryWordEmptyPinyinFilter implements EachElementAction<DictionaryWord> {
    DictionaryWordEmptyPinyinFilter() {
    }

    public boolean run(DictionaryWord e, int index) {
        return StringHelper.isEmpty(e.Pinyin);
    }
}
