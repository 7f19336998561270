package model;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.ArrayList;

/**
 * Parses lines like "X (name)": the text before '(' is the symbol, and the rest with ')' blanked
 * and trimmed is the name.
 */
public final class SymbolWithShortName$2 implements Callable.CRP<SymbolWithShortName, String> {
    @Override
    public SymbolWithShortName call(String line) {
        SymbolWithShortName info = new SymbolWithShortName();
        final ArrayList<String> split = StringHelper.split(line, '(');
        info.symbol = StringHelper.trim(IArrayUtils.firstElementOfList(split));
        // An "N/A" symbol has no name part, so no second piece is required.
        if (!"N/A".equals(info.symbol)) {
            String second = ArrayUtils.second(split);
            // Any other line without '(' fails this check.
            LangHelper.validateWithMessage(second != null, "Second is null " + line);
            String str = StringHelper.trim(second.replace(')', ' '));

            info.shortName = str;
        }
        LangHelper.releaseList(split);
        return info;
    }
}
