/*
 * Shows the new-profile confirmation popup for data restore, with a sample model from
 * PopupTestScreen picked by the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.RestoreDataSelectNewProfileConfirmationPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RestoreDataSelectNewProfileConfirmationPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IRestoreDataSelectNewProfileConfirmationPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// The sample is built after the parent's linking and then passed unchanged to the popup.
		Object createPopupSampleFor = createPopupSampleFor(RestoreDataSelectNewProfileConfirmationPopup.class);
		
		screenApi.showPopupWithModel(RestoreDataSelectNewProfileConfirmationPopup.class, createPopupSampleFor);
	}
}
