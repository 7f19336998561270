package com.belraren.gen.classes.shop;

import com.belraren.gen.IFieldNames;
import com.belraren.model.shop.ShopItem;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButterflyShopItem04 extends ButterflyShopItemBase implements IFieldNames.IButterflyShopItem04, SetupListener
{
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// Price is linked, not set as text as in items 01 and 02; model must be set.
		link("price", model.price);
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}
}
