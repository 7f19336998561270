/*
 * Tells which libGDX runtime is active and moves work onto the main thread. Every posting helper
 * ends in Gdx.app.postRunnable; delayed posts re-post themselves each loop until a wall-clock
 * deadline, and conditional posts first wait for an Hboolean to turn true. Thread checks compare
 * against the static mainThread and renderThread, and initAudio sets mainThread to its caller, so
 * until then isMainThread is true on any thread. initAudio also replaces Gdx.audio with an
 * AudioWrapper that records each Music it creates, which stopAllMusic then stops.
 */
package common.gdx;

import com.api.PlatformApi;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.belraren.HBooleanM;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.MixedInt;
import com.belraren.ValueChange;

import common.gdx.app.App;
import common.util.Allocation;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.time.TimeLog;

import java.util.ArrayList;

// Thread, posting and audio helpers around the libGDX application.
public class GdxHelper {

	// Returns whether the file can be opened for reading.
	public static boolean closeFile(FileHandle handle) {
		// Opening and at once closing a stream proves the file is readable; a missing file or any
		// other exception yields false.
		try {
			handle.read().close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isAndroid() {
		return Gdx.app != null && ApplicationType.Android == Gdx.app.getType();
	}

	public static boolean isMixedOrDesktop() {
		return mixedFlag.readValue() == 1 || isDesktop();
	}

	public static boolean isDesktop() {
		return Gdx.app != null && ApplicationType.Desktop == Gdx.app.getType();
	}

	public static boolean isMainThread() {
		// With no mainThread recorded every thread passes; afterwards both the main and the render
		// thread count as main.
		return mainThread == null || ((Thread.currentThread() == mainThread
				|| renderThread == Thread.currentThread()));
	}

	public static boolean checkMainThread() {
		boolean result = isMainThread();
		// Without an App instance the check is skipped and true is returned, even off the main
		// thread.
		if (App.instance == null) return true;
		LangHelper.validateWithMessage(result, "Thread.currentThread() " + Thread.currentThread());
		return result;
	}
	
	public static boolean isHeadless() {
		return Gdx.app == null || Gdx.app.getType() == ApplicationType.HeadlessDesktop;
	}

	public static boolean isWebGl() {
		// Reads Gdx.app without a null check; isHtml adds that guard.
		return ApplicationType.WebGL == Gdx.app.getType();
	}

	public static boolean isDesktopOrHeadless() {
		return isDesktop() || isHeadless();
	}

	// The desktop side is the editor and tool side.
	public static boolean isEditor() {
		return isDesktop();
	}

	// Debug: desktop, or a device switched to mixed mode.
	public static boolean isDebug() {
		return isMixedOrDesktop();
	}

	public static boolean isRelease() {
		return !isDebug();
	}

	// Set by the test loop and by debug emulation.
	public static boolean isTestMode() {
		return booleanFlags.isTrue();
	}

	public static boolean isHtml() {
		return Gdx.app != null && isWebGl();
	}

	public static boolean isGdxThread() {
		return isMainThread();
	}

	// Headless runs have no GL, so atlas textures are not loaded.
	public static boolean isDownloadDisabled() {
		return isHeadless();
	}

	// The user's inverted-scroll setting.
	public static boolean scrollInverted;

	public static boolean isScrollInverted() {
		return scrollInverted;
	}

	// ********************************************************************************
	// REGION Post with Condition
	// ********************************************************************************

	public static void postWhen(long delayMillis, Hboolean condition, Runnable runnable) {
		// A null condition or one already true posts at once; otherwise the listener waits for the
		// first change to true and removes itself, so the runnable is posted only once.
		if (condition != null && !condition.isTrue()) {
			condition.addListener(new ValueChange<Boolean>() {

				@Override
				public void onChange(Boolean oldValue, Boolean newValue) {
					if (newValue) {
						condition.removeListener(this);
						postDelayed(delayMillis, runnable);
					}
				}

			});
		} else {
			postDelayed(delayMillis, runnable);
		}
	}

	public static void postDelayed(long delayMillis, Runnable runnable) {
		// A zero or negative delay posts directly, with a TimeLog event timing just the post.
		if (delayMillis <= 0) {
			TimeLog.Event event = TimeLog.begin(null, null);
			Gdx.app.postRunnable(runnable);
			TimeLog.end(event);
		} else {
			// The deadline is absolute wall-clock time and each run before it re-posts the same
			// runnable, so a 500 ms delay at 60 frames per second re-posts about 30 times.
			long end = System.currentTimeMillis() + delayMillis;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					if (System.currentTimeMillis() >= end) {
						TimeLog.Event event = TimeLog.begin(tag, null);

						LangHelper.safeRun(runnable);

						TimeLog.end(event);
					} else {
						Gdx.app.postRunnable(this);
					}
				}

				private String tag = null;
			});
		}
	}

	public static void postWhenAllFour(Hboolean state, Hboolean flag, Hboolean flag2,
			Hboolean flag3, Runnable runnable) {
		// The flags are combined with HBooleanSum.createAnd and the runnable is posted with no
		// delay once that combination turns true.
		GdxHelper.postWhen(0, HBooleanSum.createAnd("GdxHelper.run", state, flag, flag2, flag3), runnable);
	}

	public static void postWhenAllThree(Hboolean state, Hboolean flag, Hboolean flag2,
			Runnable runnable) {
		GdxHelper.postWhen(0, HBooleanSum.createAnd("GdxHelper.run", state, flag, flag2), runnable);
	}

	public static void postWhenAllTwo(Hboolean state, Hboolean flag, Runnable runnable) {
		GdxHelper.postWhen(0, HBooleanSum.createAnd("GdxHelper.run", state, flag), runnable);
	}

	public static void postRunnable(Runnable runnable) {
		Gdx.app.postRunnable(runnable);
	}

	public static boolean runOnMainThread(Runnable runnable) {
		// True means the runnable already ran inline; false means it was posted and runs on a
		// later loop.
		if (isMainOrPost(runnable)) {
			LangHelper.safeRun(runnable);
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public static <T> T callOnMainThread(final Callable.CR<T> producer) {
		// Must be called off the main thread: it blocks until the main thread runs the posted
		// wrapper, so calling it there would wait on itself.
		LangHelper.validate(!isMainThread());

		// A one-slot array carries either the produced value or the caught exception out of the
		// anonymous runnable.
		final Object[] result = new Object[1];
		Runnable wrapper = new Runnable() {

			@Override
			public void run() {
				// noinspection SynchronizationOnLocalVariableOrMethodParameter
				synchronized (this) {
					try {
						result[0] = producer.call();
					} catch (Exception e) {
						result[0] = e;
					} finally {
						LangHelper.notifyAllOn(this);
					}
				}
			}
		};
		// noinspection SynchronizationOnLocalVariableOrMethodParameter
		synchronized (wrapper) {
			// Posting while holding the wrapper's lock keeps its synchronized block, and the
			// notify in its finally, from running before this thread reaches waitOn.
			Gdx.app.postRunnable(wrapper);
			LangHelper.waitOn(wrapper);
		}

		// An exception caught on the main thread is rethrown here on the caller's thread.
		if (result[0] instanceof Exception) LangHelper.rethrowUnchecked((Exception) result[0]);
		return (T) result[0];
	}

	// Returns true on the main thread; otherwise posts the runnable and returns false.
	public static boolean isMainOrPost(Runnable runnable) {
		if (isMainThread()) return true;
		Gdx.app.postRunnable(runnable);
		return false;
	}

	@Deprecated
	public static void stopAllMusic() {
		// The cast needs initAudio to have run; otherwise Gdx.audio is not an AudioWrapper and
		// this throws ClassCastException.
		AudioWrapper wrapper = (AudioWrapper) Gdx.audio;
		for (Music m : wrapper.musics)
			m.stop();
	}

	public static void ensureOnMainThread(boolean ensure, final String reason) {
		if (ensure)
			return;

		// Created on the calling thread before anything is posted and appended to the failure
		// message; off the main thread the failure is thrown later from the posted runnable.
		final Allocation allocation = new Allocation();
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				throw LangHelper.failWith(reason + "\n" + allocation);
			}
		});

	}

	public static void ensureWithToast(boolean ensure, final String message) {
		if (ensure)
			return;
		// The toast appears at once, while the validation failure is deferred by 20000 ms, that is
		// 20 seconds.
		PlatformApi.getInstance().showToast(message);

		final Allocation allocation = new Allocation();
		postDelayed(20000, new Runnable() {

			@Override
			public void run() {
				LangHelper.validateWithMessage(false, message + "\n" + allocation);
			}
		});

	}

	public static Thread mainThread;
	public static Thread renderThread;
	public static Thread auxThread;
	/**
	 * isMixedOrDesktop treats a read value of 1 as mixed mode.
	 */
	public static final MixedInt mixedFlag = new MixedInt();

	// Audio that delegates to the device audio and keeps every created Music.
	public static final class AudioWrapper implements Audio {

		public AudioWrapper(Audio a) {
			wrapped = a;
		}

		public final Audio wrapped;
		/**
		 * Appended on every newMusic call; stopAllMusic walks this list.
		 */
		public ArrayList<Music> musics = new ArrayList<Music>();

		@Override
		public com.badlogic.gdx.audio.AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
			return wrapped.newAudioDevice(samplingRate, isMono);
		}

		@Override
		public com.badlogic.gdx.audio.AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
			return wrapped.newAudioRecorder(samplingRate, isMono);
		}

		@Override
		public synchronized Sound newSound(FileHandle file) {
			return wrapped.newSound(file);
		}

		/**
		 * Synchronized so concurrent loads do not race on the musics list.
		 */
		@Override
		public synchronized Music newMusic(FileHandle file) {
			Music music = wrapped.newMusic(file);
			musics.add(music);
			return music;
		}

	}

	public static HBooleanM booleanFlags = new HBooleanM();
	public static void initAudio() {
		// The calling thread becomes the main thread, so this must run on the GL thread; the
		// instanceof check keeps repeated calls from wrapping twice.
		mainThread = Thread.currentThread();
		if (!(Gdx.audio instanceof AudioWrapper)) Gdx.audio = new AudioWrapper(Gdx.audio);
	}

	// Runs the wrapped runnable once the target time is reached, re-posting itself until then.
	public static final class RunWhenTimeReached implements Runnable {
		public final String tag;
		public final long end;
		public final Runnable runnable;

		public RunWhenTimeReached(long end, String tag, Runnable runnable) {
			this.end = end;
			this.tag = tag;
			this.runnable = runnable;
		}

		@Override
		public void run() {
			if (System.currentTimeMillis() >= end) {
				TimeLog.Event event = TimeLog.begin(tag, null);
				LangHelper.safeRun(runnable);
				TimeLog.end(event);
			} else {
				Gdx.app.postRunnable(this);
			}
		}
	}

	public static final class SafeRunIfMainOrPost implements Runnable {

		@Override
		public void run() {
			if (GdxHelper.isMainOrPost(null)) LangHelper.safeRun(null);
		}
	}

	public static final class ValidateNotMainThread implements Runnable {
		@Override
		public void run() {
			// Fails when run on the main or render thread, or on any thread before mainThread is
			// set.
			LangHelper.validateWithMessage(!GdxHelper.isMainThread(), "Thread.currentThread() " + Thread.currentThread());
		}
	}

	public static final class ThrowFailCause implements Runnable {
		public final Exception exception;

		public ThrowFailCause(Exception exception) {
			this.exception = exception;
		}

		@Override
		public void run() {
			// Each run throws whatever failCause builds from the stored exception.
			throw LangHelper.failCause(exception);
		}
	}

	// ScreenViewport whose apply calls do nothing.
	public static final class NoApplyScreenViewport extends ScreenViewport {

		@Override
		public void apply() {
		}

		@Override
		public void apply(boolean centerCamera) {
		}

	}
}
