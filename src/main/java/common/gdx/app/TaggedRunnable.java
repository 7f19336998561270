/*
 * Pooled Runnable wrapper. run times the task under its tag with TimeLog, runs it through
 * LangHelper.safeRun and then offers itself back to the pool, whose reset clears tag and task. The
 * static block also registers the pool in PoolLv1.pools under this class.
 */
package common.gdx.app;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;
import common.util.time.TimeLog;

public class TaggedRunnable implements Runnable {
	public static final ObjPool<TaggedRunnable> pool;

	static {
		ObjPool<TaggedRunnable> created = new ObjPool<TaggedRunnable>() {

			@Override
			public TaggedRunnable create() {
				return new TaggedRunnable();
			}

			@Override
			public void resetObject(TaggedRunnable o) {

				o.tag = null;
				o.task = null;
			}
		};
		PoolLv1.pools.put(TaggedRunnable.class, created);
		pool = created;
	}

	public String tag;
	public Runnable task;

	public TaggedRunnable() {

	}

	@Override
	public void run() {
		final TimeLog.Event evt = TimeLog.begin(tag, null);
		LangHelper.safeRun(task);
		TimeLog.end(evt);

		// After this the instance may be handed out again, so it must not be run or changed by the
		// poster.
		pool.offer(this);
	}
}
