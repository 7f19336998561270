/*
 * Tests an object's runtime class against a target class with isTypeCompatible, so an Integer
 * object matches both Integer.class and int.class.
 */
package common.util.reflect;

import common.util.array.ObjectsCall;

public final class ReflectHelperObjectTypeCompatible implements ObjectsCall {
	@Override
	public boolean compare(Object srcField, Object targetClas) {
		return ReflectHelper.isTypeCompatible(srcField.getClass(), (Class) targetClas);
	}

}
