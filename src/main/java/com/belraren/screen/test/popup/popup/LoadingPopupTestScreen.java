package com.belraren.screen.test.popup.popup;

import com.belraren.api.PlayerApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.LoadingPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LoadingPopupTestScreen extends PopupTestScreen implements IFieldNames.ILoadingPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		// the popup stays shown: the sample is no lesson that its screen could open
		PlayerApi.settings.autoLoadEnabled = false;
		
		// The model is whatever createSampleFor returns for this popup's generic model type.
		Object createPopupSampleFor = createPopupSampleFor(LoadingPopup.class);
		
		screenApi.showPopupWithModel(LoadingPopup.class, createPopupSampleFor);
	}
}
