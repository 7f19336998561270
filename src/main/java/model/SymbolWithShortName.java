package model;

import app.text.StringConcatHelper;

/**
 * Pairs a symbol with its short name; shortName stays null for "N/A" lines.
 */
public class SymbolWithShortName {

    public String symbol;
    public String shortName;

    @Override
    public String toString() {
        return StringConcatHelper.appendTwoStringsReturn(StringConcatHelper.newStringBuilder("SymbolWithShortName [symbol=").append(symbol).append(", name="), shortName,
                "]");
    }
}
