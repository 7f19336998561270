/*
 * Test screen that shows CollectSymbolFreePricePopup with a generated sample, and also carries
 * @NameToClass.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.CollectSymbolFreePricePopup;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class CollectSymbolFreePricePopupTestScreen extends PopupTestScreen
		implements IFieldNames.ICollectSymbolFreePricePopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The sample is built for this exact popup class, the same class showPopup is given on the
		// next line.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) CollectSymbolFreePricePopup.class);
		screenApi.showPopup(CollectSymbolFreePricePopup.class, popupSampleFor);
	}
}
