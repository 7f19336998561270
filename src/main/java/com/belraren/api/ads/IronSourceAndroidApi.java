/*
 * Connects the game's ad layer to the IronSource mediation SDK on Android and also starts AdMob.
 * asyncCreate starts AdMob, registers the banner ad unit and posts banner construction to the UI
 * thread, then wires the interstitial and rewarded listeners and hands the activity to the SDK.
 * Banner state lives in shared observable flags: _bannerVisibleFlag holds what the game asked for,
 * bannerVisible drives the view, and bannerLoaded and bannerApiSetupDone gate loading. showBanner
 * loads only after both setup flags are true, loadingBanner stops overlapping loads, and a failed
 * load destroys the banner and builds a new one. Many steps write fields of the SDK's singleton
 * object directly, so they depend on that object's layout.
 */
package com.belraren.api.ads;

import app.text.StringConcatHelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.AdapterRepository;
import com.ironsource.mediationsdk.CallbackThrottler;
import com.ironsource.mediationsdk.IProgRvManager;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.ISListenerWrapper;
import com.ironsource.mediationsdk.InterstitialManager;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceObject;
import com.ironsource.mediationsdk.ProgIsManager;
import com.ironsource.mediationsdk.RVListenerWrapper;
import com.ironsource.mediationsdk.RewardedVideoManager;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.model.InterstitialPlacement;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.VideoAdsAdapter;

import common.gdx.android.GdxAppActivity;
import common.util.array.KeyHolder;

public class IronSourceAndroidApi extends AdsSourceApi
{
    /**
     * Null until initBanner runs on the UI thread, and again after destroyBanner.
     */
    public IronSourceBannerLayout banner;
    /**
     * Created on the UI thread in setupBannerAndroidView; once removeBannerView sets it to null,
     * the load-failure path stops rebuilding the banner.
     */
    public ViewGroup bannerContainer;
    public final GdxAppActivity app;
    /**
     * Set by loadBanner and cleared by either load callback or by destroyBanner.
     */
    public boolean loadingBanner=false;

    public IronSourceAndroidApi() {
        // Gdx.app must be a GdxAppActivity when this object is built, or the cast throws
        // ClassCastException.
        app=(GdxAppActivity) Gdx.app;

        _bannerVisibleFlag.addListener(new ValueChange<Boolean>() {
            @Override
            public void onChange(Boolean oldValue, Boolean newValue) {
                // Passes the requested visibility to the inherited setBannerVisible together with
                // the current banner, which may still be null.
                setBannerVisible(banner, newValue);
            }
        });
        bannerVisible.addListener(new ValueChange<Boolean>() {
            @Override
            public void onChange(Boolean oldValue, Boolean newValue) {
                // A null value counts as hidden.
                final boolean state=newValue==null? false: newValue;
                // No work is posted while there is no banner. The check is repeated inside the
                // runnable because destroyBanner can null the field before the UI thread runs it.
                if (banner==null) return;
                app.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (banner!=null) {
                            // INVISIBLE keeps the banner's layout space, unlike GONE.
                            banner.setVisibility(state? View.VISIBLE: View.INVISIBLE);
                        }
                    }
                });
            }
        });
    }

    private void addMobInitialize(Activity activity) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Runs asynchronously once AdMob finishes. adMobExecuted is the only trace of that
                // completion.
                adMobExecuted.setValue(true);
            }
        });
    }

    /**
     * Touches views, so it must run on the UI thread. It is called from the runnable in
     * setupBannerAndroidView and again after a failed load.
     */
    private void initBanner(final AndroidApplication activity) {
        final ISBannerSize bannerSize =
            (getBannerSize()==BannerSize.LARGE_320x90)? ISBannerSize.e: ISBannerSize.d;
        final IronSourceObject impl=IronSourceObject.IronSourceObjectLoader.a;
        impl.f.b(IronSourceLogger.IronSourceTag.API, "createBanner()", 1);
        IronSourceBannerLayout layout=null;
        if (activity==null) {
            impl.f.b(IronSourceLogger.IronSourceTag.API, "createBanner() : Activity cannot be null", 3);
        } else {
            // The activity is stored in the shared ContextProvider before the layout is built with
            // it.
            ContextProvider provider=ContextProvider.b();
            provider.a=activity;
            layout=new IronSourceBannerLayout(activity, bannerSize);
        }
        banner=layout;
        // Index 0 places the banner before any other child of the container.
        bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The banner starts hidden and is shown only when a load succeeds and the game wants it
        // visible.
        banner.setVisibility(View.INVISIBLE);

        final Hboolean holder=bannerLoaded;
        // On failure the banner is destroyed and initBanner builds a new one on the UI thread.
        // loadingBanner is cleared on both paths so a later load can start.
        banner.setBannerListener(new IronSourceBannerListener(this, holder) {
            @Override public void onBannerAdLoadFailed(IronSourceError error)
            {
                super.onBannerAdLoadFailed(error);
                holder.setValue(false);
                destroyBanner();
                loadingBanner=false;
                app.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (banner==null && bannerContainer!=null) initBanner(app);
                    }
                });
            }
            @Override public void onBannerAdLoaded()
            {
                super.onBannerAdLoaded();
                holder.setValue(true);
                // Visibility follows the requested flag, so a showBanner(false) that arrives
                // during loading keeps the loaded banner hidden.
                setBannerVisible(banner, _bannerVisibleFlag.isTrue());
                loadingBanner=false;
            }
        });

        // showBanner refuses to load until this flag is true. destroyBanner clears it again.
        bannerApiSetupDone.setValue(true);
    }

    /**
     * Order matters: adapter debug flag, interstitial listener, rewarded listener, AdMob settings,
     * activity handover, availability seed, integration check. isAdsSourceApiSetupDone is set
     * last, so showBanner cannot load before all of these have run.
     */
    private void ironSourceInitialize() {
        // enable adapter debugging
        IronSourceLoggerManager.d().b(IronSourceLogger.IronSourceTag.API, "setAdaptersDebug : true", 1);
        AdapterRepository repository=AdapterRepository.g;
        // The flag is set and each registered adapter is passed to h while the repository's lock
        // is held.
        synchronized (AdapterRepository.h) {
            repository.d=Boolean.TRUE;
            for (AbstractAdapter adapter : repository.a_5.values()) {
                repository.h(adapter);
            }
        }

        IronSourceInterstitialAdapter v=new IronSourceInterstitialAdapter(this, interstitialAvailable);
        final IronSourceObject impl=IronSourceObject.IronSourceObjectLoader.a;
        impl.f.b(IronSourceLogger.IronSourceTag.API, "setInterstitialListener(ISListener)", 1);
        impl.g.b=v;
        ISListenerWrapper interstitialWrapper=ISListenerWrapper.b();
        synchronized (interstitialWrapper) {
            interstitialWrapper.a=v;
        }
        CallbackThrottler.b().c=v;

        // Adds two things to the base listener: the reward callback pays out through
        // doVideoReward, and a show failure is recorded in status.
        IronSourceVideoListener videoListener=new IronSourceVideoListener(sourceApiVideoAvailable) {
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                super.onRewardedVideoAdRewarded(placement);
                final String placementName=placement.mPlacementName;
                triggerVideoReward(IronSourceAndroidApi.this);
            }
            @Override public void onRewardedVideoAdShowFailed(IronSourceError e) {
                super.onRewardedVideoAdShowFailed(e);
                status.setValue(VideoAdsAdapter.VideoStatus.FialedToShow);
            }
        };
        impl.f.b(IronSourceLogger.IronSourceTag.API, "setRewardedVideoListener(RVListener)", 1);
        impl.g.a_5=videoListener;
        RVListenerWrapper videoWrapper=RVListenerWrapper.b();
        synchronized (videoWrapper) {
            videoWrapper.a=videoListener;
        }

        // Both AdMob settings are passed as the string "false" before the activity is handed over.
        IronSource.d("AdMob_TFCD", "false");
        IronSource.d("AdMob_TFUA", "false");

        final GdxAppActivity act=app;

        // resume the ad managers with the current activity
        impl.v=act;
        impl.w=Boolean.TRUE;
        // The N and M flags decide which manager of each pair is resumed. The other manager is
        // left alone, and a null manager is skipped.
        if (impl.N) {
            ProgIsManager progInterstitialManager=impl.K;
            if (progInterstitialManager!=null) {
                progInterstitialManager.d0(true);
            }
        } else {
            InterstitialManager interstitialManager=impl.c;
            if (interstitialManager!=null) {
                interstitialManager.J(true);
            }
        }
        if (impl.M) {
            IProgRvManager progVideoManager=impl.J;
            if (progVideoManager!=null) {
                progVideoManager.H(act, true);
            }
        } else {
            RewardedVideoManager videoManager=impl.b;
            if (videoManager!=null) {
                videoManager.U(act, true);
            }
        }

        // Seeds rewarded-video availability once here. The base listener's callbacks do not write
        // this holder.
        sourceApiVideoAvailable.setValue(IronSource.c());

        IntegrationHelper.g(app);

        isAdsSourceApiSetupDone.setValue(true);
    }

    static public void triggerVideoReward(IronSourceAndroidApi api) {
        api.doVideoReward();
    }
    static public void setupBanner(IronSourceAndroidApi api, AndroidApplication activity) {
        api.initBanner(activity);
    }

    /**
     * The holder's key is used as the placement name, e.g. key "bonus" gives the call label
     * "showRewardedVideo(bonus)". It returns true on every path, including refusals, which are
     * reported through impl.g.j instead. If the placement lookup on the last branch returns null,
     * nothing happens.
     */
    @Override public boolean _showRewardedVideo(KeyHolder holder) {
        final String placementName=holder.getKey();
        final IronSourceObject impl=IronSourceObject.IronSourceObjectLoader.a;
        final String METHOD_NAME = StringConcatHelper.concatThree("showRewardedVideo(", placementName, ")");
        impl.f.b(IronSourceLogger.IronSourceTag.API, METHOD_NAME, 1);
        try {
            if (impl.C) {
                 String errorMessage = "Rewarded Video was initialized in demand only mode. Use showISDemandOnlyRewardedVideo instead";
                impl.f.b(IronSourceLogger.IronSourceTag.API, errorMessage, 3);
                impl.g.j(ErrorBuilder.b("Rewarded Video was initialized in demand only mode. Use showISDemandOnlyRewardedVideo instead", "Rewarded Video"), null);
            } else if (!impl.u()) {
                final String errorMessage = "showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully";
                impl.g.j(ErrorBuilder.b(errorMessage, "Rewarded Video"), null);
            } else if (impl.M && impl.J != null) {
                impl.D(placementName);
            } else {
                final Placement placement=impl.o(placementName);
                if (placement!=null) {
                    impl.b.r=placement;
                    impl.b.n.g=placement.mPlacementName;
                    impl.b.W(placement.mPlacementName);
                }
            }
        } catch (Exception e) {
            // Any exception is logged with the call label and reported as error 510 carrying the
            // exception message.
            impl.f.c(IronSourceLogger.IronSourceTag.API, METHOD_NAME, e);
            impl.g.j(new IronSourceError(510, e.getMessage()), null);
        }
        return true;
    }

    /**
     * Banner setup only posts its view work to the UI thread, so bannerApiSetupDone may turn true
     * before or after ironSourceInitialize finishes. showBanner waits for both.
     */
    @Override public void asyncCreate() {
        super.asyncCreate();
        addMobInitialize(app);
        setupBannerAndroidView(app);
        ironSourceInitialize();
    }
    @Override public void dispose() {
        super.dispose();
    }
    @Override public void pause() {
        super.pause();
        // Each SDK lifecycle listener gets the pause. A Throwable is caught and logged so it never
        // reaches the game loop.
        final IronSourceObject impl=IronSourceObject.IronSourceObjectLoader.a;
        try {
            impl.f.b(IronSourceLogger.IronSourceTag.API, "onPause()", 1);
            ContextProvider provider=ContextProvider.b();
            if (app!=null) {
                for (ContextProvider.ContextLifeCycleListener listener : provider.b.values()) {
                    listener.onPause(app);
                }
            }
            if (impl.e!=null) {
                impl.e.k=Boolean.FALSE;
            }
        } catch (Throwable e) {
            impl.f.c(IronSourceLogger.IronSourceTag.API, "onPause()", e);
        }
    }
    @Override public void resume() {
        super.resume();
        final IronSourceObject impl=IronSourceObject.IronSourceObjectLoader.a;
        try {
            // The provider's activity is reset to app before the listeners are told to resume, so
            // they receive the current activity.
            impl.x=app;
            impl.f.b(IronSourceLogger.IronSourceTag.API, "onResume()", 1);
            ContextProvider provider=ContextProvider.b();
            if (app!=null) {
                provider.a=app;
                for (ContextProvider.ContextLifeCycleListener listener : provider.b.values()) {
                    listener.onResume(provider.a);
                }
            }
            if (impl.e!=null) {
                impl.e.k=Boolean.TRUE;
            }
        } catch (Throwable e) {
            impl.f.c(IronSourceLogger.IronSourceTag.API, "onResume()", e);
        }
    }

    public void loadBanner() {
        // Loads only when bannerLoaded reports false and a banner exists, so an already loaded
        // banner is never requested again.
        if (!bannerLoaded.isFalse() || banner==null) return;
        System.out.println(">>>>>IronSourceAndroidApi.loadBanner()");
        // A second call is blocked until a load callback or destroyBanner clears loadingBanner.
        if (loadingBanner) return;
        loadingBanner=true;
        IronSourceObject.IronSourceObjectLoader.a.v(banner, "");
    }

    /**
     * The field is cleared at once, so the rebuild after a failed load and destroyBanner skip the
     * container. Removal then runs on the UI thread through the captured reference.
     */
    @Deprecated private void removeBannerView() {
        final ViewGroup container=bannerContainer;
        if (container==null) return;
        bannerContainer=null;
        app.runOnUiThread(new Runnable() {
            @Override public void run() {
                container.removeAllViews();
            }
        });
    }

    /**
     * Registers the banner ad unit, then posts container creation and initBanner to the UI thread.
     * If anything throws, the trace is printed and bannerApiSetupDone is never set, so banners
     * stay off.
     */
    private void setupBannerAndroidView(final AndroidApplication activity) {
        System.out.println(">>>>>IronSourceAndroidApi.initBannerProvider(ANDROID THREAD)");
        try {
            IronSource.b(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);

            activity.runOnUiThread(new Runnable() {
                @Override public void run() {
                    bannerContainer = new RelativeLayout(activity);
                    // addContentView layers the container over the existing content at full width
                    // and content height.
                    activity.addContentView(bannerContainer, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setupBanner(IronSourceAndroidApi.this, activity);
                }
            });
        } catch(Throwable e) {
            e.printStackTrace();
        }
        System.out.println(">>>>>IronSourceAndroidApi.initBannerProvider(ANDROID THREAD DONE)");
    }

    /**
     * Resets every banner flag. Because bannerApiSetupDone becomes false, showBanner will not load
     * again until initBanner runs; the load-failure path does that.
     */
    @Override public void destroyBanner() {
        super.destroyBanner();
        loadingBanner=false;
        if (banner!=null) {
            if (bannerContainer!=null) {
                bannerContainer.removeView(banner);
            }
            try {
                // Kept inside a try so the flag resets below still run if the SDK call throws.
                IronSource.a(banner);
            } catch(Exception e) {
                e.printStackTrace();
            }
            banner=null;
        }
        bannerApiSetupDone.setValue(false);

        bannerLoaded.setValue(false);
        // By this point banner is null, so the bannerVisible listener returns without posting any
        // work.
        bannerVisible.setValue(false);
        _bannerVisibleFlag.setValue(false);
    }

    @Override public void showBanner(boolean state) {
        super.showBanner(state);
        // The request is recorded before the setup checks, so a banner that finishes loading later
        // honours it. Hiding never unloads; it only changes visibility through the listener.
        _bannerVisibleFlag.setValue(state);

        if (isAdsSourceApiSetupDone.isFalse()) return;
        if (bannerApiSetupDone.isFalse()) return;
        if (state) loadBanner();
    }

    /**
     * Three outcomes: demand-only mode and an unfinished ad unit are each reported as a show
     * failure; otherwise the default placement from impl.j() is shown, and if it is null that is
     * reported with error 1020. Exceptions are reported as 510.
     */
    @Override public void showInterstitial() {
        super.showInterstitial();
        final IronSourceObject impl=IronSourceObject.IronSourceObjectLoader.a;
        impl.f.b(IronSourceLogger.IronSourceTag.API, "showInterstitial()", 1);
        try {
            if (impl.D) {
                String errorMessage = "Interstitial was initialized in demand only mode. Use showISDemandOnlyInterstitial instead";
                impl.f.b(IronSourceLogger.IronSourceTag.API, errorMessage, 3);
                impl.g.onInterstitialAdShowFailed(new IronSourceError(510, errorMessage));
            } else if (!impl.t()) {
                impl.g.onInterstitialAdShowFailed(ErrorBuilder.b("showInterstitial can't be called before the Interstitial ad unit initialization completed successfully", "Interstitial"));
            } else {
                final InterstitialPlacement placement=impl.j();
                if (placement!=null) {
                    impl.B(placement.mPlacementName);
                } else {
                    impl.g.onInterstitialAdShowFailed(new IronSourceError(1020, "showInterstitial error: empty default placement in response"));
                }
            }
        } catch (Exception e) {
            impl.f.c(IronSourceLogger.IronSourceTag.API, "showInterstitial()", e);
            impl.g.onInterstitialAdShowFailed(new IronSourceError(510, e.getMessage()));
        }
    }
}
