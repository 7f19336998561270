/*
 * Opens FlashCardPopup with sample data after the parent links its components.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.flashcards.FlashCardPopup;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class FlashCardPopupTestScreen extends PopupTestScreen implements IFieldNames.IFlashCardPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The raw Class cast adapts FlashCardPopup.class to Class<Popup>. The sample object goes
		// straight to showPopup.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) FlashCardPopup.class);
		screenApi.showPopup(FlashCardPopup.class, popupSampleFor);
	}
}
