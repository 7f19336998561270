package common.gdx;

import common.util.lang.LangHelper;

public final class GdxHelper$4 implements Runnable {
	@Override
	public void run() {
		// Fails on the main thread, and also whenever mainThread is still unset.
		LangHelper.validateWithMessage(!GdxHelper.isMainThread(), "Thread.currentThread() " + Thread.currentThread());
	}
}
