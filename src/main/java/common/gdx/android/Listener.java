package common.gdx.android;

import android.content.Intent;

/**
 * Told of the results that come back to the GdxAppActivity.
 */
public interface Listener {

	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Does nothing; subclasses override what they need.
	 */
	public static class Adapter implements Listener {
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		}
	}
}
