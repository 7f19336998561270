// Stand-in for Google Analytics, which is not served: hits go nowhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public final zza a_5;
    public final String trackingId;
    /** Whether the advertising id goes with the hits, and whether activities are tracked. */
    public boolean advertisingIdCollection, c;
    public ExceptionReporter h;

    public Tracker(zza analytics, String trackingId) {
        this.a_5 = analytics;
        this.trackingId = trackingId;
    }

    public void U() {
        advertisingIdCollection = true;
    }

    public void K(String message) {
        Log.i("GAv4", message);
    }

    /** Sends a hit; there is no server to send it to. */
    public void b0(Map<String, String> hit) {
    }
}
