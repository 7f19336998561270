// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

public class InterstitialManager {
    public boolean resumed;

    public void J(boolean resumed) {
        this.resumed = resumed;
    }

    /** No interstitial is ever ready. */
    public boolean D() {
        return false;
    }
}
