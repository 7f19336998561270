/*
 * Opens CollectSymbolWithPricePopup when components are linked, passing a sample object as its
 * argument.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.CollectSymbolWithPricePopup;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class CollectSymbolWithPricePopupTestScreen extends PopupTestScreen
		implements IFieldNames.ICollectSymbolWithPricePopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The same class is used for sample creation and for showPopup, which keeps the argument
		// and the popup in step.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) CollectSymbolWithPricePopup.class);
		screenApi.showPopup(CollectSymbolWithPricePopup.class, popupSampleFor);
	}
}
