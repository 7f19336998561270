/*
 * Shows the please-wait toast popup with a sample model from PopupTestScreen, chosen by the
 * popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.LoadingPleaseWaitToastPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LoadingPleaseWaitToastPopupTestScreen extends PopupTestScreen
		implements IFieldNames.ILoadingPleaseWaitToastPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// The parent links its components first, so the popup opens on a linked screen.
		Object createPopupSampleFor = createPopupSampleFor(LoadingPleaseWaitToastPopup.class);
		
		screenApi.showPopupWithModel(LoadingPleaseWaitToastPopup.class, createPopupSampleFor);
	}
}
