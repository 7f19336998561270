/*
 * A predicate for DictionaryWord lists that compares Definition with the literal through
 * StringHelper.isEqual. The literal is passed first, and the element index is ignored.
 */
package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

/**
 * Selects words whose Definition is exactly "Symbol element".
 */
public final class DictionaryWordSymbolElementFilter implements EachElementAction<DictionaryWord> {
    DictionaryWordSymbolElementFilter() {
    }

    public boolean run(DictionaryWord e, int index) {
        return StringHelper.isEqual("Symbol element", e.Definition);
    }
}
