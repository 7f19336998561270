/*
 * Abstract base for rewarded-video offers that adds cooldown tables and per-offer state on top of
 * AdvertisingApi. showVideo records which offer is playing and resets reward tracking before the
 * video starts. The setup hooks and rewardedVideo are empty here.
 */
package com.belraren.api.ads;

import common.gdx.app.SetupDoneListener;
import common.gdx.app.SetupListener;
import common.gdx.notice.Notice;
import common.serialize.StringKeyArrayMapStorable;
import common.util.array.ArrayUtils;

abstract public class VideoOfferApi extends AdvertisingApi implements SetupListener, SetupDoneListener {

    /**
     * Values are in milliseconds, by slot: 0, 3 min, 5 min, 15 min, 30 min, 1 h, 2 h, then 4 h for
     * the last three slots.
     */
    public final static long longCooldownIntervals[]={
        0,
        3*60*1000,
        5*60*1000,
        15*60*1000,
        30*60*1000,
        1*60*60*1000,
        2*60*60*1000,
        4*60*60*1000,
        4*60*60*1000,
        4*60*60*1000
    };
    /**
     * Ten slots: slot 0 has no wait and every later slot waits 10 s.
     */
    public final static long cooldownIntervals[]={
        0,
        10*1000,
        10*1000,
        10*1000,
        10*1000,
        10*1000,
        10*1000,
        10*1000,
        10*1000,
        10*1000
    };
    /**
     * Reads only the short table. Long.MAX_VALUE is passed as the fallback for slots outside it,
     * e.g. slot 3 gives 10000 and slot 10 gives the fallback.
     */
    private long getCooldownInterval(int slot) {
        return ArrayUtils.longAtOr(cooldownIntervals, slot, Long.MAX_VALUE);
    }

    public StringKeyArrayMapStorable storage;

    public VideoOfferType videoOfferType;
    public boolean rewardReceived;

    public int checkRewardCount;

    @Override public void setup() {

    }
    @Override public void setupDone() {

    }

    @Override public void consumeNotice(Notice o) {
        super.consumeNotice(o);
    }

    @Override public boolean isVideoAllowed() {
        // Returns the inherited isVideoAvailable as it stands, with no cooldown check.
        return isVideoAvailable;
    }

    /**
     * The parent call receives the offer's placementName. The offer and a fresh reward state
     * (rewardReceived false, checkRewardCount 1) are stored after that call.
     */
    public void showVideo(VideoOfferType videoOfferType) {
        super.showVideo(videoOfferType.placementName);
        this.videoOfferType = videoOfferType;
        rewardReceived = false;
        checkRewardCount = 1;
    }

    public void rewardedVideo(String placementName) {
    }

    /**
     * The only constant is none. Its placementName is a public mutable field that starts as
     * "assign".
     */
    public enum VideoOfferType {
        none(),
        ;
        public String placementName = "assign";
        VideoOfferType() {}
    }
}
