/*
 * Shows the processing please-wait popup with a sample model from PopupTestScreen, chosen by the
 * popup's resolved generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.PorcessingPleaseWaitPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PorcessingPleaseWaitPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IPorcessingPleaseWaitPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// The sample is built after the parent has linked the screen.
		Object createPopupSampleFor = createPopupSampleFor(PorcessingPleaseWaitPopup.class);
		
		screenApi.showPopupWithModel(PorcessingPleaseWaitPopup.class, createPopupSampleFor);
	}
}
