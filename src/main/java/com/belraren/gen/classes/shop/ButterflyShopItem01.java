/*
 * A butterfly shop tile that, after the base tile linking, reads the text of its model's price and
 * sets it on the child named price.
 */
package com.belraren.gen.classes.shop;

import com.belraren.gen.IFieldNames;
import com.belraren.model.shop.ShopItem;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButterflyShopItem01 extends ButterflyShopItemBase implements IFieldNames.IButterflyShopItem01, SetupListener
{
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		String price;
		ShopItem getModel_ = model;
		// model and model.price must both be non-null here, since getText is called on the price.
		price = getModel_.price.getText();
		text("price", price);
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}
}
