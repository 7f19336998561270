// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    public enum AD_UNIT {
        BANNER
    }

    public static final Map<String, String> metaData = new HashMap<String, String>();

    /** Initialises the SDK for the given ad units. */
    public static void b(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSourceObject.IronSourceObjectLoader.a.v = activity;
    }

    public static void d(String key, String value) {
        metaData.put(key, value);
    }

    /** Whether a rewarded video is available: never. */
    public static boolean c() {
        return false;
    }

    /** Destroys the banner. */
    public static void a(IronSourceBannerLayout banner) {
        banner.listener = null;
    }
}
