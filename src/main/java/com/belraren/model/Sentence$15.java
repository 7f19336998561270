package com.belraren.model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class Sentence$15 implements ObjectsCall<Sentence, String> {
    @Override
    public boolean compare(Sentence ctx, String o2) {
        // Both sides are normalized first, so differences normalize removes are ignored.
        return StringHelper.isEqual(StringHelper.normalize(o2), StringHelper.normalize(ctx.chinese));
    }
}
