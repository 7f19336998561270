package model;

import app.text.StringConcatHelper;

/**
 * Holds only a symbol, which is matched against dictionary keys and plain strings.
 */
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
}
