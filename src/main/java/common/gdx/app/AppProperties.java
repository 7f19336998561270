/*
 * Shared property map whose getString returns a value only when it is a String, and null
 * otherwise.
 */
package common.gdx.app;

import java.util.HashMap;

public class AppProperties extends HashMap<Object, Object> {
	public String getString(String name) {
		final Object ret = super.get(name);
		if (ret instanceof String) {
			return (String) ret;
		}
		return null;
	}
}
