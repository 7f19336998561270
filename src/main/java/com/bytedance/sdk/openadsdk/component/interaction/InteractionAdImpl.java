package com.bytedance.sdk.openadsdk.component.interaction;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.core.AdInteractionCallback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.downloader.lib.api.core.handler.DownloadHandler;

/**
 * 插全屏广告的功能
 */
public class InteractionAdImpl implements TTInteractionAd {

    public TTInteractionAd.AdInteractionListener interactionListener;

    /**
     * This field is final and holds the context passed to the constructor.
     */
    public final Context context;
    /**
     * 广告数据
     */
    public final AdModel adData;
    /**
     * The interaction load listener builds this only while it is still null.
     */
    public Dialog dialog;

    public AdInteractionCallback lifecycleListener;
    public DownloadHandler interactionHelper;


    public ImageView adImage;
    public ImageView dislikeIcon;

    /**
     * Both the context and adData are kept from the arguments.
     */
    public InteractionAdImpl(Context context, AdModel adData) {
        this.context = context;
        this.adData = adData;

    }

}
