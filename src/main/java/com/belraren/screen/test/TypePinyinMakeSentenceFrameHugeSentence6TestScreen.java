/*
 * A test screen without class annotations that leaves all component linking to GenericScreen.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;

public class TypePinyinMakeSentenceFrameHugeSentence6TestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameHugeSentence6TestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
	}
}
