/*
 * Orders objects by one named field, from largest to smallest. The field is looked up by name on
 * the first object compared and then cached in cachedField. Later calls skip that lookup, so every
 * object this comparator sees must carry the same field.
 */
package common.util.reflect;

import java.lang.reflect.Field;
import java.util.Comparator;

public final class ReflectHelperFieldValueDescendingComparator implements Comparator {
	public Field cachedField;
	public final String fieldName;

	public ReflectHelperFieldValueDescendingComparator(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public int compare(Object o1, Object o2) {
		if (cachedField == null) {
			cachedField = ReflectHelper.findField(fieldName, o1);
		}
		Comparable<Object> v1 = ReflectHelper.getFieldValue(cachedField, o1);
		// Compares o2's value against o1's, which gives descending order.
		return ReflectHelper.<Comparable<Object>>getFieldValue(cachedField, o2).compareTo(v1);
	}

}
