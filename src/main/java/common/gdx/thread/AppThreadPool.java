/*
 * Holds the ThreadApi that its nested timers hand tasks to, and on dispose shuts that ThreadApi's
 * queues down and clears the static INSTANCE. The timers read pool.threadApi on every run, so
 * tasks arriving after dispose are dropped instead of executed.
 */
package common.gdx.thread;

import com.badlogic.gdx.utils.AsyncTimer;
import com.badlogic.gdx.utils.Timer;

import common.gdx.api.common.ThreadApi;
import common.gdx.app.AppAdapter;
import common.util.lang.LangHelper;

import java.util.ArrayList;

@Deprecated
public class AppThreadPool extends AppAdapter {
	public static AppThreadPool INSTANCE;

	static {
		ArrayList arrayList = new ArrayList();
	}

	public ThreadApi threadApi;

	public AppThreadPool() {
		INSTANCE = this;
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public void create() {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public void dispose() {
		INSTANCE = null;

		// Indices 0 to 3 are the ones ThreadApiImpl maps to its four executors, and for each it
		// shuts the executor down.
		if (this.threadApi != null) {
			this.threadApi.setPriority(0);
			this.threadApi.setPriority(1);
			this.threadApi.setPriority(2);
			this.threadApi.setPriority(3);
		}

		this.threadApi = null;
	}

	/**
	 * The empty delay body means Timer's request to postpone already scheduled tasks has no
	 * effect.
	 */
	public static class IgnoreDelayTimer extends Timer {
		@Override
		public void delay(long millis) {
		}
	}

	public static class PriorityZeroTimer extends AsyncTimer {
		public AppThreadPool pool;

		@Override
		public void onTaskRun(Timer.Task task) {
			ThreadApi threadApi = this.pool.threadApi;
			// Delay 0 and priority 0, which ThreadApiImpl routes to its network executor.
			if (threadApi != null)
				threadApi.runWithDelay(task, 0, 0);
		}

	}

	public static class PriorityOneTimer extends AsyncTimer {
		public AppThreadPool pool;

		@Override
		public void onTaskRun(Timer.Task task) {
			ThreadApi threadApi = this.pool.threadApi;
			// Delay 0 and priority 1, which ThreadApiImpl routes to its ui executor.
			if (threadApi != null)
				threadApi.runWithDelay(task, 0, 1);
		}

	}
}
