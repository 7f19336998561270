/*
 * Shows the settings popup with a sample model that PopupTestScreen picks from the popup's generic
 * type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.SettingsPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SettingsPopupTestScreen extends PopupTestScreen implements IFieldNames.ISettingsPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// The parent links first.
		Object createPopupSampleFor = createPopupSampleFor(SettingsPopup.class);
		
		screenApi.showPopupWithModel(SettingsPopup.class, createPopupSampleFor);
	}
}
