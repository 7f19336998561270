/*
 * Looks up values in a flat array where each even slot holds a key and the next slot its value.
 */
package common.gdx;

public class ParamContainer {

	public Object[] params;

	public <T> T findValue(Object key) {
		if (params == null) return null;
		for (int i = 0; i < params.length; i += 2) {
			if (params[i].equals(key)) return (T) params[i + 1];
		}
		return null;
	}
}
