package common.gdx.utils;

import common.util.array.ObjectsCall;
import common.util.reflect.ReflectHelper;

public final class ArrayUtilsGDX$2 implements ObjectsCall<Object, Class[]> {
	@Override
	public boolean compare(Object a,Class[] b){
		// True when a's runtime class is compatible with any class in b.
		return ReflectHelper.isCompatibleWithAny(a.getClass(), b);
	}
}
