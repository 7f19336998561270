package com.belraren.model.symbolStatistic;

import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;

import common.util.array.ObjectsCall;

/**
 * Matches records whose dw passes DictionaryWord's HSK level array filter. Load dw beforehand.
 */
public final class DictionaryWordStatistics$4 implements ObjectsCall<DictionaryWordStatistics, HSKLevel[]> {



    @Override
    public boolean compare(final DictionaryWordStatistics statistics, final HSKLevel[] arg) {
        return DictionaryWord.hskLevelsMatcher.compare(statistics.dw,
                arg);
    }

}
