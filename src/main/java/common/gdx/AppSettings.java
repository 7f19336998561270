/*
 * Reads integer settings through PropertyHelper and holds the platform type; a virtual width of -1
 * is treated as properties not yet initialized.
 */
package common.gdx;

import common.util.lang.LangHelper;

public class AppSettings {

	public static DevicePlatformType platform;

	public static int getVersionCode() {
		return common.gdx.PropertyHelper.getIntProperty("versionCode", 0);
	}

	public static int getVirtualWidth() {
		int value = common.gdx.PropertyHelper.getIntProperty("VIRTUAL_WIDTH", 480);
		if (value == -1) throw common.util.lang.LangHelper.failWith("properties not yet initialized");
		return value;
	}

}
