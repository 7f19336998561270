/*
 * Exposes ReflectHelper.findDeclaredField as a two-argument callable that finds a field by name at
 * any visibility up the superclass chain.
 */
package common.util.reflect;

import common.util.interfaces.Callable;

import java.lang.reflect.Field;

public final class ReflectHelperFieldByName implements Callable.CRPP<Field, String, Class> {

	@Override
	public Field call(String name, Class targetClass) {
		return ReflectHelper.findDeclaredField(name, targetClass);
	}

}
