package common.gdx.android;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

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

	/**
	 * Gives the app the package's version (AppSettings.getVersionCode), as the desktop start gives its own, and
	 * the device's model, which the restore pack's header names.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.setProperty("deviceModel", Build.MODEL);
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			System.setProperty("versionCode", String.valueOf(info.versionCode));
			System.setProperty("versionName", String.valueOf(info.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			// the running package is always found
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A listener may remove itself while it is called, so a copy is walked.
		for (Listener listener : activityListeners.toArray(Listener.class)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}
}
