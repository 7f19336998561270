// Stand-in for Google Analytics, which is not served: hits go nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

/** Reports an uncaught exception, then hands it on to the handler that was there before. */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    public final Tracker tracker;
    public final Thread.UncaughtExceptionHandler previous;
    public final Context context;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        tracker.K("Uncaught exception: " + e);
        if (previous != null) previous.uncaughtException(thread, e);
    }
}
