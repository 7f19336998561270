/*
 * Deprecated AbstractStorableWrapper subclass overriding put and toString.
 */
package common.serialize;

@Deprecated
public class AutoFlushStorabbleWrapper<M> extends AbstractStorableWrapper<M> {
	
	@Override
	public Object put(M key, Object e) {
		throw null;
	}

	@Override
	public String toString() {
		throw null;
	}

}
