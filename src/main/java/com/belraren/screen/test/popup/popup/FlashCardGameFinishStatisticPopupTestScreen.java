/*
 * Shows FlashCardGameFinishStatisticPopup with an inherited sample argument once linking is done.
 * It is annotated with @NameToClass as well.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.FlashCardGameFinishStatisticPopup;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class FlashCardGameFinishStatisticPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IFlashCardGameFinishStatisticPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The returned Object is passed unchanged as the popup's argument to screenApi.showPopup.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) FlashCardGameFinishStatisticPopup.class);
		screenApi.showPopup(FlashCardGameFinishStatisticPopup.class, popupSampleFor);
	}
}
