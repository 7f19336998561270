// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public class RewardedVideoManager {
    public static class Session {
        public String g;
    }

    public final Session n = new Session();
    public Placement r;
    public Activity activity;

    public void U(Activity activity, boolean resumed) {
        this.activity = resumed ? activity : null;
    }

    /** Shows the video of the placement; there is none. */
    public void W(String placementName) {
        IronSourceObject.IronSourceObjectLoader.a.g.j(new IronSourceError(509, "No ads to show"), placementName);
    }
}
