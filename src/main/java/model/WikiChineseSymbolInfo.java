/*
 * Stores only a symbol, with matchers that compare either a DictionaryWord's key or a given value
 * against it. toString prints a fixed layout in which every label other than symbol shows a
 * literal 0 or null.
 */
package model;

import app.text.StringConcatHelper;
import com.belraren.model.DictionaryWord;
import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public class WikiChineseSymbolInfo {

    public String symbol;

    @Override
    public String toString() {
        StringBuilder rl = new StringBuilder();
        rl.append("WikiChineseSymbolInfo [symbol=");
        rl.append(symbol);

        rl.append(", radicalId=");
        rl.append(0);
        rl.append(", radical=");
        rl.append((String) null);
        rl.append(", strokesExceptRadical=");
        rl.append(0);
        rl.append(", totalStrokes=");
        StringConcatHelper.appendIntThreeStrings(rl, 0, ", cangjieInput=", null, ", composition=");
        return StringConcatHelper.appendIntStringToString(rl.append((String) null).append(", strokesInMyDict=").append(0)
                .append(", zh_m_wiktionaryStrokesCount="), 0, "]");
    }

    /**
     * Here the second argument is a whole WikiChineseSymbolInfo, not a String as in SymbolEquals.
     * The dictionary word's Key is compared with that record's symbol.
     */
    public static final class DictionaryWordKeyEquals implements ObjectsCall {
        @Override
        public boolean compare(Object o,
                               Object wcsInfo) {
            DictionaryWord dWord = (DictionaryWord) o;
            return (StringHelper.isEqual(dWord.Key,
                    ((WikiChineseSymbolInfo) wcsInfo).symbol));
        }
    }

    public static final class SymbolEquals implements ObjectsCall {
        @Override
        public boolean compare(Object o, Object that) {
            WikiChineseSymbolInfo wcsi = (WikiChineseSymbolInfo) o;
            return StringHelper.isEqual(wcsi.symbol, (String) that);
        }
    }
}
