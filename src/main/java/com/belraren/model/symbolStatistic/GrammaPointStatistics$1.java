package com.belraren.model.symbolStatistic;

import common.util.interfaces.Callable;

/**
 * Extracts the key field, the same value getKey returns.
 */
public final class GrammaPointStatistics$1 implements Callable.CRP<String, GrammaPointStatistics> {


    @Override
    public String call(final GrammaPointStatistics arg1) {
        return arg1.key;
    }

};;
