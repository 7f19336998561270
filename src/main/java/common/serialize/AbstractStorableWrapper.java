/*
 * Deprecated AbstractSerializeStorable subclass. markDirty sets the inherited dirty flag, and
 * needsSave returns that flag when it is set. toString gives fixed text.
 * ByteArrayTestStorableWrapper and CompareBinaryStorableWrapper extend it.
 */
package common.serialize;

@Deprecated
public class AbstractStorableWrapper<M> extends AbstractSerializeStorable<M> {

	@Override
	public boolean load() {
		throw null;
	}

	@Override
	public void flushHelper() {
		throw null;
	}

	@Override
	public Object put(M key, Object e) {
		throw null;
	}
	
	public void markDirty() {
		dirty = true;
		throw null;
	}
	
	@Override
	public <T> T getAs(M key , Class<T> class1) {
		throw null;
	}

	@Override
	public <T> T getOrDefault(M key, T def) {
		throw null;
	}

	@Override
	public boolean flush() {
		
		throw null;
	}

	@Override
	public SerializeHelper getHelper() {
		throw null;
	}
	
	@Override
	public boolean needsSave() {
		boolean dirty = super.needsSave();
		if(!dirty) {
			throw null;
		}
		return dirty;
	}
	
	@Override
	public String toString() {
		return "AbstractStorableWrapper [storage=null]";
	}
	
	
}
