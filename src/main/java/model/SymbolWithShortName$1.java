package model;

import common.util.interfaces.Callable;

/**
 * Key extractor that maps an entry to its symbol.
 */
public final class SymbolWithShortName$1 implements Callable.CRP<String, SymbolWithShortName> {
    @Override
    public String call(SymbolWithShortName input) {
        return input.symbol;
    }
}
