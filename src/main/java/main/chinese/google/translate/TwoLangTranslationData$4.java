package main.chinese.google.translate;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

/**
 * Matches records by sourceText; a non-String argument throws ClassCastException.
 */
public final class TwoLangTranslationData$4 implements ObjectsCall {
    @Override
    public boolean compare(Object o, Object from) {
        TwoLangTranslationData tData1 = (TwoLangTranslationData) o;
        final String from1 = (String) from;
        return StringHelper.isEqual(tData1.sourceText, from1);
    }
}
