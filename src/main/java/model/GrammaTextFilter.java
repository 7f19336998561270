/*
 * Per-element predicate that accepts only items whose type is GrammaText; the index is ignored.
 */
package model;

import common.util.array.EachElementAction;

import model.ZhGrammaGroup.GrammaType;

public final class GrammaTextFilter implements EachElementAction<ZhGrammaItem> {
	@Override
	public boolean run(ZhGrammaItem t, int index) {
		return t.type == GrammaType.GrammaText;
	}
}
