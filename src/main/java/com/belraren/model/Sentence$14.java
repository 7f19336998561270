package com.belraren.model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class Sentence$14 implements ObjectsCall<Sentence, String> {
    @Override
    public boolean compare(Sentence ctx, String o2) {
        // Uses getChinese(), so unset text compares as an empty string.
        return StringHelper.isEqual(ctx.getChinese(), o2);
    }
}
