package com.belraren.model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

/**
 * Matches a grammar point whose symbol equals the given string, going through
 * StringHelper.isEqual.
 */
public final class GrammarPointSymbolMatcher implements ObjectsCall<GrammarPointData, String> {

	@Override
	public boolean compare(GrammarPointData data, String s2) {

		return StringHelper.isEqual(data.symbol, s2);
	}

}
