/*
 * Forwards every Application call unchanged to the instance held in app and returns its result,
 * adding no behaviour of its own. Because app is a public mutable field, reassigning it sends all
 * later calls, including logging, postRunnable and exit, to the new target.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.utils.Clipboard;

public class WrappedApplication implements Application {

	/**
	 * Neither the constructor nor any method checks this for null; a null target makes each call
	 * throw a NullPointerException.
	 */
	public Application app;
	
	public WrappedApplication(Application app)
	{
		this.app=app;
	}
	
	@Override
	public ApplicationListener getApplicationListener() {
		return app.getApplicationListener();
	}

	@Override
	public Graphics getGraphics() {
		return app.getGraphics();
	}

	@Override
	public Audio getAudio() {
		return app.getAudio();
	}

	@Override
	public Input getInput() {
		return app.getInput();
	}
	
	@Override
	public Files getFiles() {
		return app.getFiles();
	}

	@Override
	public Net getNet() {
		return app.getNet();
	}

	@Override
	public void log(String tag, String message) {
		app.log(tag, message);
	}
	
	@Override
	public void log(String tag, String message, Throwable exception) {
		app.log(tag, message, exception);
	}

	@Override
	public void debug(String tag, String message) {
		app.debug(tag, message);
	}
	
	@Override
	public void debug (String tag, String message, Throwable exception) {
		app.debug(tag,message,exception);
	}

	@Override
	public void error(String tag, String message) {
		app.error(tag, message);
	}
	
	@Override
	public void error(String tag, String message, Throwable exception) {
		app.error(tag, message, exception);
	}

	@Override
	public  void setLogLevel (int logLevel) {
		app.setLogLevel(logLevel);
	}

	@Override
	public int getLogLevel () {
		return app.getLogLevel();
	}
	
	@Override
	public long getJavaHeap() {
		return app.getJavaHeap();
	}

	@Override
	public long getNativeHeap() {
		return app.getNativeHeap();
	}

	@Override
	public void postRunnable(Runnable runnable) {
		// The wrapped application decides whether the task runs now or later; a MockApplication
		// decides by its queueRunnables flag.
		app.postRunnable(runnable);
	}


	@Override
	public Clipboard getClipboard () {
		return app.getClipboard();
	}
	
	@Override
	public void setApplicationLogger (ApplicationLogger applicationLogger) {
		app.setApplicationLogger(applicationLogger);
	}

	@Override
	public ApplicationLogger getApplicationLogger () {
		return app.getApplicationLogger();
	}

	@Override
	public ApplicationType getType() {
		return app.getType();
	}

	@Override
	public int getVersion() {
		return app.getVersion();
	}

	@Override
	public void addLifecycleListener(LifecycleListener listener) {
		app.addLifecycleListener(listener);
	}

	@Override
	public void removeLifecycleListener(LifecycleListener listener) {
		app.removeLifecycleListener(listener);
	}

	@Override
	public void exit() {
		// Exit is forwarded as well, so the target's shutdown, such as MockApplication joining its
		// loop thread, runs through the wrapper.
		app.exit();
	}

	@Override
	public Preferences getPreferences(String name) {
		return app.getPreferences(name);
	}

}
