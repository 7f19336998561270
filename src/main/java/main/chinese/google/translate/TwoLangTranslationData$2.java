package main.chinese.google.translate;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

/**
 * Matches a record whose sourceLang equals the given String; any other argument type throws
 * ClassCastException.
 */
public final class TwoLangTranslationData$2 implements ObjectsCall {
    @Override
    public boolean compare(Object o,
                           Object from) {
        TwoLangTranslationData tData1 = (TwoLangTranslationData) o;
        final String from1 = (String) from;
        return StringHelper.isEqual(tData1.sourceLang, from1);
    }
}
