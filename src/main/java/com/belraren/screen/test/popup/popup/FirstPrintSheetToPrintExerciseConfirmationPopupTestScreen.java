/*
 * Shows FirstPrintSheetToPrintExerciseConfirmationPopup with the PrintData held by the PrintingApi
 * singleton.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.api.PrintingApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.FirstPrintSheetToPrintExerciseConfirmationPopup;
import com.belraren.model.print.PrintData;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class FirstPrintSheetToPrintExerciseConfirmationPopupTestScreen extends GenericScreen<Object>
		implements IFieldNames.IFirstPrintSheetToPrintExerciseConfirmationPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// printSymbolsQuickSelectToPrint runs first so the PrintData fetched next reflects it.
		// Swapping the two calls would pass data read before that step.
		PrintingApi.getInstance().printSymbolsQuickSelectToPrint();
		PrintData data = PrintingApi.getInstance().getPrintData();
		screenApi.showPopup(FirstPrintSheetToPrintExerciseConfirmationPopup.class, data);
	}
}
