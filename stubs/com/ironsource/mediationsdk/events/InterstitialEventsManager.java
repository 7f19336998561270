// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.events;

import com.ironsource.eventsmodule.EventData;

/** Collects the interstitial events; there is no server to send them to. */
public class InterstitialEventsManager {
    private static final InterstitialEventsManager instance = new InterstitialEventsManager();

    public static InterstitialEventsManager D() {
        return instance;
    }

    public void k(EventData event) {
    }
}
