package com.belraren.model;

import common.util.array.EachElementAction;

/**
 * Selects words whose Key is exactly one character.
 */
public final class DictionaryWord$52 implements EachElementAction<DictionaryWord> {
    DictionaryWord$52() {
    }

    public boolean run(DictionaryWord e, int index) {
        return e.isSingleCharWord();
    }
}
