/*
 * Coordinates rewarded video, interstitial and banner ad state for the app and exposes it as
 * observable boolean holders and events. Video adapters are registered through addAdapter, which
 * joins each adapter's availability flag to the videoAvailable OR sum. setupApp then wires the app
 * APIs, sets up each adapter already registered and starts their asyncCreate on a background
 * executor. showRewardedVideo plays through the first adapter with a ready video, falling back to
 * _showRewardedVideo, and records the pending reward; doVideoReward later turns that reward into a
 * VideoReward notice on the main thread. PlayerApi lection and exercise events toggle a flag that
 * feeds lectionVideoAvailable, and the HTTP handler methods render all flags and adapters as a
 * debug page with command buttons.
 */
package com.belraren.api;

import com.badlogic.gdx.Gdx;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.ValueChange;
import com.belraren.model.shop.ShopItem;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.SetupDoneListener;
import common.gdx.notice.Notice;
import common.util.Operation;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.KeyGetter;
import common.util.array.KeyHolder;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
@SuppressWarnings("all")
@InstanceCreate
@NameToClass
public class AdsSourceApi extends AppHandler implements SetupDoneListener, AppSetupListener, HttpHandler {
    public transient RewardsApi apiRewardsApi;
    public transient ScreenApi apiScreenApi;
    public App app;
    /**
     * Set to Rewarded by every doVideoReward call, whether or not a reward is actually delivered.
     */
    public final Holder<VideoAdsAdapter.VideoStatus> status = new Holder<>();
    public final Hboolean sourceApiVideoAvailable = new Hboolean(false);
    /**
     * True when sourceApiVideoAvailable or any adapter flag added by addAdapter is true; it starts
     * with only sourceApiVideoAvailable.
     */
    public final HBooleanSum videoAvailable = HBooleanSum.create(Operation.OR, "Ads.videoAvailable", sourceApiVideoAvailable);
    public final Hboolean videoLectionStartedFlagForVideoAds = new Hboolean(false);
    /**
     * Combines videoAvailable with the lection flag that consumeNotice and whenRewardedVideo set
     * and clear.
     */
    public final Hboolean lectionVideoAvailable = new HBooleanSum(videoAvailable, videoLectionStartedFlagForVideoAds);
    public final Hboolean interstitialAvailable = new Hboolean(false);
    public final Hboolean adMobExecuted = new Hboolean(false);

    /**
     * Becomes true only after asyncCreate has returned from every adapter's asyncCreate.
     */
    public boolean adapterStated;

    public final Hboolean isAdsSourceApiSetupDone;

    {
        // Built in an initializer block so its name is set before it is assigned to the final
        // field.
        Hboolean setupDoneFlag = new Hboolean(false);
        setupDoneFlag.name = "isAdsSourceApiSetupDone";
        isAdsSourceApiSetupDone = setupDoneFlag;
    }

    public final Hboolean bannerLoaded = new Hboolean(false);
    public final Hboolean bannerApiSetupDone = new Hboolean(false);

    public final Hboolean bannerVisible = new Hboolean(false);
    public final Hboolean _bannerVisibleFlag = new Hboolean(false);

    /**
     * Reward passed to the last showRewardedVideo that started a video; doVideoReward reads it
     * back.
     */
    public final Holder<KeyHolder> videoReward = new Holder<>();

    /**
     * Marks a started rewarded video whose reward has not been handed out yet; doVideoReward
     * clears it.
     */
    public final Hboolean videoStarted = new Hboolean(false);

    @Override
    public void setupDone() {
    }

    /**
     * Must run after every addAdapter call, since only adapters already in the list get setupApp
     * and asyncCreate here.
     */
    @Override
    public final void setupApp(App app) {
        this.app = app;
        apiRewardsApi = app.getApi(RewardsApi.class);
        apiScreenApi = app.getApi(ScreenApi.class);

        // Subscribes to PlayerApi events, which consumeNotice turns into the lection flag.
        consumeEventsFor(app, PlayerApi.class);

        // Any screen change hides the banner through showBanner(false), which does nothing in this
        // class.
        apiScreenApi.currentScreen.addListener(new ValueChange<GenericScreen>() {
            @Override
            public void onChange(GenericScreen oldValue, GenericScreen newValue) {
                showBanner(false);
            }
        });

        for (VideoAdsAdapter adapter : adapters) {
            adapter.setupApp(app);
        }

        // asyncCreate runs on a heavy executor, so setupApp returns before the adapters finish
        // creating and adapterStated can still be false right after it.
        LangHelper.pickHeavyExecutor().executeNamed(new NamedRunnable("AdsSourceApi asyncCreate") {
            @Override
            public void run() {
                asyncCreate();
                GdxHelper.ensureOnMainThread(adapterStated, "adapterStated must be started");
            }
        });
    }


    /**
     * Only logs the adapter picked through the action01 form field; nothing is invoked on it.
     */
    private void invokeAnyMethodWith(VideoAdsAdapter adapter) {
        System.out.println("AdsSourceApi.invokeAnyMethodWith() " + adapter);
    }

    public static AdsSourceApi getInstance() {
        return App.findApi(AdsSourceApi.class);
    }

    /**
     * Records the pending reward, clears the lection flag and fires VideoRewardStarted with the
     * reward as its argument.
     */
    private void whenRewardedVideo(KeyHolder reward) {
        videoStarted.setValue(true);
        videoLectionStartedFlagForVideoAds.setValue(false);
        videoReward.setValue(reward);
        fireNotice(EventsId.VideoRewardStarted, reward);

        System.out.println(">>>>>IronSoruceApi.showRewardedVideo() " + reward);
    }

    /**
     * An adapter that plays takes precedence, and _showRewardedVideo is then not called; if
     * neither plays, no state changes and no notice fires.
     */
    public final void showRewardedVideo(KeyHolder reward) {
        if (playAdaptersAds(reward)) {
            whenRewardedVideo(reward);
            return;
        }

        try {
            if (_showRewardedVideo(reward)) {
                whenRewardedVideo(reward);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum EventsId {
        none,
        VideoRewardStarted,
        VideoReward,
        InterstitialReward
    }

    public BannerSize getBannerSize() {
        return BannerSize.LARGE_320x90;
    }

    public final boolean isBannerLoaded() {
        return bannerLoaded.equalsTrue();
    }

    public final boolean isBannerVisible() {
        return bannerVisible.equalsTrue();
    }

    public void destroyBanner() {
    }

    public void showInterstitial() {
        System.out.println(">>>>>IronSoruceApi.showInterstitial()");
    }

    /**
     * Returns false in this class, so without an override only adapters can start a rewarded
     * video.
     */
    public boolean _showRewardedVideo(KeyHolder reward) {
        return false;
    }

    public void showBanner(boolean visible) {
    }

    /**
     * The owner is only null-checked; a null owner or an unloaded banner forces bannerVisible to
     * false whatever was requested.
     */
    public void setBannerVisible(Object owner, boolean bannerVisible) {
        if (owner != null && this.bannerLoaded.isTrue()) {
            this.bannerVisible.setValue(bannerVisible);
        } else {
            this.bannerVisible.setValue(false);
        }
    }

    /**
     * handleCommand dispatches form commands such as doVideoReward or the test methods to this
     * object before the adapter lookup runs.
     */
    @Override
    public void processRequest(HttpRequest req) throws IOException {
        HTMLReflectHelper.handleCommand(this, req);

        // Matches the action01 value against the adapters by hash; with no match the result is
        // null and nothing happens.
        VideoAdsAdapter selectedAdapter = req.findItemByHash("action01", adapters);
        if (selectedAdapter != null) {
            invokeAnyMethodWith(selectedAdapter);
        }
    }

    @Override
    public void processResponse(HttpResponse res, HtmlWriter w) throws IOException {
        HashMap<String, Object> refs = LangHelper.newHashMap();
        // The buttons name public methods and the flag field that handleCommand can act on.
        w.formForObject(this, "refresh", "doVideoReward", "testShowRewardedVideo", "testShowVideoRewardOnLectionEnd", "videoLectionStartedFlagForVideoAds");

        refs.put("videoAvailable SUM", videoAvailable.isTrue());
        refs.put("sourceApiVideoAvailable", sourceApiVideoAvailable.isTrue());
        refs.put(" ", " ");
        refs.put("videoLectionStartedFlagForVideoAds", videoLectionStartedFlagForVideoAds.isTrue());
        refs.put("lectionVideoAvailable", lectionVideoAvailable.isTrue());
        refs.put("isAdsSourceApiSetupDone", isAdsSourceApiSetupDone.isTrue());
        refs.put(" ", " ");
        refs.put("adMobExecuted", adMobExecuted.isTrue());
        refs.put("interstitialAvailable", interstitialAvailable.isTrue());
        refs.put("bannerLoaded", bannerLoaded.isTrue());
        refs.put("bannerApiSetupDone", bannerApiSetupDone.isTrue());
        refs.put("bannerVisible", bannerVisible.isTrue());
        refs.put("_bannerVisibleFlag", _bannerVisibleFlag.isTrue());

        w.mapTable("flag", "value", refs);

        // The map is released only after mapTable has finished writing from it.
        PoolLv1.release(refs);

        w.listTable("videoAdapter", adapters);
        w.objectTable(adapters, "isVideoAvailable", "isVideoPLAYING", "status", "errorStatus", "action01", "action02");
    }


    /**
     * Width and height are parsed from the constant name, so any new constant must keep the
     * _WIDTHxHEIGHT form after the underscore.
     */
    public enum BannerSize {
        SMALL_320x50("menuLogoJpg_Linear/banner320x50.png"),
        LARGE_320x90("menuLogoJpg_Linear/banner320x90.png");

        public final String desktopImage;

        BannerSize(String desktopImage) {
            this.desktopImage = desktopImage;
        }

        /** Parsed from the constant name, e.g. LARGE_320x90 gives 90. */
        public int getHeight() {
            return StringHelper.parseInt(StringHelper.substringAfter(StringHelper.substringAfter(name(), '_'), 'x'), 0);
        }

        /** Parsed from the constant name, e.g. LARGE_320x90 gives 320. */
        public int getWidth() {
            return StringHelper.parseInt(StringHelper.substringBefore(StringHelper.substringAfter(name(), '_'), 'x'), 0);
        }
    }

    /**
     * The order of addition is play priority, because playAdaptersAds tries the adapters from
     * first to last.
     */
    public final ArrayList<VideoAdsAdapter> adapters = LangHelper.newEmptyArrayList();

    /**
     * Links the adapter back to this API, joins its isVideoAvailable to the videoAvailable sum and
     * registers it through App.addApi.
     */
    public void addAdapter(VideoAdsAdapter adapter) {
        adapter.api = this;
        videoAvailable.addHolder(adapter.isVideoAvailable);
        adapters.add(adapter);
        App.addApi(adapter);
    }


    /**
     * Adapters are created one after another in list order; an exception from any of them stops
     * the loop and leaves adapterStated false.
     */
    public void asyncCreate() {
        for (VideoAdsAdapter adapter : adapters) {
            adapter.asyncCreate(app);
        }
        adapterStated = true;
    }

    /**
     * Start events set the lection flag and finish events clear it; other PlayerApi events leave
     * it as it is.
     */
    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        PlayerApi.EventsId evt = notice.getEnumArg(PlayerApi.EventsId.class);
        switch (evt) {
            case lectionStarted:
            case randomSentenceExercisesStarted:
            case readSentencesExerciseStarted: {
                videoLectionStartedFlagForVideoAds.setValue(true);
                break;
            }
            case lectionFinished:
            case randomSentenceExercisesFinished:
            case readSentencesExerciseFinished: {
                videoLectionStartedFlagForVideoAds.setValue(false);
                break;
            }
        }
    }

    /**
     * Posted with Gdx.app.postRunnable so the notice fires on the main loop; a ShopItem reward
     * also yields a hardCash ResourcesValue of the item's value, and any other reward sends null
     * as that argument.
     */
    private final void provideVideoReward(final KeyHolder reward) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ResourcesValue v = null;
                if (reward instanceof ShopItem) {
                    v = new ResourcesValue(Resources.hardCash, ((ShopItem) reward).value.readValue());
                }

                fireNotice(EventsId.VideoReward, reward, v);
            }
        });
    }

    /**
     * Stops at the first adapter with a ready video, so at most one adapter plays per call; false
     * means none was ready or the list is empty.
     */
    public boolean playAdaptersAds(KeyHolder reward) {
        for (VideoAdsAdapter adapter : adapters) {
            System.out.println("AdsSourceApi.playAdaptersAds() " + adapter.toString());
            if (adapter.isVideoAvailable.isTrue()) {
                System.out.println("AdsSourceApi.playAdaptersAds() PLAY " + adapter.toString());
                adapter.showRewardedVideo(reward);
                return true;
            }
        }
        return false;
    }

    public void doVideoReward() {
        KeyHolder reward = videoReward.getValue();
        System.out.println(">>>>>IronSoruceApi.showRewardedVideo() " + videoStarted.isTrue() + " " + reward);


        status.setValue(VideoAdsAdapter.VideoStatus.Rewarded);

        // Pays out only for a started video with a stored reward; the reward's key is mapped back
        // to its entry in RewardsApi.videoRewardShopItems, and validate checks that one was found.
        if (videoStarted.isTrue()) {
            if (reward != null) {
                String key = reward.getKey();
                ShopItem shopItem = ArrayUtils.findFirstInArray(RewardsApi.videoRewardShopItems, key, KeyGetter.KEY_EQUALS);
                LangHelper.validate(shopItem != null);
                provideVideoReward(shopItem);
            }
        }
        // Cleared on every path, so a second call without a new showRewardedVideo delivers
        // nothing.
        videoStarted.setValue(false);
    }

    /**
     * Test command from the debug form that starts a rewarded video for a fixed RewardsApi shop
     * item.
     */
    public void testShowRewardedVideo() {
        showRewardedVideo(RewardsApi.shopVideoRewardShopItem);
    }

    public void testShowVideoRewardOnLectionEnd() {
        showRewardedVideo(RewardsApi.videoRewardOnLectionEndShopItem);
    }
}
