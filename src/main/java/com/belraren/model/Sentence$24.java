package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

public final class Sentence$24 implements EachElementAction<Sentence> {
    @Override
    public boolean run(Sentence arg, int index) {
        // Selects sentences whose english text is present and not empty.
        return StringHelper.isEmpty(arg.english) == false;
    }
}
