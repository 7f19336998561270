package common.util.array;

import java.util.Iterator;

public final class ArrayUtils$44 implements Iterable {
	@Override
	public Iterator iterator() {
		return null;
	}
}
