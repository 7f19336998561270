/*
 * An EachElementAction predicate over DictionaryWord. The index argument is ignored, and the
 * result depends only on Key.
 */
package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

/**
 * Selects words whose Key is empty.
 */
public final class DictionaryWordEmptyKeyFilter implements EachElementAction<DictionaryWord> {
    DictionaryWordEmptyKeyFilter() {
    }

    public boolean run(DictionaryWord e, int index) {
        return StringHelper.isEmpty(e.Key);
    }
}
