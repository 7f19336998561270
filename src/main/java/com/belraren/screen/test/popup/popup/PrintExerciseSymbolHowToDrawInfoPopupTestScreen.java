/*
 * Shows the how-to-draw info popup for a print exercise symbol, with a sample model from
 * PopupTestScreen matched to the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.PrintExerciseSymbolHowToDrawInfoPopup;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintExerciseSymbolHowToDrawInfoPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IPrintExerciseSymbolHowToDrawInfoPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// A model type with no branch in createSampleFor goes to failNotAllowed.
		Object createPopupSampleFor = createPopupSampleFor(PrintExerciseSymbolHowToDrawInfoPopup.class);
		
		screenApi.showPopupWithModel(PrintExerciseSymbolHowToDrawInfoPopup.class, createPopupSampleFor);
	}
}
