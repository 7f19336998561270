// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class ISListenerWrapper {
    private static final ISListenerWrapper instance = new ISListenerWrapper();

    public InterstitialListener a;

    public static ISListenerWrapper b() {
        return instance;
    }
}
