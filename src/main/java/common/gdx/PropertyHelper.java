package common.gdx;

import common.gdx.app.App;

public class PropertyHelper {

	public static int getIntProperty(String key, int defValue) {
		String value = App.getProperty(key);
		// A missing or non-numeric value, such as "12a", returns defValue.
		if (value != null) {
			try {
				return Integer.parseInt(value);
			} catch (NumberFormatException e) {
				// not a number: fall back to the default
			}
		}
		return defValue;
	}
}
