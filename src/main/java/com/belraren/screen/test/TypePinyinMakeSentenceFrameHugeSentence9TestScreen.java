/*
 * Test screen that adds nothing to its parent: linkUIComponents just calls GenericScreen's
 * version, so all binding for these field names comes from the superclass.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TypePinyinMakeSentenceFrameHugeSentence9TestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameHugeSentence9TestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
