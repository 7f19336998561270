package model;

import com.belraren.model.DictionaryWord;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

/**
 * Matches a dictionary word whose Key equals the symbol of the given WikiChineseSymbolInfo.
 */
public final class WikiChineseSymbolInfo$1 implements ObjectsCall {
    @Override
    public boolean compare(Object o,
                           Object wcsInfo) {
        DictionaryWord dWord = (DictionaryWord) o;
        return (StringHelper.isEqual(dWord.Key,
                ((WikiChineseSymbolInfo) wcsInfo).symbol));
    }
}
