/*
 * Draw-type feed ad that reuses FeedAdImpl's construction and overrides setAdType so that it
 * writes the adType field directly.
 */
package com.bytedance.sdk.openadsdk.component.feed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * Draw 类型的信息流功能实现
 */

public class DrawFeedAdImpl extends FeedAdImpl implements TTDrawFeedAd {

    /**
     * The context argument is passed on to the superclass.
     */
    public DrawFeedAdImpl(@NonNull Context context, @NonNull AdModel adModel, int renderType) {
        super(context, adModel, renderType);
        // The superclass constructor has already set adType to this same value, so after
        // construction the ad type matches a plain FeedAdImpl.
        adType = "embeded_ad";
    }

    @Override
    public void setAdType(String adType) {
        this.adType = adType;
    }

}
