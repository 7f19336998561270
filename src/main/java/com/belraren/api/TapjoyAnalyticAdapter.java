/*
 * Forwards analytics events to Tapjoy.trackEvent. The adapter is enabled only when a
 * TapjoyVideoAdsAdapter API exists at construction, and canSend turns true once that adapter
 * connects. report queues work on the shared single executor until canSend is true, then converts
 * the event data to numeric values and sends it.
 */
package com.belraren.api;

import com.belraren.Hboolean;
import com.belraren.NamedRunnable;
import com.belraren.OnTrueValueRun;
import com.belraren.api.videoads.TapjoyVideoAdsAdapter;
import com.tapjoy.Tapjoy;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.HashMap;
import java.util.Iterator;

public class TapjoyAnalyticAdapter implements AnalyticsAdapter {

	public final Hboolean enabled = new Hboolean(false);
	public final Hboolean canSend = new Hboolean(false);
	
	public TapjoyAnalyticAdapter() {
        TapjoyVideoAdsAdapter anApi = App.findApi(TapjoyVideoAdsAdapter.class);
        if(anApi!=null) {
        	enabled.setValue(true);
        	anApi.isConnected.addListener(new OnTrueValueRun() {
				@Override
				public void run() {
					canSend.setValue(true);
				}
			});
        }
	}
	
	@Override
	public void report(String callLabel, Callable.CR<HashMap<String, String>> callEventData) {
		if(enabled.isTrue()) {
			LangHelper.singleExecutor.executeWhenTrue(canSend, 
					new NamedRunnable("TapjoyAnalyticAdapter report") {
				

				@Override
				public void run() {
					try {
						HashMap<String, Long> toMap = LangHelper.newHashMap();
						
						HashMap<String, String> map = callEventData.call();
						Iterator<String> iterator = map.keySet().iterator();
						while(iterator.hasNext()) {
							String key = iterator.next();
							String value = map.get(key);
							
							// Long.MIN_VALUE is the parse-failure sentinel, so non-numeric values
							// are dropped, e.g. "12" is sent as 12 and "abc" is left out.
							long numericValue=StringHelper.parseLong(value, Long.MIN_VALUE);
							if(numericValue!=Long.MIN_VALUE) {
								toMap.put(key, numericValue);
							}
						}
						// The map is passed to PoolLv1.release once read and not touched
						// afterwards.
						PoolLv1.release(map);
						
						Tapjoy.trackEvent("def", callLabel, "v1", "v2", toMap);
					} catch (Exception e) {
						// In mixed or desktop mode the failure is rethrown on the main thread
						// through ThrowFailCause; it is always printed.
						if(GdxHelper.isMixedOrDesktop()) {
							GdxHelper.runOnMainThread(new GdxHelper.ThrowFailCause(e));
						}
						e.printStackTrace();
					}
				}
				
			});
		}
	}

	@Override
	public void reportException(String msg) {
		
	}

}
