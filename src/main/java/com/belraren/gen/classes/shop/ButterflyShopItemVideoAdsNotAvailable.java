/*
 * Tile shown when no rewarded video is available. Every time it is made visible, it replays the
 * base entrance with no slide, no start delay, a 2.5 second wait and a 2 second fade.
 */
package com.belraren.gen.classes.shop;

import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButterflyShopItemVideoAdsNotAvailable extends ButterflyShopItemBase implements IFieldNames.IButterflyShopItemVideoAdsNotAvailable, SetupListener
{
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		if (visible) {
			// The entrance is queued before the base setVisible runs.
			animateButterflyEntrance(0f, 0f, 2.5f, 2f);
		}
		super.setVisible(visible);
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}
}
