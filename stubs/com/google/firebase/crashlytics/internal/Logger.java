// Stand-in for Firebase Crashlytics, which is not served.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void b(String message) {
        Log.d(tag, message);
    }
}
