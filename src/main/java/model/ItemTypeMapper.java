/*
 * Maps an item to its GrammaType field, which is null until assigned.
 */
package model;

import common.util.interfaces.Callable;

import model.ZhGrammaGroup.GrammaType;

public final class ItemTypeMapper implements Callable.CRP<GrammaType, ZhGrammaItem> {
	@Override
	public GrammaType call(ZhGrammaItem obj) {
		return obj.type;
	}
}
