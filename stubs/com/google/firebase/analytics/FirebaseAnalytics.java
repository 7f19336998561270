// Stand-in for Firebase Analytics, which is not served: events go nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    /** Logs the events of the application. */
    public static class EventLogger {
        /** Logs an event; there is no server to send it to. */
        public void f(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
        }
    }

    private static FirebaseAnalytics instance;

    public final EventLogger a = new EventLogger();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
