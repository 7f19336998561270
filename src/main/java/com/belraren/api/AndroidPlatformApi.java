/*
 * Implements Android platform services: cache files, install checks, store links, restart, heap
 * dumps, saving PNGs, sharing files and toasts. setup must run before these, since they read the
 * app or context fields it fills from Gdx.app. Saving and sharing start a system activity for a
 * result and register a listener on the activity's listener list. That listener acts only on its
 * own request code, removes itself, then handles the outcome. Heap dumps written to the cache are
 * passed on to shareFile.
 */
package com.belraren.api;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Debug;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.common.debug.DebugUtils;

import common.gdx.android.GdxAppActivity;
import common.gdx.android.Listener;
import common.gdx.app.SetupListener;
import common.util.array.ArrayUtils;
import common.util.io.IOHelper;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

@SuppressWarnings("unused")
public class AndroidPlatformApi extends PlatformApi implements SetupListener {

	public static final int REQUEST_SAVE_PNG = Math.abs(-1862696914);
	/**
	 * Authority passed to FileProvider.getUriForFile; it has to match a provider declared for the
	 * app.
	 */
	public static String FILE_PROVIDER_AUTHORITY = "com.belraren.fileprovider";
	public static final int REQUEST_SHARE_FILE = Math.abs(-1273737732);

	/**
	 * After setup both fields refer to the same activity.
	 */
	public GdxAppActivity context, app;

	@Override
	public File getCachedFile(String relPath) {
		File file;
		if (StringHelper.isEmpty(relPath)) {
			file = app.getCacheDir();
		} else {
			file = new File(app.getCacheDir(), relPath);
			FileUtils.ensureParentDir(file);
		}
		return file;
	}

	@Override
	public boolean isAppInstalled(String appName) {
		PackageManager pm = app.getPackageManager();
		try {
			// Only whether the lookup succeeds matters; the returned info is not used.
			pm.getPackageInfo(appName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Incremented on every dump, so dumps from the same run get distinct names even with equal
	 * timestamps.
	 */
	public static int dumpCounter = 0;

	@Override
	public String memoryDump(String paramString) {
		super.memoryDump(paramString);
		try {
			// For example, "heap" as the first dump gives heap_0_<timestamp>_.hprof.
			String fileName = paramString + "_" + (dumpCounter++) + "_" + DebugUtils.timestamp() + "_.hprof";
			FileHandle sdFile = PlatformApi.getInstance().getExternalFile(fileName);
			String filePath;
			File cacheFile = null;
			// An external file is used when one is returned. Otherwise the dump goes to the cache,
			// and only cache dumps are shared afterwards.
			if (sdFile != null) {
				filePath = sdFile.path();
			} else {
				cacheFile = getCachedFile(fileName);
				filePath = cacheFile.getPath();
			}
			System.out.println("DebugUtils.memoryDump() " + filePath);
			System.gc();
			Debug.dumpHprofData(filePath);
			if (cacheFile != null) {
				String size = StringHelper.formatSize(cacheFile.length());
				System.out.println("HeapDump.dumpHeap(cache) " + size + " " + filePath);
			} else {
				String size = StringHelper.formatSize(sdFile.length());
				System.out.println("HeapDump.dumpHeap(sd) " + size + " " + sdFile.name());
			}
			if (cacheFile != null) {
				shareFile(new FileHandle(cacheFile));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always returns null, also after a failure has been caught and printed.
		return null;
	}

	@Override
	public void openMarketAppPage(String appId) {
		String marketAppUrl = "market://details?id=" + appId;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketAppUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			app.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no app handles market URIs, the store's web page for the same id is opened
			// instead.
			String url = "https://play.google.com/store/apps/details?id=" + appId;
			app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	@Override
	public void restartApp() {
		Context context = app;
		// The alarm relaunches this activity class about 2 seconds after the exit.
		// FLAG_CANCEL_CURRENT replaces any earlier restart intent with the same request code.
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 123456, new Intent(context, app.getClass()),
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr =
				(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, mPendingIntent);
		Gdx.app.exit();
	}

	public static void writeToUri(AndroidPlatformApi api, Uri fileUri, byte[] data)
			throws FileNotFoundException, IOException {
		api.save(fileUri, data);
	}

	/**
	 * Writes the whole array to the URI through the content resolver. The stream is closed even
	 * when the write throws, and exceptions reach the caller.
	 */
	private void save(Uri fileUri, byte[] data)
			throws FileNotFoundException, IOException {
		OutputStream outputStream = null;
		try {
			outputStream = app.getContentResolver().openOutputStream(fileUri);
			outputStream.write(data);
		} finally {
			IOHelper.closeQuietly(outputStream);
		}
	}

	@Override
	public void savePngFile(final byte[] dataArray, final String fileName) {
		System.out.println("AndroidPlatformApi.savePngFile() " + fileName + " size " + ArrayUtils.lengthOfBytes(dataArray));
		// The listener is registered before the picker starts, so it is in place when the result
		// comes back.
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Listener.Adapter onResult = new Listener.Adapter() {
					@Override
					public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
						super.onActivityResult(requestCode, resultCode, resultData);
						System.out.println(">>> AndroidPlatformApi.RESULT CODE1 " + resultCode);
						// Results with other request codes are ignored, and the listener stays
						// registered.
						if (requestCode == REQUEST_SAVE_PNG) {
							app.activityListeners.removeValue(this, true);
							System.out.println(">>> AndroidPlatformApi.RESULT CODE2 " + resultCode);
							if (resultCode != Activity.RESULT_OK) {
								showToast("Failure with result code: " + resultCode);
								return;
							}
							Uri fileUri;
							try {
								// The chosen document's URI receives the PNG bytes; any failure is
								// rethrown unchecked from the result callback.
								fileUri = resultData.getData();
								AndroidPlatformApi.writeToUri(AndroidPlatformApi.this, fileUri, dataArray);
							} catch (Exception e) {
								LangHelper.rethrowUnchecked(e);
							}
						}
					}
				};
				app.activityListeners.add(onResult);
				Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
				intent.setType("image/png");
				intent.putExtra(Intent.EXTRA_TITLE, fileName);
				app.startActivityForResult(intent, REQUEST_SAVE_PNG);
			}
		});
	}

	@Override
	public void setup() {
		app = (GdxAppActivity) Gdx.app;
		context = app;
	}

	@Override
	public void shareFile(FileHandle handle) {
		System.out.println(">>> AndroidPlatformApi.SHARE_FILE " + handle);
		// The file is first copied into the cache under image/<name>, e.g. shot.png becomes
		// cache/image/shot.png, because FileProvider serves the URI for that copy.
		String ref = "image/" + handle.name();
		File targetFile = getCachedFile(ref);
		FileUtils.copyStreamToFile(handle.read(), targetFile);
		final Uri fileUri = FileProvider.getUriForFile(this.context, FILE_PROVIDER_AUTHORITY, targetFile);
		ShareCompat.IntentBuilder shareIntentBuilder = new ShareCompat.IntentBuilder(context);
		// Only a png extension, in any case, is shared as image/png; anything else is shared as a
		// generic byte stream.
		String shareMIME = "png".equalsIgnoreCase(handle.extension()) ? "image/png" : "application/octet-stream";
		shareIntentBuilder.setType(shareMIME);
		shareIntentBuilder.setStream(fileUri);
		String mShareMessage = "Share image with application";
		Intent intent = shareIntentBuilder.getIntent();
		// The read grant goes on the chooser intent so the receiving app can open the content URI.
		intent = Intent.createChooser(intent, mShareMessage).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Listener.Adapter onResult = new Listener.Adapter() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
				super.onActivityResult(requestCode, resultCode, resultData);
				System.out.println(">>> AndroidPlatformApi.SHARE_FILE RESULT CODE1 " + resultCode);
				if (requestCode == REQUEST_SHARE_FILE) {
					app.activityListeners.removeValue(this, true);
					System.out.println(">>> AndroidPlatformApi.SHARE_FILE RESULT CODE2 " + resultCode);
					if (resultCode != Activity.RESULT_OK) {
						// A share through the chooser does not report a result, so this is only logged.
						System.out.println(">>> AndroidPlatformApi.SHARE_FILE no result reported: " + resultCode);
					}
				}
			}
		};
		app.activityListeners.add(onResult);
		context.startActivityForResult(intent, REQUEST_SHARE_FILE);
	}

	@Override
	public void showToast(final String string) {
		// Posted to the UI thread, so callers on other threads can use it.
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, string, Toast.LENGTH_LONG).show();
			}
		});
	}

}
