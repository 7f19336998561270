/*
 * Sends analytics events through the Google Analytics Android SDK. The constructor schedules
 * tracker creation on the Android UI thread. That setup stores the tracker in globalLogger and
 * installs an uncaught-exception reporter that is given the previous default handler. report
 * builds the event map on the calling thread and sends it through the tracker on the UI thread,
 * and it returns early while globalLogger is still null.
 */
package com.belraren.api;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.zza;

import common.gdx.GdxHelper;
import common.gdx.android.GdxAppActivity;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.util.HashMap;

public class GoogleAnalyticsAdapter implements AnalyticsAdapter { 

	/**
	 * Stays null until the UI-thread setup scheduled by the constructor has run, and report checks
	 * for this.
	 */
	public Tracker globalLogger;
	public GdxAppActivity activity;

	public GoogleAnalyticsAdapter() {
		super();
		final GdxAppActivity app = (GdxAppActivity) Gdx.app;
		
		this.activity = app;
		// Setup runs later on the UI thread, so report may be called before any tracker exists.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                zza analytics = GoogleAnalytics.c(activity.getApplicationContext());
                Tracker globalLogger;
                synchronized (analytics) {
                    globalLogger = new Tracker(analytics.d, "wDCENAr1RiSQAOyjeJGnqg");
                    globalLogger.U();
                }
                
                // The field is assigned only after the tracker has been created, and from then on
                // report stops returning early.
                GoogleAnalyticsAdapter.this.globalLogger = globalLogger;
                
                // report uncaught exceptions, installed only once
                synchronized (globalLogger) {
                    // The null check stops the reporter from being installed twice on this
                    // tracker. The previous default handler is handed to the reporter rather than
                    // dropped.
                    if (globalLogger.h == null) {
                        Context context = globalLogger.a_5.a_5;
                        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                        globalLogger.h = new ExceptionReporter(globalLogger, previousHandler, context);
                        Thread.setDefaultUncaughtExceptionHandler(globalLogger.h);
                        globalLogger.K("Uncaught exceptions will be reported to Google Analytics");
                    }
                }
                
                GoogleAnalyticsAdapter.this.globalLogger.c = true;
            }
		});
	}

	@Override
	public void report(final String name, final Callable.CR<HashMap<String, String>> callEventData) {
		// On mixed or desktop builds the tracker's presence is also checked with validate. On
		// every build, a null tracker drops the event at the next check.
		if(GdxHelper.isMixedOrDesktop()){
			LangHelper.validate(globalLogger != null);
		}
		if(globalLogger == null){
			return;
		}
		
        // The event map is built on the caller's thread, and only the send is moved to the UI
        // thread.
        final HashMap<String, String> data = callEventData.call();
        
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    globalLogger.b0(data);
                } catch (Exception e1){
                    if(GdxHelper.isMixedOrDesktop()){
                        GdxHelper.runOnMainThread(new GdxHelper.ThrowFailCause(e1));
                    }
                    e1.printStackTrace();
                }
            }
        });
	}

	@Override
	public void reportException(String string) {
		
	}
}
