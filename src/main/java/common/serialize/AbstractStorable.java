/*
 * Declares key-based get, default-get and put; getClassOf gives null for a null value.
 */
package common.serialize;

public abstract class AbstractStorable<M> {

	public abstract <T> T getAs(M key, Class<T> class1);

	public abstract <T> T getOrDefault(M key, T def);

	public abstract Object put(M key, Object e);

	public final Class<?> getClassOf(Object val) {
		return val != null ? val.getClass() : null;
	}

}
