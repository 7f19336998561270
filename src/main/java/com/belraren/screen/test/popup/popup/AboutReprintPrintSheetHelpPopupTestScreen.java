/*
 * Test screen that opens AboutReprintPrintSheetHelpPopup right after the parent finishes linking.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.AboutReprintPrintSheetHelpPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class AboutReprintPrintSheetHelpPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IAboutReprintPrintSheetHelpPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// createPopupSampleFor takes a Class<Popup>, hence the unchecked double cast. Its result
		// is what showPopup receives.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) AboutReprintPrintSheetHelpPopup.class);
		screenApi.showPopup(AboutReprintPrintSheetHelpPopup.class, popupSampleFor);
	}
}
