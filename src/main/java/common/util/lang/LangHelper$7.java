package common.util.lang;

public final class LangHelper$7 implements Runnable {
	@Override
	public void run() {
		throw null;
	}
}
