/*
 * Test screen showing FlashCardExtraSmallPopup, from the flashcards package, with a sample
 * argument.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.flashcards.FlashCardExtraSmallPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FlashCardExtraSmallPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IFlashCardExtraSmallPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The cast through raw Class satisfies the Class<Popup> parameter of createPopupSampleFor.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) FlashCardExtraSmallPopup.class);
		screenApi.showPopup(FlashCardExtraSmallPopup.class, popupSampleFor);
	}
}
