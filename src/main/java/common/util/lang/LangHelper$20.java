package common.util.lang;

public final class LangHelper$20 implements Runnable {
	@Override
	public void run() {
		throw null;
	}
}
