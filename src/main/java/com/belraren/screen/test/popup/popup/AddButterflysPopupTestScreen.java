/*
 * Displays AddButterflysPopup with sample data when the screen's components are linked.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.AddButterflysPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class AddButterflysPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IAddButterflysPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The sample comes from PopupTestScreen. The popup is shown only after
		// super.linkUIComponents() returns.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) AddButterflysPopup.class);
		screenApi.showPopup(AddButterflysPopup.class, popupSampleFor);
	}
}
