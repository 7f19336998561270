/*
 * Shows CollectSymbolMissingCharacterTestPopup at link time, using PopupTestScreen's sample.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.CollectSymbolMissingCharacterTestPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class CollectSymbolMissingCharacterTestPopupTestScreen extends PopupTestScreen
		implements IFieldNames.ICollectSymbolMissingCharacterTestPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// createPopupSampleFor is typed on Class<Popup>. The cast through raw Class bridges the
		// popup's own class type to it.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) CollectSymbolMissingCharacterTestPopup.class);
		screenApi.showPopup(CollectSymbolMissingCharacterTestPopup.class, popupSampleFor);
	}
}
