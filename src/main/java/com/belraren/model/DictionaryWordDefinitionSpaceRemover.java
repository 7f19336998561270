/*
 * Rewrites each visited word's Definition so that "; " becomes ";", and returns false for every
 * word.
 */
package com.belraren.model;

import common.util.array.EachElementAction;

public final class DictionaryWordDefinitionSpaceRemover implements EachElementAction<DictionaryWord> {
    DictionaryWordDefinitionSpaceRemover() {
    }

    public boolean run(DictionaryWord e, int index) {
        e.Definition = e.Definition.replace("; ", ";");
        return false;
    }
}
