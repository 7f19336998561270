/*
 * Banner callback base in which every callback only prints a trace line. IronSourceAndroidApi
 * subclasses it and overrides the loaded and load-failed callbacks to update bannerLoaded,
 * loadingBanner and visibility.
 */
package com.belraren.api.ads;

import com.common.debug.DebugUtils;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.belraren.Hboolean;

public class IronSourceBannerListener implements BannerListener
{
    public final IronSourceAndroidApi sourceApi;
    public final Hboolean holder;

    public IronSourceBannerListener(IronSourceAndroidApi sourceApi, Hboolean holder) {
        this.sourceApi=sourceApi;
        this.holder=holder;
    }
    /**
     * Prints whatever DebugUtils.findLineAfter returns for this method's name, so the output shows
     * which callback fired.
     */
    private void updateHolderState() {
        final String m = DebugUtils.findLineAfter("updateHolderState");
        System.out.println(">>>>>IronSourceBannerListener invoked: "+m);
    }
    @Override public void onBannerAdClicked() {
        updateHolderState();
    }
    @Override public void onBannerAdLeftApplication() {
        updateHolderState();
    }
    @Override public void onBannerAdLoadFailed(final IronSourceError error) {
        updateHolderState();
    }
    @Override public void onBannerAdLoaded() {
        updateHolderState();
    }
    public void onBannerAdScreenDismissed() {
        updateHolderState();
    }
    public void onBannerAdScreenPresented() {
        updateHolderState();
    }
}
