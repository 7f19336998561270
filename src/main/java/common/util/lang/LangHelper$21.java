package common.util.lang;

public final class LangHelper$21 implements Runnable {
	@Override
	public void run() {
		try {
			LangHelper.safeRun(null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		throw null;
	}
}
