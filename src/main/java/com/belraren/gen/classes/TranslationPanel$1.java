package com.belraren.gen.classes;

import common.util.interfaces.Callable;

public class TranslationPanel$1
	implements Callable.CR {

    public final TranslationPanel panel;

    public TranslationPanel$1(TranslationPanel symbolSentencesNavigationCard) {
        panel = symbolSentencesNavigationCard;
    }

    @Override
    public Object call() {
        // Reads model.english at call time, so it returns the translation as it is when invoked.
        return panel.model.english;
    }
}
