package com.belraren.model.symbolStatistic;

import common.util.interfaces.Callable;

/**
 * Extracts the Key field, the same value getKey returns.
 */
public final class LectionStatistics$1 implements Callable.CRP<String, LectionStatistics> {


    @Override
    public String call(final LectionStatistics arg1) {
        return arg1.Key;
    }

};
