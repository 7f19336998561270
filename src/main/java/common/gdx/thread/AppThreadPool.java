package common.gdx.thread;

import common.gdx.api.common.ThreadApi;
import common.gdx.app.AppAdapter;
import common.util.lang.LangHelper;

import java.util.ArrayList;

@Deprecated
public class AppThreadPool extends AppAdapter {
	public static AppThreadPool INSTANCE;

	static {
		ArrayList arrayList = new ArrayList();
	}

	public ThreadApi threadApi;

	public AppThreadPool() {
		INSTANCE = this;
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public void create() {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public void dispose() {
		// The static reference is cleared before the executors stop.
		INSTANCE = null;

		// With ThreadApiImpl, each call shuts down one executor, indexes 0 to 3.
		if (this.threadApi != null) {
			this.threadApi.setPriority(0);
			this.threadApi.setPriority(1);
			this.threadApi.setPriority(2);
			this.threadApi.setPriority(3);
		}

		this.threadApi = null;
	}

}
