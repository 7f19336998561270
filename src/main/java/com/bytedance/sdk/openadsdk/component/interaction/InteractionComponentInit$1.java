/*
 * Handles the loaded response for an interaction ad. Only the first AdModel is used: if it is
 * valid it is wrapped in an InteractionAdImpl, and a dialog is built for that ad right here. The
 * ad's lifecycle callback passes a show to the listener's onInteractionAdLoad and an error to
 * onError with code -6. To build the dialog, the code inflates tt_insert_ad_layout, looks up its
 * views, sizes them from the screen width, and hands the image, the dislike icon and the container
 * to the InteractionAdImpl$3 listener. An empty list leads to -3 and an invalid first ad leads to
 * -4.
 */
package com.bytedance.sdk.openadsdk.component.interaction;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.core.AdInteractionCallback;
import com.bytedance.sdk.openadsdk.core.AdLoader;
import com.bytedance.sdk.openadsdk.core.InsertAdDialog;
import com.bytedance.sdk.openadsdk.core.InsertAdDialog$1;
import com.bytedance.sdk.openadsdk.core.helper.SdkHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils2;

import java.util.List;

public class InteractionComponentInit$1 implements AdLoader.AdLoadListener {
    /**
     * Both lifecycle callbacks dereference this field, so it must be set before either of them
     * fires.
     */
    public TTAdNative.InteractionAdListener adListener;

    @Override
    public void onAdLoaded(AdResponse adResponse) {
        List<AdModel> ads = adResponse.ads;
        if (ads == null || ads.isEmpty()) {
            SdkHelper.getErrorMessage(-3);

            throw null;
        }

        // Stays 0 and supplies the VISIBLE value in the express container's visibility choice
        // below.
        int i = 0;
        // Only index 0 is examined; any further ads in the response are ignored.
        AdModel adModel = adResponse.ads.get(0);
        if (adModel.isValid()) {
            InteractionAdImpl interactionAd = new InteractionAdImpl(null, adModel);
            // The anonymous callback captures interactionAd and reaches adListener through this
            // loader object.
            interactionAd.lifecycleListener = new AdInteractionCallback() {
                @Override
                public void onAdShow() {
                    adListener.onInteractionAdLoad(interactionAd);
                }

                @Override
                public void onAdError() {
                    adListener.onError(-6, SdkHelper.getErrorMessage(-6));
                }
            };
            AdModel adData = interactionAd.adData;
            // A null adData maps to -1 and so never equals 4. interactionHelper is set only when
            // interactionType is 4.
            if ((adData == null ? -1 : adData.interactionType) == 4) {
                interactionAd.interactionHelper = MediaSessionCompat.i(interactionAd.context, interactionAd.adData, "interaction");
            }
            // A newly built InteractionAdImpl has no dialog yet, so this branch runs on this path;
            // the check keeps the dialog from being built twice for one ad.
            if (interactionAd.dialog == null) {
                (interactionAd.dialog = new InsertAdDialog(interactionAd.context)).setOnShowListener(new InteractionAdImpl$1(interactionAd));
                interactionAd.dialog.setOnDismissListener(new InteractionAdImpl$2(interactionAd));
                // The cast holds because the field was just assigned an InsertAdDialog.
                InsertAdDialog dialog = (InsertAdDialog) interactionAd.dialog;
                InteractionAdImpl$3 viewsListener = new InteractionAdImpl$3(interactionAd);
                // Set to false before the visibility choices below read it. As a result the image,
                // text and logo are shown and the express container is hidden.
                dialog.isExpressAd = false;
                dialog.viewsListener = viewsListener;
                // Not cancelable, so the back key does not cancel the dialog.
                dialog.setCancelable(false);
                // rootView is assigned inline so that the findViewById calls below can use it. The
                // layout and every view id are resolved by name through ResourceUtils.
                dialog.setContentView(dialog.rootView = LayoutInflater.from(dialog.context).inflate(ResourceUtils.getLayoutId(dialog.context, "tt_insert_ad_layout"), null));
                dialog.adImage = (ImageView) dialog.rootView.findViewById(ResourceUtils.getId(dialog.context, "tt_insert_ad_img"));
                dialog.dislikeIcon = (ImageView) dialog.rootView.findViewById(ResourceUtils.getId(dialog.context, "tt_insert_dislike_icon_img"));
                dialog.logoImage = (ImageView) dialog.rootView.findViewById(ResourceUtils.getId(dialog.context, "tt_insert_ad_logo"));
                dialog.adText = (TextView) dialog.rootView.findViewById(ResourceUtils.getId(dialog.context, "tt_insert_ad_text"));
                dialog.expressContainer = (FrameLayout) dialog.rootView.findViewById(ResourceUtils.getId(dialog.context, "tt_insert_express_ad_fl"));
                // Runs before the static ScreenUtils2.screenWidth is read on the next line.
                ScreenUtils2.initScreenSize(dialog.context);
                int screenWidth = ScreenUtils2.screenWidth;
                // Example: a 1080 px wide screen gives 360 px, used as the minimum width and
                // height of both the image and the express container; the image is also capped at
                // 1080 px wide.
                int minSize = screenWidth / 3;
                dialog.adImage.setMaxWidth(screenWidth);
                dialog.adImage.setMinimumWidth(minSize);
                dialog.adImage.setMinimumHeight(minSize);
                dialog.expressContainer.setMinimumWidth(minSize);
                dialog.expressContainer.setMinimumHeight(minSize);
                // 非模板广告显示图片和文字，模板广告只显示容器
                dialog.adImage.setVisibility(dialog.isExpressAd ? 8 : 0);
                dialog.adText.setVisibility(dialog.isExpressAd ? 8 : 0);
                dialog.logoImage.setVisibility(dialog.isExpressAd ? 8 : 0);
                dialog.adText.setVisibility(dialog.isExpressAd ? 8 : 0);
                // This is the inverse of the lines above: the container is visible (i is 0) only
                // for express ads, and otherwise GONE.
                dialog.expressContainer.setVisibility(!dialog.isExpressAd ? 8 : i);
                // 15 dp in pixels, for example 45 px at density 3.0, is added on each of the four
                // sides of the dislike icon's touch area.
                int padding = (int) ScreenUtils2.dipToPx(dialog.context, 15.0F);
                ScreenUtils2.expandTouchArea(dialog.dislikeIcon, padding, padding, padding, padding);
                dialog.dislikeIcon.setOnClickListener(new InsertAdDialog$1(dialog));
                // Called last, after every view has been looked up, sized and had its visibility
                // set.
                InsertAdDialog.OnViewsReadyListener listener = dialog.viewsListener;
                if (listener != null) {
                    listener.onViewsReady(dialog.adImage, dialog.dislikeIcon, dialog.expressContainer);
                }
            }
        } else {
            // -4 covers an invalid first ad, kept apart from -3, which covers an empty or missing
            // list.
            SdkHelper.getErrorMessage(-4);

            throw null;
        }

    }

    @Override
    public void onError(int code, String message) {
        throw null;
    }
}
