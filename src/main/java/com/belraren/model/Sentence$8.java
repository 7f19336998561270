package com.belraren.model;

import common.util.interfaces.Callable;

public final class Sentence$8 implements Callable.CRP<Sentence, String> {
    @Override
    public Sentence call(String item) {
        Sentence out = new Sentence();
        // Bare Sentence with only the text set; times, type and flags stay default.
        out.setTranslation(item);
        return out;
    }
}
