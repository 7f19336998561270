/*
 * Shows AboutPrintHistoryScreenHelpPopup as soon as the screen links its components.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.AboutPrintHistoryScreenHelpPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class AboutPrintHistoryScreenHelpPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IAboutPrintHistoryScreenHelpPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The raw Class cast lets the popup class pass as Class<Popup>. The returned sample
		// becomes the popup's argument.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) AboutPrintHistoryScreenHelpPopup.class);
		screenApi.showPopup(AboutPrintHistoryScreenHelpPopup.class, popupSampleFor);
	}
}
