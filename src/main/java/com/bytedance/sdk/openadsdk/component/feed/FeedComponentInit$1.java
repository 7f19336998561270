/*
 * Turns a loaded ad response into feed ads. A missing or empty ad list takes the -3 error-message
 * path. Each valid AdModel becomes a FeedAdImpl with render type 5. Video ads of type 5, 15 or 50
 * that have a video URL, and whose code id AdManager both enables and allows, get part of their
 * video preloaded. After the loop the result depends on whether any feed ad was built, and -4 is
 * used when none was.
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

public class FeedComponentInit$1 implements AdLoader.AdLoadListener {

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
            // Validity only decides whether the model is wrapped; the preload step below is still
            // considered for invalid models.
            if (adModel.isValid()) {
                // Uses render type 5, where the draw-feed loader uses 9.
                FeedAdImpl impl = new FeedAdImpl(null, adModel, 5, null);
                feedAds.add(impl);
            }

            switch (adModel.adType) {
                case 5:
                case 15:
                case 50:
                    //对Video类型的广告做预加载
                    if (adModel.videoInfo == null || adModel.videoInfo.videoUrl == null) {
                        // Inside a switch within a for loop, continue leaves both the switch and
                        // the current iteration and moves on to the next model.
                        continue;
                    }

                    int codeId = CommonUtils.parseCodeId(adModel.slotId);
                    // Both checks take the code id as a decimal string. Preloading needs the id to
                    // be enabled and also allowed.
                    if (AdManager.getInstance().isCodeIdEnabled(String.valueOf(codeId)) && AdManager.getInstance().isCodeIdAllowed(String.valueOf(codeId))) {
                        VideoPreloadRequest request = new VideoPreloadRequest();
                        request.videoUrl = adModel.videoInfo.videoUrl;
                        // 1024 * 200 = 204800 bytes of the video, which is less than the 512000
                        // that draw ads preload.
                        request.preloadSize = 1024 * 200;
                        request.coverUrl = adModel.videoInfo.coverUrl;
                        SdkHelper.preloadVideo(request);
                        continue;
                    }
                // When the code id check fails, control falls through to here and the switch ends
                // with nothing more done for that model.
                default:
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
