package common.serialize;

@Deprecated
public class MixedIntStorableWrapper<M> extends AbstractStorableWrapper<M> {
	
	/**
	 * Integer values branch separately. In getOrDefault a null default takes the non-Integer
	 * path.
	 */
	@Override
	public Object put(M key, Object value) {
		if (!(value instanceof Integer)) {
			throw null;
		}
		throw null;
	}
	
	@Override
	public <T> T getAs(M id, Class<T> cls) {
		if (cls == Integer.class) {
			throw null;
		}
		throw null;
	}
	
	@Override
	public <T> T getOrDefault(M key, T defaultValue) {
		if (defaultValue != null && defaultValue.getClass() == Integer.class) {
			throw null;
		}
		throw null;
	}
}
