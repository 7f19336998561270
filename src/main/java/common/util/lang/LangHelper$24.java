package common.util.lang;

import common.util.array.ObjectsCall;

/**
 * Matches classes where annotation k is present, including inherited ones.
 */
public final class LangHelper$24 implements ObjectsCall {
	@Override
	public boolean compare(Object v, Object k) {
		Class clazz = (Class) v;
		Class annoType = (Class) k;
		return clazz.isAnnotationPresent(annoType);
	}
}
