/*
 * Lets spreadsheet export mark rows that belong to a chosen word list.
 */
package com.belraren.model;

import common.gdx.api.localization.XLSApi;
import common.util.IArrayUtils;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;

import java.util.List;

/**
 * Sets bold style on a row when words holds a word with the same Key and Definition. words
 * must be set before call runs.
 */
public final class DictionaryWordInListBoldStyle implements Callable.CP {
    public List words;

    DictionaryWordInListBoldStyle() {
    }

    public void call(Object e) {
        XLSApi.ApplyStyleLine applyStyleLine = (XLSApi.ApplyStyleLine) e;
        // Key and Definition come from the row's column values, so a match needs both texts to be
        // identical.
        String key = applyStyleLine.wholeLineFieldNamePerValue.get("Key");
        String definition = applyStyleLine.wholeLineFieldNamePerValue.get("Definition");
        List list = this.words;
        ObjectsCall<DictionaryWord, String> keyEqualsMatcher = DictionaryWord.keyEqualsMatcher;
        ObjectsCall<DictionaryWord, String> definitionEqualsMatcher = DictionaryWord.definitionEqualsMatcher;
        int count = IArrayUtils.sizeOf(list);
        DictionaryWord found = null;
        // Linear scan that stops at the first word matching both texts.
        for (int i = 0; i < count; i++) {
            DictionaryWord word = (DictionaryWord) list.get(i);
            if (keyEqualsMatcher.compare(word, key) && definitionEqualsMatcher.compare(word, definition)) {
                found = word;
                break;
            }
        }
        if (found != null) {
            applyStyleLine.applyBoldStyle(null);
        }
    }
}
