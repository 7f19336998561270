/*
 * Matches items whose untrimmed data equals the given string, using StringHelper.isEqual.
 */
package model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class DataEqualsMatcher implements ObjectsCall<ZhGrammaItem, String> {
	@Override
	public boolean compare(ZhGrammaItem gg, String val) {
		return StringHelper.isEqual(gg.data, val);
	}
}
