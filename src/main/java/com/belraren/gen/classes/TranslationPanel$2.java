package com.belraren.gen.classes;

import com.belraren.api.LectionsStudyProgressApi;

import common.util.interfaces.Callable;

public class TranslationPanel$2
	implements Callable.CP {

    public final TranslationPanel panel;

    public TranslationPanel$2(TranslationPanel symbolSentencesNavigationCard) {
        panel = symbolSentencesNavigationCard;
    }

    @Override
    public void call(Object p) {
        // The value must be a String. It replaces english, and then the whole current document is
        // saved.
        String s = (String)p;
        panel.model.english = s;
        LectionsStudyProgressApi.getInstance().saveCurrentDocument(panel.model);
    }
}
