/*
 * Turns a finished tap on an ad view into click handling and reporting. Touch points and times
 * recorded by the TouchClickListener base reach onAdClick, which either hands them to an
 * express-ad interactor through interceptClick, or packs them with the screen position and size of
 * the click and touch views into a ClickInfo, runs AdClickHelper.handleClick and reports a "click"
 * event with the outcome. Views come from setClickView and setTouchView, which must be called
 * before a click for their positions to be captured.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.AdManager;
import com.bytedance.sdk.openadsdk.core.AdClickHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.model.DeepLinkInfo;
import com.bytedance.sdk.openadsdk.core.model.InteractionInfo;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressInteractor;
import com.bytedance.sdk.openadsdk.utils.CommonUtils;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils2;

import java.lang.ref.WeakReference;
import java.util.Map;

public class NativeClickHandler extends TouchClickListener {
    public final AdModel adModel;
    public final String adType;
    public TTNativeAd nativeAd;
    public NativeExpressInteractor nativeExpressInteractor;
    public TTNativeExpressAd expressAd;
    public Map<String, Object> extraParams;
    public ClickInfo clickInfo;
    public com.a.a.a.a.a.c playableController;
    /**
     * Used to derive the ad tag when useCustomTag is off, and passed to handleClick.
     */
    public final int interactionType;
    public ClickCallback callback;
    /**
     * Held weakly so the handler does not keep the view alive; get() may return null once the view
     * is collected, and that null is what gets passed on.
     */
    public WeakReference<View> clickView;
    public WeakReference<View> touchView;
    public Context context;

    public NativeClickHandler(@NonNull Context context, @NonNull AdModel adModel, @NonNull String type, int interactionType) {
        // Kept as given; onAdClick falls back to AdManager.getContext() only when this is null.
        this.context = context;
        this.adModel = adModel;
        this.adType = type;
        this.interactionType = interactionType;
    }

    public void setClickView(View clickView) {
        this.clickView = new WeakReference(clickView);
    }

    @Override // com.bytedance.sdk.openadsdk.core.click.TouchClickListener
    public void onAdClick(View view, int downX, int downY, int upX, int upY) {
        // Key 1 goes to the express interactor; when one is attached the click ends here, with no
        // ClickInfo, callback or report.
        if (interceptClick(1)) {
            return;
        }
        // The fallback is stored, so later clicks reuse it; if it is still null the click is
        // dropped.
        if (this.context == null) {
            this.context = AdManager.getContext();
        }
        Context context = this.context;
        if (context == null) {
            return;
        }
        // The coordinates are the raw screen values that onTouch stored, since onClick passes the
        // base fields straight through.
        this.clickInfo = createClickInfo(downX, downY, upX, upY, this.downTime, this.upTime, this.clickView == null ? null : this.clickView.get(), this.touchView != null ? this.touchView.get() : null);
        if (this.callback != null) {
            // Fires before handleClick, so the callback runs even for clicks that fail or stop
            // early below.
            this.callback.onClicked(view, -1);
        }
        boolean useCustomTag = this.adModel.useCustomTag;
        // With useCustomTag the tag is the type given to the constructor; otherwise it is derived
        // from interactionType.
        String adType = useCustomTag ? this.adType : CommonUtils.getAdTag(this.interactionType);
        // Set on every click that reaches this point, before handleClick runs.
        AdClickHelper.isClickTriggered = true;
        boolean clickResult = AdClickHelper.handleClick(context, this.adModel, this.interactionType, this.nativeAd, this.expressAd, adType, this.playableController, useCustomTag);
        // A failed click on a model whose deep link type is 2 stops here, skipping both the
        // fallback and the click report.
        if (!clickResult) {
            AdModel adModel = this.adModel;
            if (adModel != null) {
                DeepLinkInfo deepLinkInfo = adModel.deepLinkInfo;
                if (deepLinkInfo != null && deepLinkInfo.type == 2) {
                    return;
                }
            }
        }
        // Only when handling failed and there is no target URL: types "embeded_ad", "banner_ad"
        // and "interaction" get the extra MediaSessionCompat.i(...).d() call, while other types go
        // straight to the report.
        if (!clickResult && TextUtils.isEmpty(this.adModel.targetUrl)) {
            boolean isVideoAd = "embeded_ad".equals(this.adType) || "banner_ad".equals(this.adType) || "interaction".equals(this.adType);
            if (isVideoAd) {
                MediaSessionCompat.i(context, this.adModel, this.adType).d();
            }
        }
        // Reached by every click not stopped above; clickResult records whether handleClick
        // succeeded.
        MediaSessionCompat.V(context, "click", this.adModel, this.clickInfo, this.adType, clickResult, this.extraParams);
    }

    /**
     * view is the click view and view1 the touch view; toolType, deviceId and source come from the
     * last ACTION_DOWN that onTouch saw.
     */
    public ClickInfo createClickInfo(int downX, int downY, int upX, int upY, long downTime, long upTime, View view, View view1) {
        ClickInfo.ClickInfoBuilder builder = new ClickInfo.ClickInfoBuilder();
        builder.downX = downX;
        builder.downY = downY;
        builder.upX = upX;
        builder.upY = upY;
        builder.downTime = downTime;
        builder.upTime = upTime;
        builder.clickLocation = ScreenUtils2.getLocationOnScreen(view);
        builder.touchLocation = ScreenUtils2.getLocationOnScreen(view1);
        builder.viewSize = ScreenUtils2.getSize(view);
        builder.touchViewSize = ScreenUtils2.getSize(view1);
        builder.toolType = this.toolType;
        builder.deviceId = this.deviceId;
        builder.source = this.source;
        return builder.build();
    }

    // Express ads hand the click over to their interactor instead of handling it here.
    public boolean interceptClick(int key) {
        if (this.nativeExpressInteractor != null) {
            // With no touchView these stay {0, 0}, so touchX, touchY, touchWidth and touchHeight
            // are all 0.
            int[] touchLocation = new int[2];
            int[] touchSize = new int[2];
            if (this.touchView != null) {
                touchLocation = ScreenUtils2.getLocationOnScreen(this.touchView.get());
                touchSize = ScreenUtils2.getSize(this.touchView.get());
            }
            InteractionInfo.InteractionInfoBuilder builder = new InteractionInfo.InteractionInfoBuilder();
            // Reads the base fields rather than onAdClick's parameters; through onClick these hold
            // the same values.
            builder.downX = this.downX;
            builder.downY = this.downY;
            builder.upX = this.upX;
            builder.upY = this.upY;
            builder.downTime = this.downTime;
            builder.upTime = this.upTime;
            builder.touchX = touchLocation[0];
            builder.touchY = touchLocation[1];
            builder.touchWidth = touchSize[0];
            builder.touchHeight = touchSize[1];
            InteractionInfo info = new InteractionInfo(builder, null);
            this.nativeExpressInteractor.onInteraction(key, info);
            // True makes onAdClick return without doing its own handling.
            return true;
        }
        return false;
    }

    public void setTouchView(View view) {
        this.touchView = new WeakReference(view);
    }

    /**
     * This class always calls onClicked with -1 as type.
     */
    public interface ClickCallback {
        void onClicked(View view, int type);
    }
}
