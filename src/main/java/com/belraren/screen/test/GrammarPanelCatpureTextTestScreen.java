/*
 * Test screen that binds the first entry of the dictionary's grammaZhList content as its model.
 * The lookup runs in the constructor. The call to link is deferred through GdxHelper.postRunnable,
 * so it runs in a later posted runnable rather than inside the constructor.
 */
package com.belraren.screen.test;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class GrammarPanelCatpureTextTestScreen extends GenericScreen<Object>
		implements IFieldNames.IGrammarPanelCatpureTextTestScreen.Names {
	public GrammarPanelCatpureTextTestScreen() {
		Object content = IArrayUtils.firstOfArray(WordsDatabaseApi.getInstance().DictionaryRes.grammaZhList.getContent());
		GdxHelper.postRunnable(new Runnable() {
			@Override
			public void run() {
				link(content);
			}
		});
	}
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

	}
}
