/*
 * Opens FirstThreeSymbolsReceivedPopup right after the screen's components are linked.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.FirstThreeSymbolsReceivedPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FirstThreeSymbolsReceivedPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IFirstThreeSymbolsReceivedPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// Sample data for the popup comes from createPopupSampleFor, which takes the class as
		// Class<Popup> via a raw cast.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) FirstThreeSymbolsReceivedPopup.class);
		screenApi.showPopup(FirstThreeSymbolsReceivedPopup.class, popupSampleFor);
	}
}
