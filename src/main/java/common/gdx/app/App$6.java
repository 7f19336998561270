package common.gdx.app;

import com.belraren.Hboolean;
import com.belraren.ValueChange;

/**
 * Posts the runnable once, the first time the watched flag turns true, then detaches itself.
 */
public final class App$6 implements ValueChange {

	public final Hboolean source;
	public final String runnableName;
	public final Runnable runnable;

	public App$6(Hboolean condition, String tag, Runnable runnable) {
		this.source = condition;
		this.runnableName = tag;
		this.runnable = runnable;
	}

	@Override
	public void onChange(Object oldVal, Object nt) {

		// False values are ignored and the listener stays attached.
		if ((boolean) nt) {
			source.removeListener(this);
			App.postTagged(runnableName, runnable);
		}
	}
}
