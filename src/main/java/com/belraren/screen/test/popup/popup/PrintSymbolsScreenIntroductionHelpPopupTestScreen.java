/*
 * Shows the introduction help popup of the print symbols screen, with a sample model from
 * PopupTestScreen matched to the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.PrintSymbolsScreenIntroductionHelpPopup;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintSymbolsScreenIntroductionHelpPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IPrintSymbolsScreenIntroductionHelpPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// The sample's type is read from the popup class through ReflectHelper before the branch
		// chain runs.
		Object createPopupSampleFor = createPopupSampleFor(PrintSymbolsScreenIntroductionHelpPopup.class);
		
		screenApi.showPopupWithModel(PrintSymbolsScreenIntroductionHelpPopup.class, createPopupSampleFor);
	}
}
