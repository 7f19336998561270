/*
 * Empty test screen whose linkUIComponents only delegates to GenericScreen, leaving every binding
 * to the superclass and the field names this class implements.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TypePinyinMakeSentenceFrameHugeSentenceTestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameHugeSentenceTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
