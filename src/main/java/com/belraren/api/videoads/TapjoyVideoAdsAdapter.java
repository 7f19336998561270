/*
 * Drives a Tapjoy rewarded-video placement through the base adapter's shared state. The connect
 * callback in asyncCreate sets status and isConnected, then starts the first load. The placement
 * listener feeds readiness, failure, reward and dismissal back into status, isVideoAvailable and
 * isVideoPLAYING. showRewardedVideo shows the placement that loadVideoAdsContent stored, so a load
 * must have run before it.
 */
package com.belraren.api.videoads;

import com.badlogic.gdx.Gdx;
import com.belraren.Hboolean;
import com.belraren.api.VideoAdsAdapter;
import com.belraren.api.ads.TJPlacementListenerAdapter;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import common.gdx.android.GdxAppActivity;
import common.gdx.app.App;
import common.util.array.KeyHolder;

/**
 * Rewarded video from Tapjoy. asyncCreate connects the SDK; once connected, the video placement is
 * requested, and a failed request is tried again after timeDelay.
 */
public class TapjoyVideoAdsAdapter extends VideoAdsAdapter {

	/**
	 * Turns true once the Tapjoy SDK reports the connection.
	 */
	public final Hboolean isConnected = new Hboolean(false);

	/**
	 * Replaced on every loadVideoAdsContent call, so showRewardedVideo always shows the placement
	 * requested last.
	 */
	public TJPlacement placement;

	public final TJPlacementListenerAdapter placementListener = new TJPlacementListenerAdapter() {
		@Override
		public void onContentReady(TJPlacement placement) {
			status.setValue(VideoStatus.Loaded);
			isVideoAvailable.setValue(true);
		}

		@Override
		public void onRequestFailure(TJPlacement placement, TJError error) {
			status.setValue(VideoStatus.FialedToLoad);
			errorStatus.setValue(error.message);
			scheduleLoad();
		}

		@Override
		public void onRewardRequest(TJPlacement placement, TJActionRequest request, String id, int quantity) {
			// The reward is granted through the base class when Tapjoy asks for it, not when the
			// video is dismissed.
			doVideoReward();
		}

		@Override
		public void onContentDismiss(TJPlacement placement) {
			isVideoPLAYING.setValue(false);
			// Closing the video clears the playing flag and schedules a fresh request, so a later
			// show has new content.
			scheduleLoad(true);
		}
	};

	@Override
	public void asyncCreate(App app) {
		super.asyncCreate(app);
		Tapjoy.connect((GdxAppActivity) Gdx.app, "YOUR_TAPJOY_SDK_KEY", new TJConnectListener() {
			@Override
			public void onConnectSuccess() {
				status.setValue(VideoStatus.Initialized);
				isConnected.setValue(true);
				// The first content request starts only after the connection succeeds; a failed
				// connect never requests content.
				loadVideoAdsContent();
			}

			@Override
			public void onConnectFailure() {
				status.setValue(VideoStatus.FialedToInitialize);
			}
		});
	}

	@Override
	public void loadVideoAdsContent() {
		super.loadVideoAdsContent();
		placement = Tapjoy.getPlacement("video", placementListener);
		placement.requestContent();
	}

	@Override
	public boolean showRewardedVideo(KeyHolder event) {
		if (!super.showRewardedVideo(event)) {
			return false;
		}
		// Availability is cleared before showing; in this class it turns true again when
		// onContentReady fires after a new request.
		isVideoAvailable.setValue(false);
		placement.showContent();
		return true;
	}
}
