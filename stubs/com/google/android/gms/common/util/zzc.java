// Stand-in for Google Play services, which is not served.
package com.google.android.gms.common.util;

/** Checks of map entries. */
public class zzc {
    public static void m0(Object key, Object value) {
        if (key == null) throw new NullPointerException("null key in entry: null=" + value);
        if (value == null) throw new NullPointerException("null value in entry: " + key + "=null");
    }
}
