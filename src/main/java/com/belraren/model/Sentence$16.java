package com.belraren.model;

import common.util.interfaces.Callable;

public final class Sentence$16 implements Callable.CRP<Sentence, String> {
    @Override
    public Sentence call(String t) {
        // Bare Sentence holding only the given text; times, type and flags stay default.
        Sentence result = new Sentence();
        result.chinese = t;
        return result;
    }
}
