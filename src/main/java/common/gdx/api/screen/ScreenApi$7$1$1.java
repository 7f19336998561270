package common.gdx.api.screen;

/**
 * Raises the model-change notice on the main thread.
 */
public class ScreenApi$7$1$1 implements Runnable {
	public final ScreenApi$7$1 parent;

	public ScreenApi$7$1$1(ScreenApi$7$1 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.parent.screenApi.fireNotice(ScreenApi.ScreenApiEvent.ModelContentChangeDetected);
	}

}
