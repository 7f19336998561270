/*
 * Gives default answers for platform queries and actions: most device queries return null or false
 * and most actions do nothing, while country, time and the file methods give real results through
 * the JVM and Gdx. Callers reach the registered handler through getInstance. The networkConnected
 * flag is the state behind isNetworkConnected. getExternalOrCachedFile builds on getExternalFile
 * and getCachedFile to choose a usable file location.
 */
package com.api;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.belraren.Hboolean;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;

import java.io.File;
import java.util.Locale;

@Keep
@InstanceCreate
public class PlatformApi extends AppHandler {
    public final Hboolean disableToasts = new Hboolean(false);
    public String startNotificationId;

    /**
     * Starts true, so the network counts as connected until something sets the flag false.
     */
    public final Hboolean networkConnected = new Hboolean(true);

    /**
     * Looks the handler up through App.findApi keyed by this class.
     */
    public static PlatformApi getInstance() {
        return App.findApi(PlatformApi.class);
    }

    public String getCountryCode() {
        // Read from the JVM default locale, not from the device or the network.
        return Locale.getDefault().getCountry();
    }

    public String getAdvertisingId() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public File getCachedFile(final String file) {
        return null;
    }

    public FileHandle getExternalFile(String filename) {
        FileHandle file = Gdx.files.external(filename);
        // An existing file is checked for its own permissions; a file not yet created is judged by
        // the external storage root instead, so it can still be returned.
        File storage = file.exists() ? file.file() : getExternalStorageDirectory();
        boolean readWrite = storage.canRead() && storage.canWrite();
        return readWrite ? file : null;
    }

    // falls back to the cache directory when external storage can't be used; null when there is
    // no cache directory either (getCachedFile gives null here)
    public FileHandle getExternalOrCachedFile(String filename) {
        FileHandle file = null;
        // External storage is tried only when Gdx reports it available; a null from
        // getExternalFile also leads to the cache.
        if (Gdx.files.isExternalStorageAvailable()) {
            file = getExternalFile(filename);
        }
        if (file == null) {
            // The cache path gets an "external/" prefix, so "save.dat" is looked up as
            // "external/save.dat".
            File cached = getCachedFile("external/" + filename);
            file = cached == null ? null : new FileHandle(cached);
        }
        return file;
    }

    public File getExternalStorageDirectory() {
        return new File(Gdx.files.getExternalStoragePath());
    }

    public String getIdentifierForVendor() {
        return null;
    }

    public String getInstalledByAppName() {
        return null;
    }

    public boolean isAppInstalled(String appProtocol) {
        return false;
    }

    public boolean isExternalStorageAvailable() {
        try {
            // Uses the same check as getExternalFile on the fixed name test.txt; any exception is
            // printed and counted as unavailable.
            FileHandle file = Gdx.files.external("test.txt");
            File storage = file.exists() ? file.file() : getExternalStorageDirectory();
            return storage.canRead() && storage.canWrite();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isMusicActive() {
        return false;
    }

    public boolean isNetworkConnected() {
        return networkConnected.equalsTrue();
    }

    public boolean isScreenCutOut() {
        return false;
    }

    public String[] listLocalNetworkAddresses() {
        return null;
    }

    public String memoryDump(final String className) {
        return null;
    }

    public void openMarketAppPage(String packageId) {
        // Only on desktop is the store page opened: packageId "a.b" gives the URL ending
        // "?id=a.b". Elsewhere nothing happens.
        if (GdxHelper.isDesktop()) {
            Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + packageId);
        }
    }

    public long querySystemTime(String host) {
        // The host is ignored; the local clock is returned in milliseconds since the epoch.
        return System.currentTimeMillis();
    }

    public void restartApp() {
    }

    public void savePngFile(byte[] pngFile, String filename) {
        System.out.println("PlatformApi.storePngFile() " + filename);
    }

    public void shareFile(FileHandle file) {
        System.out.println("PlatformApi.storePngFile() " + file.name());
    }

    public void showToast(final String text) {
    }

    public void showToast(final String text, final String subText) {
    }
}
