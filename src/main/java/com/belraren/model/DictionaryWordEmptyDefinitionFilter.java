/*
 * Matches words whose Definition is empty, the opposite of isFromDictionary; DictionaryWord uses
 * it as sentenceDisabledPredicate.
 */
package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

public final class DictionaryWordEmptyDefinitionFilter implements EachElementAction<DictionaryWord> {
    DictionaryWordEmptyDefinitionFilter() {
    }

    public boolean run(DictionaryWord e, int index) {
        return StringHelper.isEmpty(e.Definition);
    }
}
