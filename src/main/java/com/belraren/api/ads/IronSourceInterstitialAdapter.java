/*
 * Interstitial listener that recomputes readiness on every callback and writes it into the shared
 * holder, which is interstitialAvailable in IronSourceAndroidApi. The same instance is installed
 * in several places in the SDK, so any path that delivers a callback refreshes the flag.
 */
package com.belraren.api.ads;

import com.common.debug.DebugUtils;
import com.ironsource.eventsmodule.EventData;
import com.ironsource.mediationsdk.IronSourceObject;
import com.ironsource.mediationsdk.events.InterstitialEventsManager;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.belraren.Hboolean;
import com.belraren.Holder;

import org.json.JSONObject;

public class IronSourceInterstitialAdapter implements InterstitialListener
{
    public final IronSourceAndroidApi sourceApi;
    public final Hboolean holder;

    public IronSourceInterstitialAdapter(IronSourceAndroidApi sourceApi, Hboolean holder) {
        this.sourceApi=sourceApi;
        this.holder=holder;
    }
    /**
     * v starts false and changes only after the readiness check and event send succeed.
     * Demand-only mode, a null manager or any Throwable all leave the holder false.
     */
    private void updateHolderState() {
        Holder api=holder;

        IronSourceObject impl=IronSourceObject.IronSourceObjectLoader.a;
        boolean v=false;
        boolean ready=false;
        // query interstitial readiness and report it as an event
        try {
            if (impl.D) {
                impl.f.b(IronSourceLogger.IronSourceTag.API,
                        "Interstitial was initialized in demand only mode. Use isISDemandOnlyInterstitialReady instead", 3);
            } else {
                if (impl.N) {
                    // With N set, readiness comes from K.R(); otherwise it comes from c.D(). A
                    // null manager counts as not ready.
                    ready=impl.K!=null && impl.K.R();
                } else {
                    ready=impl.c!=null && impl.c.D();
                }
                JSONObject eventJson=IronSourceUtils.x(false, impl.N, 1);
                // The event id depends on the result: 2101 when ready, 2102 when not.
                EventData eventData=new EventData(ready? 2101: 2102, eventJson);
                InterstitialEventsManager.D().k(eventData);
                impl.f.b(IronSourceLogger.IronSourceTag.API, "isInterstitialReady():"+ready, 1);
                v=ready;
            }
        } catch (Throwable e) {
            impl.f.b(IronSourceLogger.IronSourceTag.API, "isInterstitialReady():"+ready, 1);
            impl.f.c(IronSourceLogger.IronSourceTag.API, "isInterstitialReady()", e);
        }

        final boolean v1=v;
        // The holder is written on every path, including after a caught Throwable, so a failed
        // check always publishes false.
        api.setValue(v1);

        String m = DebugUtils.findLineAfter("updateHolderState");
        System.out.println(">>>>>IronSourceInterstitialListener invoked: "+m);
    }
    @Override public void onInterstitialAdReady() {
        updateHolderState();
    }
    @Override public void onInterstitialAdLoadFailed(IronSourceError error) {
        updateHolderState();
    }
    @Override public void onInterstitialAdOpened() {
        updateHolderState();
    }
    @Override public void onInterstitialAdClosed() {
        updateHolderState();
    }
    @Override public void onInterstitialAdShowSucceeded() {
        updateHolderState();
    }
    @Override public void onInterstitialAdShowFailed(IronSourceError error) {
        updateHolderState();
    }
    @Override public void onInterstitialAdClicked() {
        updateHolderState();
    }
}
