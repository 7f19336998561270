// Stand-in for Google Play services, which is not served.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The ads log. */
public class zzaym {
    public static void zzc(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
