/*
 * Backs ThreadApi with four single-thread executors chosen by an index from 0 to 3: runWithDelay
 * submits a task to the chosen executor and setPriority shuts that executor down. Because each
 * executor has one thread, tasks sent to the same index run one at a time in submission order,
 * while different indices run in parallel. Threads come from createThread, which names them and
 * marks them daemon.
 */
package common.gdx.thread;

import common.gdx.api.common.ThreadApi;
import common.util.lang.LangHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

@Deprecated
public class ThreadApiImpl extends ThreadApi {

	public ExecutorService networkExecutor;
	public ExecutorService uiExecutor;
	public ExecutorService asyncThread1Executor;
	public ExecutorService asyncThread2Executor;

	public ThreadApiImpl() {
		this.networkExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return ThreadApiImpl.this.createThread(r, "NetworkAsyncThread", true);
			}
		});

		this.uiExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return ThreadApiImpl.this.createThread(r, "UiAsyncExecutor", true);
			}
		});
		this.asyncThread1Executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return ThreadApiImpl.this.createThread(r, "AsyncThread1", true);
			}
		});
		this.asyncThread2Executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return ThreadApiImpl.this.createThread(r, "AsyncThread2", true);
			}
		});
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public void setPriority(int priority) {
		// An index outside 0 to 3 leaves executor null, so the call does nothing.
		ExecutorService executor = null;

		// Shuts down the executor with the given index
		switch (priority) {
		case 0:
			executor = this.networkExecutor;
			break;
		case 1:
			executor = this.uiExecutor;
			break;
		case 2:
			executor = this.asyncThread1Executor;
			break;
		case 3:
			executor = this.asyncThread2Executor;
			break;
		}

		if (executor != null) {
			executor.shutdown();

			try {
				// A zero timeout makes this return at once; tasks submitted before shutdown still
				// run afterwards, but this call does not wait for them.
				executor.awaitTermination(0L, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				LangHelper.failWithCause("Couldn't shutdown async thread", e);
				throw null;
			}
		}
	}

	@Override
	public void runWithDelay(Runnable task, int delay, int priority) {
		// An index outside 0 to 3 matches no case and the task is discarded; after setPriority has
		// shut an index down, execute on that executor throws RejectedExecutionException.
		switch (priority) {
		case 0:
			this.networkExecutor.execute(task);
			break;
		case 1:
			this.uiExecutor.execute(task);
			break;
		case 2:
			this.asyncThread1Executor.execute(task);
			break;
		case 3:
			this.asyncThread2Executor.execute(task);
		}
	}

	public Thread createThread(Runnable task, String name, boolean daemon) {
		Thread thread = new Thread(task, name);
		// Daemon threads do not keep the JVM alive, so an executor that was never shut down does
		// not block exit.
		thread.setDaemon(daemon);
		return thread;
	}
}
