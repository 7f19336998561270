package main.chinese.google.translate;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * Same order as the triple comparator, but ties are then broken on translatedText, so records that
 * differ only in their translation do not compare equal.
 */
public final class TwoLangTranslationData$7 implements Comparator<TwoLangTranslationData> {
    @Override
    public int compare(TwoLangTranslationData o1, TwoLangTranslationData o2) {
        String a1 = o1.sourceLang, b1 = o2.sourceLang, a2 = o1.targetLang, b2 = o2.targetLang,
                a3 = o1.sourceText, b3 = o2.sourceText, a4 = o1.translatedText,
                b4 = o2.translatedText;
        int res = CalcUtils.compareNullable(a1, b1);
        if (res == 0)
            res = CalcUtils.compareNullable(a2, b2);
        if (res == 0)
            res = CalcUtils.compareNullable(a3, b3);
        if (res == 0)
            res = CalcUtils.compareNullable(a4, b4);
        return res;
    }
}
