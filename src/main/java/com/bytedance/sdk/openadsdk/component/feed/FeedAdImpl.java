/*
 * Feed ad built on BaseAd. Each constructor derives a creative id from the ad model's slot id,
 * runs the per-id download status check on it, and then sets the ad type to embeded_ad. The ad
 * carries a MultiProcessAdData object that is handed out through the MultiProcessHolder interface.
 * It also accepts the native video progress and play callbacks. DrawFeedAdImpl extends it and uses
 * the same construction sequence.
 */
package com.bytedance.sdk.openadsdk.component.feed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.AdManager;
import com.bytedance.sdk.openadsdk.core.base.BaseAd;
import com.bytedance.sdk.openadsdk.core.helper.SdkHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoCallbacks;
import com.bytedance.sdk.openadsdk.multipro.model.MultiProcessAdData;
import com.bytedance.sdk.openadsdk.utils.CommonUtils;

public class FeedAdImpl extends BaseAd implements TTFeedAd, NativeVideoCallbacks.ProgressListener,
        NativeVideoCallbacks.PlayListener, MultiProcessAdData.MultiProcessHolder {

    /**
     * 广告的创意 ID
     */
    public int creativeId;

    /* 多进程广告信息共享 */
    public MultiProcessAdData multiProcessHolder = new MultiProcessAdData();

    @Override
    public MultiProcessAdData getMultiProcessHolder() {
        return multiProcessHolder;
    }

    public FeedAdImpl(@NonNull Context context, @NonNull AdModel adData, int renderType) {
        super(context, adData, renderType);
        // The code id must be parsed before handleDownloadStatus, which takes it as its argument.
        creativeId = CommonUtils.parseCodeId(adModel.slotId);
        handleDownloadStatus(creativeId);
        adType = "embeded_ad";
    }

    /**
     * Switches on the status that AdManager holds for this code id. Statuses 0 and 3, and any
     * value not listed, do nothing. Statuses 1 and 2 query the network type through SdkHelper; for
     * 2, the Wi-Fi check runs only when is5G returns false.
     */
    public final void handleDownloadStatus(int codeId) {
        switch (AdManager.getInstance().getStatus(codeId)) {
            case 3:
                break;
            case 2:
                if (!SdkHelper.is5G(context)) {
                    SdkHelper.isWifi(context);
                }
                break;
            case 1:
                if (!SdkHelper.isWifi(context)) {
                }
                break;
            case 0:
                break;
        }
    }

    /**
     * Not final, and DrawFeedAdImpl overrides it. The four-argument constructor goes through this
     * method instead of the field, so an override takes part in that construction.
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Like the three-argument constructor, this one passes the context to the superclass.
     */
    public FeedAdImpl(@NonNull Context context, @NonNull AdModel adData, int renderType, AdSlot adSlot) {
        super(context, adData, renderType);
        creativeId = CommonUtils.parseCodeId(adModel.slotId);
        handleDownloadStatus(creativeId);
        // Unlike the three-argument constructor, this one sets the type through the overridable
        // setter.
        setAdType("embeded_ad");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }
}
