/*
 * Test screen that binds the lection with key "lection01.Greetings" as its model. The binding
 * happens in show, after the parent's show, so it is repeated every time the screen is shown.
 */
package com.belraren.screen.test;

import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class LectionMenuItemTestScreen extends GenericScreen<Object>
		implements IFieldNames.ILectionMenuItemTestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

	}

	@Override
	public void show() {
		super.show();
		link(LectionsSentencesMenuDataApi.getInstance().getLection("lection01.Greetings"));
	}

}
