// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.model;

public class InterstitialPlacement {
    public final String mPlacementName;

    public InterstitialPlacement(String placementName) {
        mPlacementName = placementName;
    }
}
