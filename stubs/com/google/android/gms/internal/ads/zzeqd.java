// Stand-in for Google Play services, which is not served.
package com.google.android.gms.internal.ads;

/** A value of the ads configuration. */
public class zzeqd {
}
