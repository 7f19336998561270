/*
 * Shows the restart-app popup with a sample model that PopupTestScreen picks from the popup's
 * generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.RestartAppPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RestartAppPopupTestScreen extends PopupTestScreen implements IFieldNames.IRestartAppPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// The parent links first.
		Object createPopupSampleFor = createPopupSampleFor(RestartAppPopup.class);
		
		screenApi.showPopupWithModel(RestartAppPopup.class, createPopupSampleFor);
	}
}
