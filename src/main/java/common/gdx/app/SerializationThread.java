package common.gdx.app;

import com.badlogic.gdx.Gdx;

import common.util.lang.LangHelper;
import common.util.lang.TaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The executor is created on the first execute and shared by every instance through the static
 * field.
 */
public class SerializationThread implements Executor {

	public static ScheduledExecutorService executor;

	public SerializationThread() {
	}

	@Override
	public void execute(Runnable command) {

		if (null == executor) {

			TaskExecutor created = LangHelper.newTaskExecutor("WorkingDocument", 1);
			executor = created;
			created.execute(new SerializationThread$1());

			// After the executor exists, application dispose calls LangHelper.fail.
			Gdx.app.addLifecycleListener(new SerializationThread$2());
		}
		executor.execute(command);

	}
}
