// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/** The app's listeners, as the SDK calls them. */
public class IronSourceListeners {
    public RewardedVideoListener a_5;
    public InterstitialListener b;

    public void j(IronSourceError error, String placementName) {
        if (a_5 != null) a_5.onRewardedVideoAdShowFailed(error);
    }

    public void onInterstitialAdShowFailed(IronSourceError error) {
        if (b != null) b.onInterstitialAdShowFailed(error);
    }
}
