/*
 * Adapts the engine's logging interface to Android's Log class, sending debug to Log.d, error to
 * Log.e and plain log to Log.i, with an optional Throwable passed through.
 */
package com.badlogic.gdx.backends.android.log;

import android.util.Log;

import com.badlogic.gdx.ApplicationLogger;

public class AndroidApplicationLogger implements ApplicationLogger {

	@Override
	public void debug(String tag, String message) {
		Log.d(tag, message);
	}

	@Override
	public void error(String tag, String message) {
		Log.e(tag, message);
	}

	@Override
	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		Log.d(tag, message, exception);
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		Log.e(tag, message, exception);
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		Log.i(tag, message, exception);
	}

}
