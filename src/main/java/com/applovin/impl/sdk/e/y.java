/*
 * Runs a wrapped Runnable as a task named "TaskRunnable". The three-argument constructor passes
 * its flag to the superclass.
 */
package com.applovin.impl.sdk.e;

public class y extends a_2 {
    public final Runnable f;

    public y(com.applovin.impl.sdk.l sdk, Runnable runnable) {
        super("TaskRunnable", sdk, false);
        this.f = runnable;
    }

    public y(com.applovin.impl.sdk.l sdk, boolean z, Runnable runnable) {
        super("TaskRunnable", sdk, z);
        this.f = runnable;
    }

    @Override
    public void run() {
        this.f.run();
    }
}
