/*
 * Equality test for array searches that matches a String key against a DataSet's rowName using
 * StringHelper.isEqual.
 */
package common.gdx.api.localization;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class RowNameMatcher implements ObjectsCall {
	@Override
	public boolean compare(Object x, Object y) {
		return StringHelper.isEqual((String) x, ((XLSApi.DataSet) y).rowName);
	}

}
