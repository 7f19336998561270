/*
 * Orders objects by the value of a named field. The field is looked up by name on each object for
 * every comparison, with nothing cached. Numeric values are compared as floats, and character
 * sequences go through StringHelper.compare.
 */
package common.util.reflect;

import common.util.CalcUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.Comparator;

public final class ReflectHelperNumberOrTextComparator implements Comparator<Object> {
	public final String fieldName;

	public ReflectHelperNumberOrTextComparator(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public int compare(Object o1, Object o2) {

		Object v1 = ReflectHelper.getFieldValueByName(fieldName, o1);
		Object v2 = ReflectHelper.getFieldValueByName(fieldName, o2);
		// The type of v1 decides: numbers compare as floats, text through compareText, and any
		// other type fails.
		if (v1 instanceof Number) {
			// v2 is cast to the kind v1 turned out to be, so both objects must hold the same kind
			// of value.
			return CalcUtils.compareFloats(((Number) v1).floatValue(), ((Number) v2).floatValue());
		}
		if (v1 instanceof CharSequence) {
			return StringHelper.compare((CharSequence) v1, (CharSequence) v2);
		}
		LangHelper.failNotAllowedEmpty();
		// Throws if failNotAllowedEmpty returns, so no path leaves compare without a result or an
		// exception.
		throw null;
	}

}
