package com.common.debug;

import common.util.lang.LangHelper;

public final class DebugUtils$4 implements Runnable {

    @Override
    public void run() {
        System.out.println(DebugUtils.class.getSimpleName() + ".debugExit(...).new Runnable() {...}.run() SLEEP ");
        // The sleep is zero, so the exit follows at once. Status 0 reports normal termination.
        LangHelper.sleepQuietly(0 * 1000);
        System.out.println("App exits due to DEBUG");
        System.exit(0);

    }
}
