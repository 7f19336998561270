/*
 * Shows ConfirmLectionReadPurchasePopup for a lection fetched from LectionsSentencesMenuDataApi,
 * extending GenericScreen rather than PopupTestScreen.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.ConfirmLectionReadPurchasePopup;
import com.belraren.model.LectionSettings;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ConfirmLectionReadPurchasePopupTestScreen extends GenericScreen<Object>
		implements IFieldNames.IConfirmLectionReadPurchasePopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		LectionsSentencesMenuDataApi api = LectionsSentencesMenuDataApi.getInstance();
		// The lection comes from debugGetRandomNotStartedLection on the API singleton and is
		// passed as the popup's argument as is.
		LectionSettings lection = api.debugGetRandomNotStartedLection();
		screenApi.showPopup(ConfirmLectionReadPurchasePopup.class, lection);
	}
}
