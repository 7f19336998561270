// Stand-in for Google Analytics, which is not served: hits go nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

/** The analytics service of an application. */
public class zza {
    public final Context a_5;
    public final zza d = this;

    public zza(Context context) {
        a_5 = context;
    }
}
