/*
 * Device platforms that AppSettings.platform can hold.
 */
package common.gdx;

public enum DevicePlatformType {

	android, samsung, amazon;

}
