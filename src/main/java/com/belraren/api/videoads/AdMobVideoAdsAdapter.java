package com.belraren.api.videoads;

import com.belraren.api.VideoAdsAdapter;

/**
 * Rewarded video from AdMob. The AdMob rewarded-ad SDK is not part of this build, so the adapter
 * keeps the base behaviour: it never has a video available.
 */
public class AdMobVideoAdsAdapter extends VideoAdsAdapter {
}
