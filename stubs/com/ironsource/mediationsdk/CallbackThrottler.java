// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class CallbackThrottler {
    private static final CallbackThrottler instance = new CallbackThrottler();

    public InterstitialListener c;

    public static CallbackThrottler b() {
        return instance;
    }
}
