package common.gdx;

import com.badlogic.gdx.Gdx;

import common.util.lang.LangHelper;
import common.util.time.TimeLog;

// Runs the wrapped runnable once the target time is reached, re-posting itself until then.
public final class GdxHelper$2 implements Runnable {
	public final String tag;
	public final long end;
	public final Runnable runnable;

	public GdxHelper$2(long end, String tag, Runnable runnable) {
		this.end = end;
		this.tag = tag;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		// end is an absolute currentTimeMillis value. Until then this same instance re-posts
		// itself, so the runnable runs at most once.
		if (System.currentTimeMillis() >= end) {
			TimeLog.Event event1 = TimeLog.begin(tag, null);
			LangHelper.safeRun(runnable);
			TimeLog.end(event1);
		} else {
			Gdx.app.postRunnable(this);
		}
	}
}
