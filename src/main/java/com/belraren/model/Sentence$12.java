package com.belraren.model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class Sentence$12 implements ObjectsCall<Sentence, String> {
    @Override
    public boolean compare(Sentence ctx, String o2) {
        // Compares the raw field; unset text is not turned into an empty string.
        return StringHelper.isEqual(ctx.chinese, o2);
    }
}
