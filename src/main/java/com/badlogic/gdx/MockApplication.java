/*
 * Stands in for a libgdx Application that has no window or devices. Graphics, audio, input, net
 * and clipboard return null, getFiles refuses, log, debug and error print to standard output, and
 * preferences come from App.instance. postRunnable either runs a task at once on the caller's
 * thread or, when queueRunnables is set, adds it to pendingRunnables under that list's lock. The
 * loopThread body repeats passes that time each frame, act the optional stage and drain the queue
 * in posting order; exit clears running and joins that thread.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import common.gdx.app.App;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;

public class MockApplication implements Application {

	public static final ApplicationLogger defaultLogger = new MockApplicationLogger();
	public Files files = new JavaFiles();
	/**
	 * Start of the current frame in nanoseconds; each loop pass measures its delta from this value
	 * and then moves it forward.
	 */
	public long lastFrameNanos = System.nanoTime();
	public float deltaSeconds = 0;
	public Thread loopThread;
	/**
	 * Volatile so that a false written by exit on another thread is seen by the loop's check at
	 * the end of each pass.
	 */
	public volatile boolean running;
	/**
	 * Holds tasks posted while queueRunnables is true; postRunnable and the loop both guard it by
	 * synchronizing on this list.
	 */
	public ArrayList<Runnable> pendingRunnables;
	public ArrayList<Runnable> drainingRunnables;
	/**
	 * False by default, so postRunnable runs tasks at once on the calling thread.
	 */
	public boolean queueRunnables;
	public Stage stage;

	public MockApplication() {
		// as a headless backend does: Matrix4 and the other math classes call gdx's natives
		GdxNativesLoader.load();
		System.nanoTime();
		loopThread = new Thread() {
			@Override
			public void run() {
				// As a do-while, the body runs at least one pass even if running is already false,
				// and a false from exit stops the loop only after the current pass ends.
				do {
					long time = System.nanoTime();
					// Converts nanoseconds to seconds: a gap of 16,000,000 ns gives 0.016 s, which
					// is stored in deltaSeconds and passed to stage.act.
					float delta = (deltaSeconds = (float) (time - lastFrameNanos) / 1000000000.0f);
					lastFrameNanos = time;
					
					if (stage != null) stage.act(delta);

					synchronized (pendingRunnables) {
						// The batch is copied into drainingRunnables and pending is cleared before
						// anything runs, so a task posted from inside a drained task lands in
						// pending and waits for the next pass; other threads that post block until
						// the drain ends.
						ArrayUtils.addAllTo(pendingRunnables, drainingRunnables);
						pendingRunnables.clear();
						// remove(0) runs the tasks oldest first.
						while (!drainingRunnables.isEmpty())
							LangHelper.safeRun(drainingRunnables.remove(0));
					}

				} while (running);
			}
		};

		running = true;
		pendingRunnables = new ArrayList<Runnable>();
		drainingRunnables = new ArrayList<Runnable>();
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return null;
	}

	@Override
	public Graphics getGraphics() {
		return null;
	}

	@Override
	public Audio getAudio() {
		return null;
	}
	
	@Override
	public Input getInput() {
		return null;
	}

	@Override
	public Files getFiles() {
		LangHelper.failNotAllowed("Use Gdx.files");
		// throw null lets the method end without a return value; if failNotAllowed ever returns,
		// Java throws a NullPointerException here.
		throw null;
	}

	@Override
	public Net getNet() {
		return null;
	}

	@Override
	public void log(String tag, String message) {
		System.out.println(tag + ": " + message);
	}
	
	@Override
	public void log(String tag, String message, Throwable exception) {
		// String concatenation appends the exception's toString, or "null" when the exception is
		// null; no stack trace is printed.
		System.out.println(tag + ": " + message + " " + exception);
	}

	@Override
	public void debug(String tag, String message) {
		System.out.println(tag + ": " + message);
	}
	
	@Override
	public void debug (String tag, String message, Throwable exception) {
		System.out.println(tag + ": " + message + " " + exception);
	}

	@Override
	public void error(String tag, String message) {
		System.out.println(tag + ": " + message);
	}
	
	@Override
	public void error(String tag, String message, Throwable exception) {
		System.out.println(tag + ": " + message + " " + exception);
	}

	/**
	 * The level is ignored and getLogLevel always reports 0; the printing methods above print
	 * whatever level is set.
	 */
	@Override
	public void setLogLevel (int logLevel) {
		
	}

	@Override
	public int getLogLevel () {
		return 0;
	}
	
	@Override
	public long getJavaHeap() {
		return 0;
	}

	@Override
	public long getNativeHeap() {
		return 0;
	}

	@Override
	public void postRunnable(Runnable runnable) {
		if (queueRunnables) {
			synchronized (pendingRunnables) {
				pendingRunnables.add(runnable);
			}
		} else {
			LangHelper.safeRun(runnable);
		}
	}


	@Override
	public Clipboard getClipboard () {
		return null;
	}

	/**
	 * The argument is dropped, and getApplicationLogger keeps returning the shared defaultLogger,
	 * which discards messages, while this class's own log, debug and error methods print.
	 */
	@Override
	public void setApplicationLogger (ApplicationLogger applicationLogger) {
		
	}

	@Override
	public ApplicationLogger getApplicationLogger () {
		return defaultLogger;
	}

	@Override
	public com.badlogic.gdx.Application.ApplicationType getType() {
		return Application.ApplicationType.HeadlessDesktop;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public void addLifecycleListener(LifecycleListener listener) {
	}

	@Override
	public void removeLifecycleListener(LifecycleListener listener) {
	}

	@Override
	public void exit() {
		// The guard makes repeated calls do nothing once the loop has been told to stop.
		if (running) {
			running = false;
			LangHelper.joinThread(loopThread);
		}
	}

	@Override
	public Preferences getPreferences(String name) {
		// Requires App.instance to be set; if it is null, the call throws a NullPointerException.
		return App.instance.getPersistancePreferences(name);
	}
}
