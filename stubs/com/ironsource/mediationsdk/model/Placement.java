// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.model;

public class Placement {
    public final String mPlacementName;

    public Placement(String placementName) {
        mPlacementName = placementName;
    }
}
