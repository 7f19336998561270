/*
 * Shows the popup for selecting more symbols to print, with a sample model from PopupTestScreen
 * chosen by the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.SelectMoreSymbolsToPrintPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SelectMoreSymbolsToPrintPopupTestScreen extends PopupTestScreen
		implements IFieldNames.ISelectMoreSymbolsToPrintPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// A PrintData type gets the object returned by PrintingApi.
		Object createPopupSampleFor = createPopupSampleFor(SelectMoreSymbolsToPrintPopup.class);
		
		screenApi.showPopupWithModel(SelectMoreSymbolsToPrintPopup.class, createPopupSampleFor);
	}
}
