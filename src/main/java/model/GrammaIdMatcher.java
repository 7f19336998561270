/*
 * Matches items by parent grammaId; val is unboxed, so null throws NullPointerException.
 */
package model;

import common.util.array.ObjectsCall;

public final class GrammaIdMatcher implements ObjectsCall<ZhGrammaItem, Integer> {
	@Override
	public boolean compare(ZhGrammaItem item, Integer val) {
		return item.grammaId == val;
	}
}
