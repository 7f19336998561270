package common.gdx.android;

import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseManagerEx;
import com.badlogic.gdx.utils.Array;

/**
 * The Android activity that hosts the App: keeps its backend configuration and purchase manager,
 * and hands every activity result on to the registered listeners.
 */
public class GdxAppActivity extends AndroidApplication {

	public AndroidApplicationConfiguration config;
	public PurchaseManagerEx purchaseManager;
	public final Array<Listener> activityListeners = new Array<Listener>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A listener may remove itself while it is called, so a copy is walked.
		for (Listener listener : activityListeners.toArray(Listener.class)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}
}
