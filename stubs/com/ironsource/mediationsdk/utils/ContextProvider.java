// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ContextProvider {
    public interface ContextLifeCycleListener {
        void onPause(Activity activity);

        void onResume(Activity activity);
    }

    private static final ContextProvider instance = new ContextProvider();

    /** The current activity, and the lifecycle listeners by name. */
    public Activity a;
    public final Map<String, ContextLifeCycleListener> b = new HashMap<String, ContextLifeCycleListener>();

    public static ContextProvider b() {
        return instance;
    }
}
