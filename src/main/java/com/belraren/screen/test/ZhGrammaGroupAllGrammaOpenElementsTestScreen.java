/*
 * Placeholder test screen. The override forwards straight to GenericScreen.linkUIComponents and
 * adds no data, so the screen shows only what the parent binds.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ZhGrammaGroupAllGrammaOpenElementsTestScreen extends GenericScreen<Object>
		implements IFieldNames.IZhGrammaGroupAllGrammaOpenElementsTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
