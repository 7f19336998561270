package com.common.debug;

import common.util.lang.LangHelper;
import common.util.reflect.ReflectHelper;

public final class DebugUtils$5 implements Runnable {
    @Override
    public void run() {
        try {
            int i = 0;
            // Repeats until traceEnabled is false, pausing 3000 ms per pass. Any exception ends
            // the loop after its stack trace is printed.
            while (DebugUtils.traceEnabled) {
                String method = null;
                method = method + "_" + i;
                System.out.println("CalcUtils.debugTraceMethods " + method);
                ReflectHelper.invokeMethodWithArgs(null, (Object[]) null, method);
                LangHelper.sleepQuietly(3000);
                ReflectHelper.invokeMethod(null, null);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
