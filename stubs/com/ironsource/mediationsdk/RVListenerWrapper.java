// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class RVListenerWrapper {
    private static final RVListenerWrapper instance = new RVListenerWrapper();

    public RewardedVideoListener a;

    public static RVListenerWrapper b() {
        return instance;
    }
}
