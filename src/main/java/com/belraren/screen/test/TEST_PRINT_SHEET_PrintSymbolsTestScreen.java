/*
 * A test screen whose component linking is done wholly by GenericScreen; it carries no class
 * annotations.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;

public class TEST_PRINT_SHEET_PrintSymbolsTestScreen extends GenericScreen<Object>
		implements IFieldNames.ITEST_PRINT_SHEET_PrintSymbolsTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
	}
}
