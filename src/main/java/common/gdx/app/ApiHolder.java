/*
 * Collects objects according to the listener interfaces they implement and passes lifecycle calls
 * to them in registration order. register sorts each object into listeners, renderables or both.
 * create, pause, resume, resize and dispose go to AppListener entries, render goes to every
 * Renderable, and setupApp runs a two-pass setup and records timings. Each loop uses SnapshotArray
 * begin/end, so the array can be changed during a callback without disturbing the pass in
 * progress. dispose empties all three collections after notifying listeners.
 */
package common.gdx.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.TimeUtils;

import common.util.lang.LangHelper;
import common.util.time.TimeLog;

/**
 * Holds APIs by type and forwards app lifecycle events to registered listeners.
 */
public final class ApiHolder implements AppListener, Renderable, AppSetupListener {

	/**
	 * Keyed by exact class; get returns null for an absent key, as ObjectMap does.
	 */
	public ObjectMap<Class<?>, Object> components = new ObjectMap<>(64);

	public SnapshotArray<Object> listeners = new SnapshotArray<>(50);

	public SnapshotArray<Renderable> renderables = new SnapshotArray<>();

	/**
	 * True only while setupApp runs; it is reset even after a failing setup, because the catch
	 * does not rethrow.
	 */
	public boolean setupRunning;

	/** Creation time in milliseconds. */
	public final long createdAt = TimeUtils.millis();
	public long setupOffset;

	/** Milliseconds from creation until create() finished. */
	public long createElapsed;

	/** Milliseconds from creation until setup started. */
	public long setupElapsed;
	/** Milliseconds spent in setup. */
	public long postSetupElapsed;

	/**
	 * Add if it is implement any of these.
	 *
	 * @see AppListener
	 * @see SetupListener
	 * @see SetupDoneListener
	 * @see AppSetupListener
	 * @see Renderable
	 */
	public <T> void register(T t) {
		// An object that implements, for example, both AppListener and Renderable goes into both
		// arrays, and registering the same object twice adds it twice.
		if ((t instanceof AppListener) || (t instanceof SetupListener) || (t instanceof SetupDoneListener) || (t instanceof AppSetupListener)) {
			this.listeners.add(t);
		}

		if (t instanceof Renderable) {
			this.renderables.add((Renderable) t);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> clazz) {
		return (T) this.components.get(clazz);
	}

	@Override
	public void create() {
		final Object[] items = this.listeners.begin();
		for (int i = 0, n = this.listeners.size; i < n; ++i) {
			// A failing create is printed and rethrown unchecked, so the listeners after it are
			// not created.
			try {
				final Object each = items[i];
				if (each instanceof AppListener) {
					((AppListener) each).create();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				LangHelper.rethrowUnchecked(e);
			}
		}
		this.listeners.end();
	}

	@Override
	public void dispose() {
		final Object[] items = this.listeners.begin();
		for (int i = 0, n = this.listeners.size; i < n; ++i) {
			final Object each = items[i];
			if (each instanceof AppListener) {
				((AppListener) each).dispose();
			}
		}
		this.listeners.end();

		// Cleared only after the dispose callbacks, so each listener still sees the full registry
		// while it disposes.
		this.components.clear();
		this.listeners.clear();
		this.renderables.clear();
	}

	@Override
	public void pause() {
		final Object[] items = this.listeners.begin();
		for (int i = 0, n = this.listeners.size; i < n; ++i) {
			final Object each = items[i];
			if (each instanceof AppListener) {
				((AppListener) each).pause();
			}
		}
		this.listeners.end();
	}

	// # Main Loop

	@Override
	public void render(float delta) {
		final Object[] items = this.renderables.begin();
		for (int i = 0, n = this.renderables.size; i < n; ++i) {
			((Renderable) items[i]).render(delta);
		}
		this.renderables.end();
	}

	@Override
	public void resize(int width, int height) {
		final Object[] items = this.listeners.begin();
		for (int i = 0, n = this.listeners.size; i < n; ++i) {
			final Object each = items[i];
			if (each instanceof AppListener) {
				((AppListener) each).resize(width, height);
			}
		}
		this.listeners.end();
	}

	@Override
	public void resume() {
		final Object[] items = this.listeners.begin();
		for (int i = 0, n = this.listeners.size; i < n; ++i) {
			final Object each = items[i];
			if (each instanceof AppListener) {
				((AppListener) each).resume();
			}
		}
		this.listeners.end();
	}

	// # AppSetupListener

	/**
	 * Runs setup on all registered listeners, then notifies every {@link SetupDoneListener}.
	 *
	 * @see SetupListener
	 */
	@Override
	public void setupApp(App app) {
		final TimeLog.Event event = TimeLog.begin("ApiHolder.setupApp ");
		// The time from creation until setup starts, less setupOffset, with a floor of 1; e.g.
		// createdAt 1000, offset 200 and now 1500 give 300.
		this.setupElapsed = Math.max(1, TimeUtils.millis() - (this.createdAt + this.setupOffset));
		this.setupRunning = true;

		try {
			// First pass: a listener that implements both interfaces gets setupApp and then setup
			// within the same iteration.
			final Object[] setupals = this.listeners.begin();
			for (int i = 0, n = this.listeners.size; i < n; ++i) {
				final Object each = setupals[i];
				if (each instanceof AppSetupListener) {
					final TimeLog.Event event2 = TimeLog.begin("setupApp " + each.getClass().getSimpleName());
					((AppSetupListener) each).setupApp(app);
					TimeLog.end(event2);
				}

				if (each instanceof SetupListener) {
					final TimeLog.Event event2 = TimeLog.begin("setup " + each.getClass().getSimpleName());
					((SetupListener) each).setup();
					TimeLog.end(event2);
				}
			}

			// Second pass: setupDone calls begin only after every listener's setup has returned.
			for (int i = 0, n = this.listeners.size; i < n; ++i) {
				final Object each = setupals[i];
				if (each instanceof SetupDoneListener) {
					((SetupDoneListener) each).setupDone();
				}
			}
			this.listeners.end();
		}
		catch (Exception e) {
			// Any setup exception is logged and the app is asked to exit, but timing and the
			// setupRunning reset below still run.
			Gdx.app.error("ChAppLog", "AppHolder.setup() exc: ", e);
			e.printStackTrace();
			Gdx.app.exit();
		}
		// The time since setup started, with a floor of 1; continuing the example, a setup that
		// ends at 1900 gives 1900 - (1000 + 200 + 300) = 400.
		this.postSetupElapsed = Math.max(1, TimeUtils.millis() - (this.createdAt + this.setupOffset + this.setupElapsed));

		this.setupRunning = false;
		TimeLog.end(event);
	}

}
