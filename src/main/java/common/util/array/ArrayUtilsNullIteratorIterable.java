/*
 * An Iterable whose iterator method returns null instead of an iterator.
 */
package common.util.array;

import java.util.Iterator;

public final class ArrayUtilsNullIteratorIterable implements Iterable {
	@Override
	public Iterator iterator() {
		return null;
	}
}
