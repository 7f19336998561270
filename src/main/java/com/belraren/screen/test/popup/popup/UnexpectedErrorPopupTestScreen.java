/*
 * Same pattern for the unexpected-error popup: the base screen links first, then a sample popup is
 * built and shown via screenApi.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.UnexpectedErrorPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class UnexpectedErrorPopupTestScreen extends PopupTestScreen
implements IFieldNames.IUnexpectedErrorPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		// Base linking runs before the sample popup is created and shown.
		super.linkUIComponents();
		Object popup = createPopupSampleFor((Class<Popup>) (Class) UnexpectedErrorPopup.class);
		screenApi.showPopup(UnexpectedErrorPopup.class,	popup);
	}
}
