package main.chinese.google.translate;

import common.util.interfaces.Callable;

/**
 * Builds a record for text s with the preset language pair; translatedText stays null.
 */
public final class TwoLangTranslationData$5 implements Callable.CRP<TwoLangTranslationData, String> {
    public String sourceLang;
    public String targetLang;

    @Override
    public TwoLangTranslationData call(String s) {

        TwoLangTranslationData d1 = new TwoLangTranslationData();
        d1.sourceLang = sourceLang;
        d1.targetLang = targetLang;
        d1.sourceText = s;
        return d1;
    }
}
