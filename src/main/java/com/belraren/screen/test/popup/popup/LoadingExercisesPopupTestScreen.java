package com.belraren.screen.test.popup.popup;

import com.belraren.api.PlayerApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.LoadingExercisesPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LoadingExercisesPopupTestScreen extends PopupTestScreen
		implements IFieldNames.ILoadingExercisesPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		// the popup stays shown: the sample is no lesson that its screen could open
		PlayerApi.settings.autoLoadEnabled = false;
		
		// The model type comes from the popup's generic parameter, and createSampleFor fails on
		// types it does not support.
		Object createPopupSampleFor = createPopupSampleFor(LoadingExercisesPopup.class);
		
		screenApi.showPopupWithModel(LoadingExercisesPopup.class, createPopupSampleFor);
	}
}
