package common.gdx;

import common.util.lang.LangHelper;

public final class GdxHelper$3 implements Runnable {

	@Override
	public void run() {
		// Runs inline only when already on the main thread; otherwise it posts instead.
		if (GdxHelper.isMainOrPost(null)) LangHelper.safeRun(null);
	}
}
