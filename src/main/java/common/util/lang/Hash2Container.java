/*
 * Pairs two objects as one key: equality compares o1 and o2 null-safely, and the hash code is
 * whatever the caller stored in the hash field.
 */
package common.util.lang;

public class Hash2Container {
	
	public Object o1, o2;
	public int hash;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (Hash2Container.class != obj.getClass())
			return false;
		Hash2Container other = (Hash2Container) obj;
		if (o1 == null ? other.o1 != null : !o1.equals(other.o1))
			return false;
		return o2 == null ? other.o2 == null : o2.equals(other.o2);
	}

	/**
	 * The hash is not computed from o1 and o2, so two equal containers must be given the same
	 * hash, or hash lookups will miss.
	 */
	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public String toString() {
		return "Hash2Container ["
				+ "o1=" + o1 + ", o2=" + o2 + ", hash=" + hash + "]";
	}

}
