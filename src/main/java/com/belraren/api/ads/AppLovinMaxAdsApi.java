/*
 * Rewarded-video source backed by the AppLovin MAX SDK. asyncCreate starts the SDK, and once the
 * SDK reports it is ready, the class marks itself initialized, creates the rewarded ad and
 * attaches a banner. sourceApiVideoAvailable is cleared before each real load and on show, and
 * onAdLoaded sets it back to true. Hiding an ad, a failed display or a granted reward each request
 * a new load, and load failures retry after a backoff delay. processResponse adds the retry count
 * and ad readiness to a diagnostic HTML table.
 */
package com.belraren.api.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.badlogic.gdx.Gdx;
import com.belraren.IntHolder;
import com.belraren.NamedRunnable;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.VideoAdsAdapter;

import common.gdx.GdxHelper;
import common.gdx.android.GdxAppActivity;
import common.util.CalcUtils;
import common.util.array.KeyHolder;
import common.util.lang.LangHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpResponse;

import java.io.IOException;

public class AppLovinMaxAdsApi extends AdsSourceApi implements MaxRewardedAdListener {
    /**
     * Failures since the last successful load; it is the backoff exponent in onAdLoadFailed.
     */
    public final IntHolder retryAttempt = new IntHolder();
    public MaxRewardedAd rewardedAd;

    /**
     * Used for both deferred loads from the main thread and delayed retries after load failures.
     */
    public final NamedRunnable loadAdsRunnable = new NamedRunnable("AppLovin.onAdLoadFailed") {
        @Override public void run() {
            reloadAdsFor(AppLovinMaxAdsApi.this);
        }
    };

    @Override
    public boolean _showRewardedVideo(KeyHolder keyHolder) {
        // Availability is cleared before showing, so the same loaded ad is not offered twice; the
        // caller gets false when nothing is ready.
        if (rewardedAd.isReady()) {
            sourceApiVideoAvailable.setValue(false);
            rewardedAd.showAd();
            return true;
        }
        return false;
    }

    private void loadAds() {
        // On the main thread the load is handed to the shared executor, which calls back here from
        // its own thread and takes the else branch.
        if (GdxHelper.isMainThread()) {
            LangHelper.singleExecutor.executeNamed(loadAdsRunnable);
        } else {
            sourceApiVideoAvailable.setValue(false);
            rewardedAd.loadAd();
        }
    }

    public static void reloadAdsFor(AppLovinMaxAdsApi api) {
        api.loadAds();
    }

    @Override
    public void asyncCreate() {
        super.asyncCreate();

        final GdxAppActivity activity = (GdxAppActivity) Gdx.app;
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                status.setValue(VideoAdsAdapter.VideoStatus.Initialized);
                isAdsSourceApiSetupDone.setValue(true);
                // The rewarded ad and the banner are created only after the SDK has reported it is
                // initialized.
                createRewardedAd();
                new AppLovinBanner(activity, AppLovinMaxAdsApi.this);
            }
        });
    }

    public void createRewardedAd() {
        // Availability stays false until the first onAdLoaded.
        sourceApiVideoAvailable.setValue(false);
        rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", (GdxAppActivity) Gdx.app);
        rewardedAd.setListener(this);
        loadAds();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
        loadAds();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // When the ad is closed, the next one is loaded right away.
        loadAds();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        status.setValue(VideoAdsAdapter.VideoStatus.FialedToLoad);
        sourceApiVideoAvailable.setValue(false);
        retryAttempt.increment();
        // Same backoff as the banner but clamped to 5..200 s: attempt 1 gives 2, raised to 5 s;
        // attempt 6 and later wait 64 s.
        long delayInMillis = CalcUtils.clampLong((long) Math.pow(2, Math.min(6, retryAttempt.getValue())), 5, 200)*1000;
        LangHelper.singleExecutor.executeDelayed(delayInMillis, loadAdsRunnable);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        sourceApiVideoAvailable.setValue(true);
        retryAttempt.setToZero();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The reward is granted first, then the next ad starts loading.
        doVideoReward();
        loadAds();
    }

    @Override
    public void processResponse(HttpResponse response, HtmlWriter w) throws IOException {
        super.processResponse(response, w);

        w.valueTable("retryAttempt", retryAttempt);
        // Checks for null so the page still renders before createRewardedAd has run.
        w.valueTable("rewardedAd.isReady()", rewardedAd != null && rewardedAd.isReady());
    }

    @Override public void onAdClicked(MaxAd ad) { }
    @Override public void onAdDisplayed(MaxAd ad) { }
    @Override public void onRewardedVideoStarted(MaxAd ad) { }
    @Override public void onRewardedVideoCompleted(MaxAd ad) { }
}
