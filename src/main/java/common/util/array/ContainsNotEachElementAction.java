/*
 * Returns the negation of ArrayUtils.arrayContains for the element and a null array; the index is
 * ignored.
 */
package common.util.array;

public class ContainsNotEachElementAction<T> implements EachElementAction<T> {
	@Override
	public boolean run(T object, int value) {
		return !ArrayUtils.arrayContains(object, (Object[]) null);
	}
}
