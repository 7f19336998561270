/*
 * Shows the price popup for buying a symbol on the blackboard screen, with a sample model from
 * PopupTestScreen picked by the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.PurchaseSymbolFromBlackboardScreenWithPricePopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen extends PopupTestScreen
		implements IFieldNames.IPurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// In test mode, symbol and String samples are fixed; otherwise they come from a random
		// dictionary word.
		Object createPopupSampleFor = createPopupSampleFor(PurchaseSymbolFromBlackboardScreenWithPricePopup.class);
		
		screenApi.showPopupWithModel(PurchaseSymbolFromBlackboardScreenWithPricePopup.class, createPopupSampleFor);
	}
}
