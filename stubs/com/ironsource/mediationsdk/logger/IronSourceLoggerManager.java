// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronSourceLoggerManager {
    private static final IronSourceLoggerManager instance = new IronSourceLoggerManager();

    public static IronSourceLoggerManager d() {
        return instance;
    }

    /** Logs a message at a level: 0 verbose, 1 info, 2 warning, 3 error. */
    public void b(IronSourceLogger.IronSourceTag tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.VERBOSE, tag.name(), message);
    }

    public void c(IronSourceLogger.IronSourceTag tag, String message, Throwable e) {
        Log.e(tag.name(), message, e);
    }
}
