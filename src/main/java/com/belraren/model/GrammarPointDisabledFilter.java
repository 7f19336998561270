/*
 * Element filter that answers true for each grammar point whose enabled flag is false.
 */
package com.belraren.model;

import common.util.array.EachElementAction;

public final class GrammarPointDisabledFilter implements EachElementAction<GrammarPointData> {

	@Override
	public boolean run(GrammarPointData t, int arrayIndex) {

		return !t.enabled;
	}

}
