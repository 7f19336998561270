/*
 * Tests only the lowercase radical field of each DictionaryWord through StringHelper.isEmpty. The
 * element index passed by the caller is unused.
 */
package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

/**
 * Selects words with an empty radical.
 */
public final class DictionaryWordEmptyRadicalFilter implements EachElementAction<DictionaryWord> {
    DictionaryWordEmptyRadicalFilter() {
    }

    public boolean run(DictionaryWord e, int index) {
        return StringHelper.isEmpty(e.radical);
    }
}
