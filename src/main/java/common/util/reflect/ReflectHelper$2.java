package common.util.reflect;

import common.util.array.ObjectsCall;

public final class ReflectHelper$2 implements ObjectsCall {
	@Override
	public boolean compare(Object srcField, Object targetClas) {
		// Uses the object's runtime class, so srcField must be non-null.
		return ReflectHelper.isTypeCompatible(((Object) srcField).getClass(), (Class) targetClas);
	}

}
