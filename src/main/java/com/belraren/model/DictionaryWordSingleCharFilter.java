/*
 * Matches words whose key is exactly one char, unlike singleCharFilter, which also accepts empty
 * keys.
 */
package com.belraren.model;

import common.util.array.EachElementAction;

public final class DictionaryWordSingleCharFilter implements EachElementAction<DictionaryWord> {
    DictionaryWordSingleCharFilter() {
    }

    public boolean run(DictionaryWord e, int index) {
        return e.isSingleCharWord();
    }
}
