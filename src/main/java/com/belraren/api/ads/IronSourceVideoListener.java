/*
 * Rewarded-video listener base whose callbacks all do nothing. IronSourceAndroidApi subclasses it
 * and overrides the rewarded and show-failed callbacks. The holder it receives is
 * sourceApiVideoAvailable.
 */
package com.belraren.api.ads;

import com.common.debug.DebugUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.belraren.Hboolean;

public class IronSourceVideoListener implements RewardedVideoListener
{
    public final Hboolean holder;

    public IronSourceVideoListener(Hboolean holder) {
        this.holder=holder;
    }
    /**
     * Copies the SDK's current rewarded-video availability from IronSource.c() into the holder,
     * then prints the caller line that DebugUtils finds.
     */
    private void updateHolderState() {
        final boolean v=IronSource.c();
        holder.setValue(v);

        String m = DebugUtils.findLineAfter("updateHolderState");
        System.out.println(">>>>>IronSourceVideoListener invoked: "+m);
    }
    /**
     * Availability changes are ignored here, so the holder keeps its seeded value unless a
     * subclass updates it.
     */
    @Override public void onRewardedVideoAvailabilityChanged(boolean b) { }
    @Override public void onRewardedVideoAdOpened() { }
    @Override public void onRewardedVideoAdClosed() { }
    @Override public void onRewardedVideoAdStarted() { }
    @Override public void onRewardedVideoAdEnded() { }
    @Override public void onRewardedVideoAdRewarded(Placement placement) {}
    @Override public void onRewardedVideoAdShowFailed(IronSourceError error) {}
    @Override public void onRewardedVideoAdClicked(Placement placement) {}
}
