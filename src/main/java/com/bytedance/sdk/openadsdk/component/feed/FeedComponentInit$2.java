/*
 * Follows the same flow as the feed loader, but for draw ads. Valid models become DrawFeedAdImpl
 * with render type 9. Models that AdModel.isDrawAd accepts are considered for preloading when they
 * have a video URL and their code id is enabled and allowed. The preload size here is 500 KB. A
 * missing or empty list uses -3, and a response with no valid model uses -4.
 */
package com.bytedance.sdk.openadsdk.component.feed;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.AdLoader;
import com.bytedance.sdk.openadsdk.core.AdManager;
import com.bytedance.sdk.openadsdk.core.helper.SdkHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.media.preload.VideoPreloadRequest;
import com.bytedance.sdk.openadsdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedComponentInit$2 implements AdLoader.AdLoadListener {

    @Override
    public void onAdLoaded(AdResponse adResponse) {
        List<AdModel> ads = adResponse.ads;
        if (ads == null || ads.isEmpty()) {

            SdkHelper.getErrorMessage(-3);

            throw null;
        }

        List<AdModel> loadedAds = adResponse.ads;
        List<TTFeedAd> feedAds = new ArrayList<>(loadedAds.size());

        for (AdModel adModel : loadedAds) {
            // Validity only decides whether the model is wrapped; the preload check below still
            // runs for invalid models.
            if (adModel.isValid()) {
                DrawFeedAdImpl drawFeedAd = new DrawFeedAdImpl(null, adModel, 9);
                feedAds.add(drawFeedAd);
            }

            // The draw check is left to AdModel.isDrawAd instead of a switch on adType. When the
            // code id check fails, the iteration simply ends.
            if (AdModel.isDrawAd(adModel)) {
                //对Video类型的广告做预加载
                if (adModel.videoInfo == null || adModel.videoInfo.videoUrl == null) {
                    continue;
                }

                int codeId = CommonUtils.parseCodeId(adModel.slotId);
                if (AdManager.getInstance().isCodeIdEnabled(String.valueOf(codeId)) && AdManager.getInstance().isCodeIdAllowed(String.valueOf(codeId))) {
                    VideoPreloadRequest request = new VideoPreloadRequest();
                    request.videoUrl = adModel.videoInfo.videoUrl;
                    // 1024 * 500 = 512000 bytes, larger than the 204800 preloaded for ordinary
                    // feed ads.
                    request.preloadSize = 1024 * 500;
                    request.coverUrl = adModel.videoInfo.coverUrl;
                    SdkHelper.preloadVideo(request);
                }
            }
        }

        if (!feedAds.isEmpty()) {
            throw null;
        }

        // Reached only when no model passed isValid, even though the response itself was not
        // empty.
        SdkHelper.getErrorMessage(-4);

        throw null;
    }

    @Override
    public void onError(int code, String message) {
        throw null;
    }
}
