/*
 * Builds a new ExampleS item from a string, storing the text as data only after WordsDatabaseApi's
 * toSimplified has processed it.
 */
package model;

import com.belraren.api.WordsDatabaseApi;

import common.util.interfaces.Callable;

import model.ZhGrammaGroup.GrammaType;

public final class ExampleSFactory implements Callable.CRP<ZhGrammaItem, String> {
	@Override
	public ZhGrammaItem call(String obj) {
		ZhGrammaItem item = new ZhGrammaItem();
		item.data = obj;
		item.type = GrammaType.ExampleS;
		item.data = WordsDatabaseApi.getInstance().toSimplified(item.data);
		return item;
	}
}
