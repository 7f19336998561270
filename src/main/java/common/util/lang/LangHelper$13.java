package common.util.lang;

/**
 * safeRun returns false for a null task, so this does nothing.
 */
public final class LangHelper$13 implements Runnable {
	@Override
	public void run() {
		LangHelper.safeRun(null);
	}
}
