package main.chinese.google.translate;

import common.util.interfaces.Callable;

/**
 * Key extractor that returns the record's source text.
 */
public final class TwoLangTranslationData$1 implements Callable.CRP<String, TwoLangTranslationData> {
    @Override
    public String call(TwoLangTranslationData input) {
        return input.sourceText;
    }
}
