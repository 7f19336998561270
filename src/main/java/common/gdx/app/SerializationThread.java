/*
 * Executor whose commands all go to one static task executor, shared by every instance and created
 * on the first execute. Creating it also queues ReadCurrentThread and adds FailOnDispose, which
 * calls LangHelper.failNotAllowedEmpty when the libGDX application is disposed.
 */
package common.gdx.app;

import com.badlogic.gdx.Gdx;

import common.util.lang.LangHelper;
import common.util.lang.TaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class SerializationThread implements Executor {

	public static ScheduledExecutorService executor;

	public SerializationThread() {
	}

	@Override
	public void execute(Runnable command) {

		if (null == executor) {

			TaskExecutor created = LangHelper.newTaskExecutor("WorkingDocument", 1);
			executor = created;
			created.execute(new ReadCurrentThread());

			Gdx.app.addLifecycleListener(new FailOnDispose());
		}
		executor.execute(command);

	}

	public static final class ReadCurrentThread implements Runnable {

		@Override
		public void run() {
			Thread t = Thread.currentThread();
		}
	}

	public static final class FailOnDispose extends LifecycleListenerAdapter {

		@Override
		public void dispose() {
			LangHelper.failNotAllowedEmpty();
		}
	}
}
