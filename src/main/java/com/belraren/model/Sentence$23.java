package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

public final class Sentence$23 implements EachElementAction<Sentence> {
    @Override
    public boolean run(Sentence sentence, int index) {
        // Tests the raw field, so unset text reaches isMarked as null.
        return StringHelper.isMarked(sentence.chinese);
    }
}
