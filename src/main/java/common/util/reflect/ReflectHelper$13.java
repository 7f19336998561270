package common.util.reflect;

import common.util.interfaces.Callable;

import java.lang.reflect.Field;

/**
 * Maps a field to its name for lookups keyed by name.
 */
public final class ReflectHelper$13 implements Callable.CRP<String, Field> {
	@Override
	public String call(Field obj) {
		return obj.getName();	}
}
