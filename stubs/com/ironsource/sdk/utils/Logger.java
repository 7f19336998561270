// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.sdk.utils;

import android.util.Log;

public class Logger {
    public static void c(String tag, String message) {
        Log.i(tag, message);
    }
}
