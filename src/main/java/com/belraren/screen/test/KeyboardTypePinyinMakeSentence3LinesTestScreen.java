/*
 * Test screen with no setup of its own: linkUIComponents only calls the GenericScreen version, so
 * layout and data come from the base class.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class KeyboardTypePinyinMakeSentence3LinesTestScreen extends GenericScreen<Object>
		implements IFieldNames.IKeyboardTypePinyinMakeSentence3LinesTestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

}
