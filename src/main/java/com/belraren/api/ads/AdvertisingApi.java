/*
 * Abstract application handler with a public video-availability flag; by default create does
 * nothing, and showing a video or setting consent only logs its arguments.
 */
package com.belraren.api.ads;

import common.gdx.Log;
import common.gdx.app.AppHandler;

public abstract class AdvertisingApi extends AppHandler {
    public boolean isVideoAvailable;

    @Override public void create() { }

    /**
     * Returns the raw flag, so whatever last assigned isVideoAvailable decides the answer.
     */
    public boolean isVideoAllowed() {
        return isVideoAvailable;
    }

    public void showVideo(String placementId) {
        Log.logAll("AdvertisingApi", "show video. placementId: " + placementId + "; isVideoAllowed: " + isVideoAvailable);
    }

    public void setConsent(boolean value) {
        Log.logAll("AdvertisingApi", "set consent: " + value);
    }

    public enum EventsId {
        EVENT_VIDEO_REWARDED,
        EVENT_VIDEO_AVAILABILITY_CHANGED
    }
}
