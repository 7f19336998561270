/*
 * A test screen that adds no logic of its own; linking its components is left entirely to the
 * GenericScreen implementation it calls.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TEST_PRINT_SHEET_OtherPinyinTestScreen extends GenericScreen<Object>
		implements IFieldNames.ITEST_PRINT_SHEET_OtherPinyinTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
	}
}
