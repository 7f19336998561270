/*
 * Base adapter for a rewarded video ad source, tracking availability, playback, status and error
 * text in observable holders. Subclasses override loadVideoAdsContent and call super, which clears
 * isVideoAvailable. scheduleLoad sets the scheduleLoad status and queues a load on its own
 * executor after timeDelay, or at once when immediate, and the load runs only if no video is
 * available by then. showRewardedVideo marks playback only when a video is available, and
 * doVideoReward clears that flag and forwards the reward to the AdsSourceApi in api, which must be
 * assigned before setupApp.
 */
package com.belraren.api;

import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.StringHolder;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.util.array.KeyHolder;
import common.util.lang.LangHelper;
import common.util.lang.TaskExecutor;
import common.util.reflect.ReflectHelper;

public class VideoAdsAdapter implements AppSetupListener {

	public enum VideoStatus {
		Initialized,
		Loaded,
		FialedToLoad,
		FialedToShow,
		scheduleLoad,
		Playing,
		Rewarded,
		FialedToInitialize,
	}	

	public final Hboolean isVideoAvailable=new Hboolean(false);
	public final Hboolean isVideoPLAYING=new Hboolean(false);

	public final Holder<VideoStatus> status = new Holder<VideoStatus>();
	
	public final StringHolder errorStatus=new StringHolder(); 

	/**
	 * Delay in milliseconds before a scheduled load: 1*60*1000 is 60000, one minute.
	 */
	public int timeDelay = 1*60*1000; 

	public VideoAdsAdapter() {
		
	}

	public final void doVideoReward() {
		// The reward is delivered asynchronously on the shared single executor, so api must still
		// be set when the task runs.
		LangHelper.singleExecutor.executeNamed(new NamedRunnable("doVideoReward") {

			@Override
			public void run() {
				isVideoPLAYING.setValue(false);

				api.doVideoReward();

				System.out.println("VideoAdsAdapter.doVideoReward() "+toString());
			}
		});
	}

	public void loadVideoAdsContent() {
		System.out.println("VideoAdsAdapter.loadVideoAdsContent() "+VideoAdsAdapter.this.toString());

		if(GdxHelper.isMixedOrDesktop()) {
			// Only in mixed or desktop mode, this checks a ReflectHelper condition on the runtime
			// class and fails with the given message otherwise.
			LangHelper.validateWithMessage(ReflectHelper.isInAllocationReport(getClass()), "super.loadVideoAdsContent must be called");
		}
		isVideoAvailable.setValue(false);
	}

	public final void scheduleLoad() {scheduleLoad(false);}
	public final void scheduleLoad(boolean immediate) {
		System.out.println("VideoAdsAdapter.scheduleLoad() "+VideoAdsAdapter.this.toString());

		status.setValue(VideoStatus.scheduleLoad); 

		// immediate=true gives a delay of 0.
		exec.executeDelayed(immediate?0:timeDelay,new NamedRunnable("onAdEnd scheduleLoad") {

			@Override
			public void run() {
				System.out.println("VideoAdsAdapter.scheduleLoad.run() "+toString());

				// Availability is checked when the task runs, so a video that loaded during the
				// delay stops another load.
				if (isVideoAvailable.isFalse()) {
					loadVideoAdsContent();
				}
			}
		});
	}

	public TaskExecutor exec = LangHelper.newTaskExecutor("VideoAdsAdapter.loadVideoAdsContent executor", 1);

	public transient AdsSourceApi api;

	public void asyncCreate(App app) {
		System.out.println("VideoAdsAdapter.asyncCreate () "+VideoAdsAdapter.this.toString());
	}

	@Override
	public void setupApp(App app) {
		// setupApp only checks that api was assigned before setup.
		LangHelper.validate(api!=null);
	}

	public boolean showRewardedVideo(KeyHolder event) {
		System.out.println("VideoAdsAdapter.showRewardedVideo () "+VideoAdsAdapter.this.toString()+"\n"+event);
		// Returns false with no state change when no video is ready; the event is only logged.
		if(isVideoAvailable.isTrue()) {
			isVideoPLAYING.setValue(true);
			return true;
		}
		return false;
	}

	@Override
	public final String toString() {
		return getClass().getSimpleName()  
				+ " status " + status
				+ " isVideoAvailable="+isVideoAvailable
				+ " isVideoStarted="+isVideoPLAYING
				+ " errorStatus="+errorStatus
				+ " "+toStringAdditional()+"]"
				;
	}

	public String toStringAdditional() {
		return "";
	}

};
