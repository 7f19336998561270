package com.common.debug;

import common.util.array.EachElementAction;

public final class DebugUtils$3 implements EachElementAction {
    @Override
    public boolean run(Object obj, int i) {
        // Prints the literal text null and a space before each element.
        System.out.println(null + " " + obj);
        return false;
    }
}
