/*
 * Shows ButterflysPurchaseReceivedPopup with a random hard-cash amount, extending GenericScreen
 * directly rather than PopupTestScreen.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.api.Resources;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.ButterflysPurchaseReceivedPopup;

import common.gdx.api.screen.GenericScreen;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ButterflysPurchaseReceivedPopupTestScreen extends GenericScreen<Object>
		implements IFieldNames.IButterflysPurchaseReceivedPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The amount is random between 20 and 30000, so the popup sees values from two to five
		// digits. It is wrapped as a ResourcesValue of Resources.hardCash.
		int count = CalcUtils.randomInt(20, 30000);
		ResourcesValue value = new ResourcesValue(Resources.hardCash, count);
		screenApi.showPopup(ButterflysPurchaseReceivedPopup.class, value);
	}
}
