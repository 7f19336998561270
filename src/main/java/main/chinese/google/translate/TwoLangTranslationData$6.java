package main.chinese.google.translate;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * Orders by source language, then target language, then source text; translatedText is ignored.
 */
public final class TwoLangTranslationData$6 implements Comparator<TwoLangTranslationData> {
    @Override
    public int compare(TwoLangTranslationData o1, TwoLangTranslationData o2) {
        return CalcUtils.compare3(o1.sourceLang, o2.sourceLang, o1.targetLang,
                o2.targetLang, o1.sourceText, o2.sourceText);
    }
}
