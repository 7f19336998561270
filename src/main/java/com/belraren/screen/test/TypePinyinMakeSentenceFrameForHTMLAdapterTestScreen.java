/*
 * A test screen that only calls the inherited component linking; it has no fields or other
 * methods.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameForHTMLAdapterTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
	}

}
