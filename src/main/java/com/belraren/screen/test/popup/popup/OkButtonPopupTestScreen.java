/*
 * Shows the OK button popup with a sample model that PopupTestScreen picks from the popup's
 * generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.OkButtonPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class OkButtonPopupTestScreen extends PopupTestScreen implements IFieldNames.IOkButtonPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// Runs after the parent's linking.
		Object createPopupSampleFor = createPopupSampleFor(OkButtonPopup.class);
		
		screenApi.showPopupWithModel(OkButtonPopup.class, createPopupSampleFor);
	}
}
