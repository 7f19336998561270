package common.util;

import java.util.Iterator;

public final class IArrayUtils$1 implements Iterable {

	public final Iterator iterator;

	public IArrayUtils$1(Iterator iterator) {
		this.iterator = iterator;
	}

	@Override
	public Iterator iterator() {
		// Returns the same iterator on every call, so the Iterable can be traversed only once.
		return iterator;
	}

}
