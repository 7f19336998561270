/*
 * Pairs a symbol with a short name. It provides a key getter and a parser that reads both values
 * from one text line: the symbol, then the name in parentheses.
 */
package model;

import app.text.StringConcatHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.ArrayList;

public class SymbolWithShortName {

    public String symbol;
    public String shortName;

    @Override
    public String toString() {
        return StringConcatHelper.appendTwoStringsReturn(StringConcatHelper.newStringBuilder("SymbolWithShortName [symbol=").append(symbol).append(", name="), shortName,
                "]");
    }

    public static final class SymbolGetter implements Callable.CRP<String, SymbolWithShortName> {
        @Override
        public String call(SymbolWithShortName input) {
            return input.symbol;
        }
    }

    /**
     * For example, "X (two dots)" splits at '(' into "X " and "two dots)". The symbol is trimmed
     * to "X", and the name has ')' turned into a space and is trimmed to "two dots". A symbol of
     * exactly "N/A" skips the name and leaves shortName null. Any other line without '(' fails the
     * validation.
     */
    public static final class LineParser implements Callable.CRP<SymbolWithShortName, String> {
        @Override
        public SymbolWithShortName call(String line) {
            SymbolWithShortName info = new SymbolWithShortName();
            final ArrayList<String> split = StringHelper.split(line, '(');
            info.symbol = StringHelper.trim(IArrayUtils.firstElementOfList(split));
            if (!"N/A".equals(info.symbol)) {
                String second = ArrayUtils.second(split);
                LangHelper.validateWithMessage(second != null, "Second is null " + line);
                String shortName = StringHelper.trim(second.replace(')', ' '));

                info.shortName = shortName;
            }
            // The split list is released only after both values have been copied out of it.
            LangHelper.releaseList(split);
            return info;
        }
    }
}
