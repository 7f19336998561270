/*
 * Declares a generic predicate whose single method accepts or rejects an item.
 */
package common.util.lang;

public interface Filter<E> {

	boolean accept(E item);

	static class RegexStringFilter implements Filter<String> {

		@Override
		public boolean accept(String str) {
			throw null;
		}

	}

}
