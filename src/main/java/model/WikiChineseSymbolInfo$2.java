package model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

/**
 * Matches entries whose symbol equals the given string.
 */
public final class WikiChineseSymbolInfo$2 implements ObjectsCall {
    @Override
    public boolean compare(Object o, Object that) {
        WikiChineseSymbolInfo wcsi = (WikiChineseSymbolInfo) o;
        return StringHelper.isEqual(wcsi.symbol, (String) that);
    }
}
