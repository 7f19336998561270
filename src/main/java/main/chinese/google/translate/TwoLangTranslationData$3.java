package main.chinese.google.translate;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

/**
 * Same match as the source-language one, but on targetLang.
 */
public final class TwoLangTranslationData$3 implements ObjectsCall {
    @Override
    public boolean compare(Object o, Object from) {
        TwoLangTranslationData tData1 = (TwoLangTranslationData) o;
        final String from1 = (String) from;
        return StringHelper.isEqual(tData1.targetLang, from1);
    }
}
