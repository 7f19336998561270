/*
 * Shows the popup that offers a choice between new and existing data on restore, with a sample
 * model from PopupTestScreen picked by the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.RestoreDataDetectedSelectNewOrExistedPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RestoreDataDetectedSelectNewOrExistedPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IRestoreDataDetectedSelectNewOrExistedPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// A RestorePackHeader type gets a new header from FileResourcesLoadingApi.
		Object createPopupSampleFor = createPopupSampleFor(RestoreDataDetectedSelectNewOrExistedPopup.class);
		
		screenApi.showPopupWithModel(RestoreDataDetectedSelectNewOrExistedPopup.class, createPopupSampleFor);
	}
}
