package common.gdx;

import common.util.lang.LangHelper;

public final class GdxHelper$7 implements Runnable {
	public final Exception exception;

	public GdxHelper$7(Exception exception) {
		this.exception = exception;
	}

	@Override
	public void run() {
		// Always throws, passing the stored exception to failCause.
		throw LangHelper.failCause(exception);
	}
}
