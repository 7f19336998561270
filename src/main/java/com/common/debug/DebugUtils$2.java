package com.common.debug;

import common.util.array.EachElementAction;

public final class DebugUtils$2 implements EachElementAction {

    @Override
    public boolean run(Object obj, int i) {
        // Concatenation turns a null element into the text null.
        System.out.println(obj + "");
        return false;
    }
}
