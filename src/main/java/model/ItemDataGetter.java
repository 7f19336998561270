/*
 * Maps an item to its data string, returned untrimmed.
 */
package model;

import common.util.interfaces.Callable;

public final class ItemDataGetter implements Callable.CRP<String, ZhGrammaItem> {
	@Override
	public String call(ZhGrammaItem obj) {
		return obj.data;
	}
}
