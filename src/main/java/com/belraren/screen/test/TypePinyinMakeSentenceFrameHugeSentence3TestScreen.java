/*
 * A test screen carrying @InstanceCreate and @NameToClass that adds nothing to the component
 * linking done by GenericScreen.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TypePinyinMakeSentenceFrameHugeSentence3TestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameHugeSentence3TestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
	}
}
