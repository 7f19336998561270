/*
 * Popup for buying a symbol from the blackboard shop. During linking it shows the symbol key, the
 * symbol and its price from the BlackboardShopSymbol model. setup builds the UI through
 * Create.createUi.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.shop.BlackboardShopSymbol;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PurchaseSymbolFromBlackboardScreenWithPricePopup extends Popup<BlackboardShopSymbol> implements IFieldNames.IPurchaseSymbolFromBlackboardScreenWithPricePopup, SetupListener, TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// Dereferences model.symbol, so both the model and its symbol must be set before linking.
		format("centerText" , model.symbol.Key);

		link("symbol" , model.symbol);
		link("price" , model.price);
	}

	@Override
	public void setText(CharSequence text) {
		text("setText", text);
	}

	@Override
	public void setup() {
		Create.createUi(this);
	}
}
