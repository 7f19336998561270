/*
 * Shows a ShopItem's extra free percent as a corner badge. When plusFreePercent is zero, the value
 * is still linked, but the badge is then shrunk to 5 units high and hidden.
 */
package com.belraren.gen.classes.shop;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.shop.ShopItem;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class CornerDiscounFreePercent extends LinkModelGroup<ShopItem> implements IFieldNames.ICornerDiscounFreePercent, SetupListener
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		link("plusFreePercent", model.plusFreePercent);
		if (model.plusFreePercent == 0) {
			setHeight(5f);
			setVisible(false);
		}
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}
}
