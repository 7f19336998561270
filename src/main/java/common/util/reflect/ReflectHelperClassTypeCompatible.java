/*
 * Adapts ReflectHelper.isTypeCompatible to the raw ObjectsCall interface, taking both arguments as
 * classes.
 */
package common.util.reflect;

import common.util.array.ObjectsCall;

public final class ReflectHelperClassTypeCompatible implements ObjectsCall {
	@Override
	public boolean compare(Object srcField, Object targetClas) {
		// An argument that is not a Class throws ClassCastException.
		return ReflectHelper.isTypeCompatible((Class<?>) srcField, (Class) targetClas);
	}

}
