/*
 * Orders objects by a field named at construction. The field is looked up on the first object
 * compared and reused, values are compared through Comparable, and a null sorts before a non-null
 * value.
 */
package common.util.reflect;

import common.util.CalcUtils;

import java.lang.reflect.Field;
import java.util.Comparator;

public final class ReflectHelperFieldValueComparator implements Comparator {
	/**
	 * Set from o1's class on the first compare, so every later object must be an instance of that
	 * field's declaring class.
	 */
	public Field cachedField;
	public final String fieldName;

	public ReflectHelperFieldValueComparator(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public int compare(Object o1, Object o2) {
		if (cachedField == null) {
			cachedField = ReflectHelper.findField(fieldName, o1);
		}
		Comparable<Object> v1 = ReflectHelper.getFieldValue(cachedField, o1);
		Comparable<Object> v2 = ReflectHelper.getFieldValue(cachedField, o2);
		// If either value is null, CalcUtils.compareInts compares -1 for null with 1 for non-null.
		// A null first value against a non-null second compares -1 with 1, and two nulls compare
		// -1 with -1.
		return v1 != null && v2 != null ? v1.compareTo(v2) : CalcUtils.compareInts(v1 == null ? -1: 1, v2 != null ? 1: -1);
	}

}
