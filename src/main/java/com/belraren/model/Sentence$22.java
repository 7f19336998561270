package com.belraren.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

public final class Sentence$22 implements EachElementAction<Sentence> {
    @Override
    public boolean run(Sentence sentence, int index) {

        // Like INCOMPATIBLE_FILTER but tests english instead of chinese; any one condition flags
        // it, including start exactly 0 or clips over 15 seconds.
        boolean incompatible = !StringHelper.isEmpty(sentence.english)
                || sentence.sound_duration > 15f
                || sentence.sound_start <= 0
                || sentence.sound_end <= 0
                || sentence.getDuration() <= 0
                || sentence.getMediaFile() == null
                || !sentence.getMediaFile().exists();
        return incompatible;
    }
}
