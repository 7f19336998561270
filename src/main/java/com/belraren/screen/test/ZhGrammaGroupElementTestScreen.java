/*
 * Test screen with no behaviour of its own beyond the parent's linkUIComponents, which it calls
 * unchanged.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ZhGrammaGroupElementTestScreen extends GenericScreen<Object>
		implements IFieldNames.IZhGrammaGroupElementTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
