/*
 * Test screen with no logic of its own. Its override only calls super.linkUIComponents(), and
 * unlike its siblings it has no @NameToClass annotation.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TypePinyinMakeSentenceFrameTestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
