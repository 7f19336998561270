package com.belraren.model.symbolStatistic;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;

import common.gen.IClassWithVariableMethods;
import common.util.array.KeyHolder;
import common.util.array.ObjectsCall;

/**
 * Matches records whose key resolves in the dictionary to a word with the given HSK level.
 */
public final class DictionaryWordStatistics$2 implements ObjectsCall<IClassWithVariableMethods, Integer> {

    public WordsDatabaseApi wordsDatabaseApi = null;

    @Override
    public boolean compare(final IClassWithVariableMethods e, final Integer arg) {
        if (wordsDatabaseApi == null) {
            wordsDatabaseApi = WordsDatabaseApi.getInstance();
        }
        // The element must implement KeyHolder, or the cast throws ClassCastException.
        final KeyHolder ss = (KeyHolder) e;

        final String gg = ss.getKey();

        final DictionaryWord findInDictionary = wordsDatabaseApi.findInDictionary(gg);
        // Keys not found in the dictionary never match.
        return findInDictionary != null && findInDictionary.Hsk == arg;
    }

}
