// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.model.InterstitialPlacement;
import com.ironsource.mediationsdk.model.Placement;

/**
 * The SDK's state. No rewarded video or interstitial unit is ever initialised, and a banner load
 * always fails with "no fill".
 */
public class IronSourceObject {
    public static class IronSourceObjectLoader {
        public static final IronSourceObject a = new IronSourceObject();
    }

    public static class State {
        /** Whether the app is in the foreground. */
        public Boolean k;
    }

    public final IronSourceLoggerManager f = IronSourceLoggerManager.d();
    public final IronSourceListeners g = new IronSourceListeners();
    public final State e = new State();
    /** Activity, and whether it is resumed. */
    public Activity v, x;
    public Boolean w;
    /** Demand-only and programmatic modes of rewarded video (C, M) and interstitial (D, N). */
    public boolean C, D, M, N;
    public final RewardedVideoManager b = new RewardedVideoManager();
    public final InterstitialManager c = new InterstitialManager();
    public IProgRvManager J;
    public ProgIsManager K;

    /** Whether the rewarded video unit is initialised. */
    public boolean u() {
        return false;
    }

    /** Whether the interstitial unit is initialised. */
    public boolean t() {
        return false;
    }

    public Placement o(String placementName) {
        return new Placement(placementName);
    }

    /** The default interstitial placement; none is configured. */
    public InterstitialPlacement j() {
        return null;
    }

    public void D(String placementName) {
        b.W(placementName);
    }

    public void B(String placementName) {
        g.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
    }

    /** Loads a banner into the layout: there is none, which its listener hears on the UI thread. */
    public void v(final IronSourceBannerLayout layout, String placementName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (layout.listener != null) layout.listener.onBannerAdLoadFailed(new IronSourceError(606, "No fill"));
            }
        });
    }
}
