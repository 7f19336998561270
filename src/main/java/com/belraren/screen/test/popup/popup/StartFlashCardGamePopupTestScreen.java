/*
 * Shows the popup that starts the flash-card game, with a sample model from PopupTestScreen chosen
 * by the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.StartFlashCardGamePopup;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class StartFlashCardGamePopupTestScreen extends PopupTestScreen
		implements IFieldNames.IStartFlashCardGamePopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// A FlashCardGame type yields the shared game after setupWords has run.
		Object createPopupSampleFor = createPopupSampleFor(StartFlashCardGamePopup.class);
		
		screenApi.showPopupWithModel(StartFlashCardGamePopup.class, createPopupSampleFor);
	}
}
