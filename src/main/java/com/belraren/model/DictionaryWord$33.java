package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

/**
 * Selects words whose Key is empty.
 */
public final class DictionaryWord$33 implements EachElementAction<DictionaryWord> {
    DictionaryWord$33() {
    }

    public boolean run(DictionaryWord e, int index) {
        return StringHelper.isEmpty(e.Key);
    }
}
