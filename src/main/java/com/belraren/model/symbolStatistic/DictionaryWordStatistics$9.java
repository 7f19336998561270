package com.belraren.model.symbolStatistic;

import common.util.array.EachElementAction;

/**
 * The per-element result is each record's isSymbolCollected flag.
 */
public final class DictionaryWordStatistics$9 implements EachElementAction<DictionaryWordStatistics> {



    @Override
    public boolean run(final DictionaryWordStatistics e, final int index) {
        return e.isSymbolCollected;
    }

}
