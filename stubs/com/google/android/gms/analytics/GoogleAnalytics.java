// Stand-in for Google Analytics, which is not served: hits go nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static zza instance;

    public static synchronized zza c(Context context) {
        if (instance == null) instance = new zza(context.getApplicationContext());
        return instance;
    }
}
