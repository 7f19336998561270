package com.badlogic.gdx.model;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

public final class MActor$1 implements EachElementAction<MActor> {
    /**
     * Accepts an actor when its text property is empty, an ignored text, or holds at most two
     * counted characters.
     */
    @Override
    public boolean run(MActor obj, int idx) {
        String s = obj.text;

        obj.initPropMap();
        String p = obj.getProp("text");
        return StringHelper.isEmpty(p) || StringHelper.isIgnoredText(p)
                || StringHelper.countCharsIn(p, StringHelper.COUNTED_CHARS) <= 2;
    }
}
