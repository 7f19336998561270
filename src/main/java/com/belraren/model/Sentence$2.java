package com.belraren.model;

import com.belraren.model.common.SentenceQuestType;

import common.util.array.ObjectsCall;

public final class Sentence$2 implements ObjectsCall<Sentence, SentenceQuestType> {
    @Override
    public boolean compare(Sentence ctx, SentenceQuestType o2) {
        // Used for its side effect: sets the type and always returns false.
        ctx.type = o2;
        return false;
    }
}
