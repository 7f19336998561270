/*
 * Forwards analytics events to Firebase Analytics. The constructor binds the Firebase instance to
 * the running libGDX Android activity. report then copies the caller's key/value map into an
 * Android Bundle on a background executor and logs it under the given tag.
 */
package com.belraren.api;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belraren.NamedRunnable;

import common.gdx.android.GdxAppActivity;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.util.HashMap;

public class FirebaseAnalyticsAdapter implements AnalyticsAdapter {

	public FirebaseAnalytics firebaseAnalytics;
	
    public FirebaseAnalyticsAdapter() {
    	super();
        final GdxAppActivity app = (GdxAppActivity) Gdx.app;
        // Gdx.app must already be set to the Android activity when this adapter is built, or this
        // check reports a null app.
        LangHelper.validateWithMessage(app != null, "app is null in FirebaseAnalytics");
    	firebaseAnalytics = FirebaseAnalytics.getInstance(app);
	}

	@Override
	public void report(final String tag, final Callable.CR<HashMap<String, String>> callEventData) {
		LangHelper.singleExecutor.executeNamed(new NamedRunnable("FirebaseAnalyticsAdapter report") {
			@Override
			public void run() {
				Bundle bundle = new Bundle();
				
				// The event data supplier is called on the executor thread, not on the thread that
				// called report.
				HashMap<String, String> map = callEventData.call();
				
				for(String key : map.keySet()) {
					bundle.putString(key, map.get(key));
				}
				
				// The map is released only after every entry has been copied into the Bundle, so
				// the logged event no longer depends on it.
				LangHelper.releaseMap(map);
				
				firebaseAnalytics.a.f(null, tag, bundle, false, true, null);
			}
			
		});
	}

	@Override
	public void reportException(String string) {
	}

}
