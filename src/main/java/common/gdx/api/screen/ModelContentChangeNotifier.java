/*
 * Posted to the render thread by RefreshWatchdogCheck; fires ModelContentChangeDetected on the
 * ScreenApi reached through that check's watchdog.
 */
package common.gdx.api.screen;

public class ModelContentChangeNotifier implements Runnable {
	public final RefreshWatchdogCheck parent;

	public ModelContentChangeNotifier(RefreshWatchdogCheck parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.parent.screenApi.fireNotice(ScreenApi.ScreenApiEvent.ModelContentChangeDetected);
	}

}
