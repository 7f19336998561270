/*
 * Builds an adaptive banner ad over the activity's content view and keeps it loaded and shown as
 * the owning API requests. Construction only queues the setup onto the UI thread. Load and display
 * failures set the API's bannerLoaded to false and schedule a reload with exponential backoff. A
 * successful load resets the backoff and reapplies the requested visibility. Two listeners link
 * the API's values: changes to _bannerVisibleFlag go to the API's setBannerVisible, and changes to
 * bannerVisible show or hide the view and toggle auto-refresh.
 */
package com.belraren.api.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.belraren.IntHolder;
import com.belraren.NamedRunnable;
import com.belraren.ValueChange;

import common.gdx.android.GdxAppActivity;
import common.util.CalcUtils;
import common.util.lang.LangHelper;

public class AppLovinBanner implements MaxAdViewAdListener {
    /**
     * Count of consecutive failures; retry() uses it as the backoff exponent and onAdLoaded sets
     * it back to zero.
     */
    public final IntHolder retryAttempt = new IntHolder();
    /**
     * Runs on the executor thread, so it posts loadAd back to the UI thread before touching the
     * view.
     */
    public final NamedRunnable loadAdsRunnable = new NamedRunnable("loadBannerRetryRunnable") {
        @Override public void run() {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    banner.loadAd();
                }
            });
        }
    };
    public MaxAdView banner;
    public GdxAppActivity app;
    public AppLovinMaxAdsApi api;

    public AppLovinBanner(final GdxAppActivity app, final AppLovinMaxAdsApi api) {
        this.app = app;
        this.api = api;
        // The view is created asynchronously, so banner stays null until this runnable has run.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() { setupBanner(app, api); }
        });
    }

    private void retry() {
        retryAttempt.increment();
        // Exponent capped at 6 and result clamped to 5..300 s: attempt 1 gives 2, raised to 5 s;
        // attempt 4 gives 16 s; attempt 6 and later give 64 s.
        long delayInMillis = CalcUtils.clampLong((long) Math.pow(2, Math.min(6, retryAttempt.getValue())), 5, 300)*1000;
        LangHelper.singleExecutor.executeDelayed(delayInMillis, loadAdsRunnable);
    }

    private void setupBanner(final GdxAppActivity app, final AppLovinMaxAdsApi api) {
        String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        banner = new MaxAdView(bannerAdUnitId, app);
        banner.setListener(this);
        // Hide the banner until the ad is loaded.
        banner.setVisibility(View.INVISIBLE);
        // Full width; the height comes from the SDK's adaptive size for this device, converted
        // from dp.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Get the adaptive banner height in DP and convert to pixels.
        int adSizeInDp = MaxAdFormat.BANNER.getAdaptiveSize(app).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(app, adSizeInDp);
        banner.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        banner.setExtraParameter("adaptive_banner", "true");
        banner.setBackgroundColor(Color.WHITE);

        // The banner is added on top of the activity's root content view rather than into a layout
        // of its own.
        ViewGroup content = app.findViewById(android.R.id.content);
        content.addView(banner);
        banner.loadAd();

        // Set after the view is attached and the first load has started.
        api.bannerApiSetupDone.setValue(true);

        // Registered only after banner is assigned, so these callbacks can use it without waiting
        // for setup.
        api._bannerVisibleFlag.addListener(new ValueChange<Boolean>() {
            @Override
            public void onChange(Boolean value, Boolean newValue) {
                api.setBannerVisible(banner, newValue);
            }
        });
        api.bannerVisible.addListener(new ValueChange<Boolean>() {
            @Override
            public void onChange(Boolean value, Boolean newValue) {
                // A null value is treated as hidden.
                final boolean state = newValue == null ? false : newValue;
                if (banner == null) return;
                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because this runs later on the UI thread.
                        if (banner != null) {
                            if (state) {
                                banner.setVisibility(View.VISIBLE);
                                banner.startAutoRefresh();
                            } else {
                                banner.setVisibility(View.INVISIBLE);
                                banner.stopAutoRefresh();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
        // Display and load failures are handled the same way: the banner counts as not loaded and
        // a delayed reload is queued.
        api.bannerLoaded.setValue(false);
        retry();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        api.bannerLoaded.setValue(false);
        retry();
    }

    @Override public void onAdLoaded(MaxAd maxAd) {
        api.bannerLoaded.setValue(true);
        retryAttempt.setValue(0);
        // Reapplies the current visibility request, since it may have changed while the ad was
        // loading.
        api.setBannerVisible(banner, api._bannerVisibleFlag.isTrue());
    }

    @Override public void onAdClicked(MaxAd ad) { }
    @Override public void onAdHidden(MaxAd ad) { }
    @Override public void onAdCollapsed(MaxAd ad) { }
    @Override public void onAdDisplayed(MaxAd ad) { }
    @Override public void onAdExpanded(MaxAd ad) { }
}
