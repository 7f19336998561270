/*
 * Returns what ArrayUtils.arrayContains gives for the element and a null array; the index is
 * ignored.
 */
package common.util.array;

public class ContainsEachElementAction<T> implements EachElementAction<T> {
	@Override
	public boolean run(T object, int value) {
		return ArrayUtils.arrayContains(object, (Object[]) null);
	}
}
