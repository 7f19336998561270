package common.gdx.thread;

import com.badlogic.gdx.utils.Timer;

public class AppThreadPool$1 extends Timer {
	/**
	 * Calls to delay are ignored, so scheduled tasks keep their original times.
	 */
	@Override
	public void delay(long millis) {
	}
}
