package com.belraren.model;

import common.util.array.EachElementAction;

/**
 * Removes the space after every "; " in Definition. It always returns false, so nothing is
 * selected.
 */
public final class DictionaryWord$55 implements EachElementAction<DictionaryWord> {
    DictionaryWord$55() {
    }

    public boolean run(DictionaryWord e, int index) {
        e.Definition = e.Definition.replace("; ", ";");
        return false;
    }
}
