package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

/**
 * Selects words whose Definition is exactly "Symbol element".
 */
public final class DictionaryWord$58 implements EachElementAction<DictionaryWord> {
    DictionaryWord$58() {
    }

    public boolean run(DictionaryWord e, int index) {
        return StringHelper.isEqual("Symbol element", e.Definition);
    }
}
