/*
 * Shows FirstSymbolsReceivedSuggestToPrintPopup on link, with its argument produced by the
 * inherited sample helper.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.FirstSymbolsReceivedSuggestToPrintPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FirstSymbolsReceivedSuggestToPrintPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IFirstSymbolsReceivedSuggestToPrintPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The double cast exists only for the generic parameter type. The same class object is
		// passed to showPopup below.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) FirstSymbolsReceivedSuggestToPrintPopup.class);
		screenApi.showPopup(FirstSymbolsReceivedSuggestToPrintPopup.class, popupSampleFor);
	}
}
