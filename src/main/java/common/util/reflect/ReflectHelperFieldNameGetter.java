/*
 * Returns a field's name, the same result as ReflectHelper.fieldNameGetter.
 */
package common.util.reflect;

import common.util.interfaces.Callable;

import java.lang.reflect.Field;

public final class ReflectHelperFieldNameGetter implements Callable.CRP<String, Field> {
	@Override
	public String call(Field field) {
		return field.getName();	}
}
