package common.util.lang;

public final class LangHelper$22 implements Runnable {

	@Override
	public void run() {
		LangHelper.sleepQuietly(120000);
		new StringBuilder().append("Thread locked: ");
		throw null;
	}
}
