package com.belraren.model;

import common.util.array.EachElementAction;

public final class Sentence$28 implements EachElementAction<Sentence> {
    @Override
    public boolean run(Sentence element, int index) {
        // Used for its side effect: clears pinyin and always returns false.
        element.pinyin = "";
        return false;
    }
}
