package common.gdx.app;

import common.util.lang.LangHelper;

public final class SerializationThread$2 extends LifecycleListenerAdapter {

	@Override
	public void dispose() {
		// Calls LangHelper.fail when the application is disposed.
		LangHelper.failNotAllowedEmpty();
	}
}
