package common.gdx.utils;

import common.util.array.ObjectsCall;
import common.util.reflect.ReflectHelper;

public final class ArrayUtilsGDX$1 implements ObjectsCall {
	@Override
	public boolean compare(Object a,Object b){
		// b must be a Class; true when a's runtime class is compatible with it.
		Class c = (Class) b;
		return ReflectHelper.isTypeCompatible(a.getClass(), c);
	}
}
