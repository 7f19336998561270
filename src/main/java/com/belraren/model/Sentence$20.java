package com.belraren.model;

import common.util.interfaces.Callable;

public final class Sentence$20 implements Callable.CRP<Sentence, String> {
    @Override
    public Sentence call(String word) {
        Sentence result = new Sentence();
        // Goes through setTranslation, which writes chinese; all other fields stay default.
        result.setTranslation(word);
        return result;
    }
}
