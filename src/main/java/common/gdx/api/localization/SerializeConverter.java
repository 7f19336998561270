/*
 * Converts a value to the text written after "=" in a property line. Arrays become delimited
 * lists, Boolean false becomes an empty string, and anything else goes through String.valueOf.
 */
package common.gdx.api.localization;

import common.util.lang.StringHelper;

public class SerializeConverter {

	public static String convertToString(Object value) {
		Class<?> vc = value.getClass();

		if (vc.isArray()) {
			if (vc == String[].class) {
				String[] array = (String[]) value;
				// Switches the separator to '^' when StringHelper.containsChar reports a ',' in
				// the array, so elements holding commas stay apart.
				return StringHelper.join(array,
						StringHelper.containsChar(',', array) ?
						'^' : ',');
			} else if (vc == char[].class) {
				return StringHelper.join((char[]) value, ',');
			} else if (vc == int[].class) {
				return StringHelper.join((int[]) value, ',');
			}
			return StringHelper.join(value, ',');
		} else if (vc == Boolean.class || vc == boolean.class) {
			// False maps to ""; true falls through to "true".
			if (Boolean.FALSE.equals(value)) return "";
		}

		return String.valueOf(value);
	}

}
