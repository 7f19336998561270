/*
 * Test screen that shows FlashCardSmallPopup, fed by PopupTestScreen's sample helper, once
 * components are linked.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.flashcards.FlashCardSmallPopup;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class FlashCardSmallPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IFlashCardSmallPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// Both calls use FlashCardSmallPopup.class, so the sample is made for the same popup being
		// shown.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) FlashCardSmallPopup.class);
		screenApi.showPopup(FlashCardSmallPopup.class, popupSampleFor);
	}
}
