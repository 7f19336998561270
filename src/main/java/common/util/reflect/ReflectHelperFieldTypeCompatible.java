/*
 * Tests whether a Field's declared type fits a target class, with stricter matching for fields of
 * type Class.
 */
package common.util.reflect;

import common.util.array.ObjectsCall;

import java.lang.reflect.Field;

public final class ReflectHelperFieldTypeCompatible implements ObjectsCall {
	@Override
	public boolean compare(Object srcField, Object targetClas) {
		Field field = (Field) srcField;
		Class<?> fieldType = field.getType();
		// A Class-typed field matches only Class.class itself, where isTypeCompatible would also
		// accept Object.class. Other field types follow isTypeCompatible, so an int field matches
		// Integer.class.
		return fieldType == Class.class ? fieldType == (Class) targetClas : ReflectHelper.isTypeCompatible(fieldType, ((Class) targetClas));
	}

}
