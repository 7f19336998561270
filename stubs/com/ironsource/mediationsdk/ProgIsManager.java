// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

public class ProgIsManager {
    public boolean resumed;

    public void d0(boolean resumed) {
        this.resumed = resumed;
    }

    /** No interstitial is ever ready. */
    public boolean R() {
        return false;
    }
}
