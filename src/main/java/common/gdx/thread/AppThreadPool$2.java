package common.gdx.thread;

import com.badlogic.gdx.utils.AsyncTimer;
import com.badlogic.gdx.utils.Timer;

import common.gdx.api.common.ThreadApi;

public class AppThreadPool$2 extends AsyncTimer {
	public AppThreadPool pool;

	@Override
	public void onTaskRun(Timer.Task task) {
		ThreadApi threadApi = this.pool.threadApi;
		if (threadApi != null)
			threadApi.runWithDelay(task, 0, 0);
	}

}
