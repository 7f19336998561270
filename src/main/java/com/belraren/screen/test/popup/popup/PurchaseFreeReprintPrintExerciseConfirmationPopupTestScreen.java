/*
 * Shows the free-reprint purchase confirmation popup for a print exercise, with a sample model
 * from PopupTestScreen chosen by the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.PurchaseFreeReprintPrintExerciseConfirmationPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IPurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// Some branches return shared objects from API singletons rather than new ones.
		Object createPopupSampleFor = createPopupSampleFor(PurchaseFreeReprintPrintExerciseConfirmationPopup.class);
		
		screenApi.showPopupWithModel(PurchaseFreeReprintPrintExerciseConfirmationPopup.class, createPopupSampleFor);
	}
}
