/*
 * Shows the print exercise purchase confirmation popup with a sample model from PopupTestScreen,
 * picked by the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.PurchasePrintExerciseConfirmationPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PurchasePrintExerciseConfirmationPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IPurchasePrintExerciseConfirmationPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// The parent must link first; the sample is built afterwards.
		Object createPopupSampleFor = createPopupSampleFor(PurchasePrintExerciseConfirmationPopup.class);
		
		screenApi.showPopupWithModel(PurchasePrintExerciseConfirmationPopup.class, createPopupSampleFor);
	}
}
