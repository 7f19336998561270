/*
 * Shows a ShopItem's value, left aligned. After the base linking, model.value is bound to the
 * child named value. setup passes the group to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.shop;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.shop.ShopItem;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ShopPriceGroupLeftAligned extends LinkModelGroup<ShopItem> implements IFieldNames.IShopPriceGroupLeftAligned, SetupListener
{
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// model must be set before linking, or reading value throws.
		link("value", model.value);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
