/*
 * A test screen with no annotations whose only step is the inherited component linking.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;

public class TypePinyinMakeSentenceFrameHugeSentence7TestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameHugeSentence7TestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
	}
}
