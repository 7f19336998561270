package model;

import common.util.IArrayUtils;

import java.util.ArrayList;

public final class ZhGrammaGroup$19 implements common.util.interfaces.Callable.CP2 {

	@Override
	public void call(Object t, Object u) {
		model.ZhGrammaGroup group = (ZhGrammaGroup) t;
		ArrayList<ZhGrammaItem> list = (ArrayList<ZhGrammaItem>) u;
		// Appends to the existing items. Earlier items still win in findItem.
		IArrayUtils.addAllList(group.items, list);
	}
 
}
