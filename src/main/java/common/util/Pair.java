/*
 * Holds two public, mutable values; equals and hashCode both come from these values through
 * Objects, so nulls are allowed in either place.
 */
package common.util;

/** Two values held together. */
public class Pair<A, B> {

	public A first;
	public B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Pair)) {
			return false;
		}
		Pair<?, ?> p = (Pair<?, ?>) o;
		return java.util.Objects.equals(first, p.first) && java.util.Objects.equals(second, p.second);
	}

	/**
	 * Changing first or second after a pair is put in a hash set or map changes its hash.
	 */
	@Override
	public int hashCode() {
		return java.util.Objects.hash(first, second);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
