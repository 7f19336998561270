/*
 * Wires the butterfly shop screen. Each entry of RewardsApi.butterflyShopItems is linked to the
 * child named by its componentName. The video reward item is linked to both the with-ads and
 * no-ads tiles, and their visibility follows video availability. The tiles in
 * butterflyShopItemNames then get staggered entrance animations.
 */
package com.belraren.gen.classes.shop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.RewardsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.shop.ShopItem;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.link.LinkHelper;

@InstanceCreate
public class ShopButterflysGroup extends LinkModelGroup<Object> implements IFieldNames.IShopButterflysGroup, SetupListener
{
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		int getButterflyShopItems = ArrayUtils.lengthOfArray(RewardsApi.butterflyShopItems);
		for(int buttefryIndex = 0; buttefryIndex < getButterflyShopItems; buttefryIndex++) {		
			ShopItem butterflyShopItem = RewardsApi.butterflyShopItems[buttefryIndex];
			
			Actor uiComponent = find(butterflyShopItem.componentName);
			// A failed link is reported through validateWithMessage with the index, item and
			// component for diagnosis.
			boolean tryLink = LinkHelper.tryLink(uiComponent, butterflyShopItem);
			LangHelper.validateWithMessage(
				tryLink,
				"Not linked " + 
				buttefryIndex + " " +
				butterflyShopItem + " " +
				uiComponent
			);
		}

		ShopItem shopVideoRewardShopItem = RewardsApi.shopVideoRewardShopItem;
		link("ButterflyShopItemWithVideoAds", shopVideoRewardShopItem);
		link("ButterflyShopItemVideoAdsNotAvailable", shopVideoRewardShopItem);
		visible("ButterflyShopItemWithVideoAds", AdsSourceApi.getInstance().videoAvailable);
		// Both tiles read the same videoAvailable flag; this call adds a third argument of true.
		visible("ButterflyShopItemVideoAdsNotAvailable", AdsSourceApi.getInstance().videoAvailable, true);
		
		float getMaximumTime = 2f;
		float startTime = getMaximumTime;;
		// Delays are spread evenly over 2 seconds. With 4 names the offset is 0.5, so the tiles
		// wait 3, 2.5, 2 and 1.5 seconds before sliding. Each tile's fade wait is 0.6 seconds
		// longer than its start delay.
		float getOffsetBasedOnCount = getMaximumTime / ArrayUtils.lengthOfArray(IFieldNames.IShopButterflysGroup.Names.butterflyShopItemNames);
		String[] copyOf_ = IFieldNames.IShopButterflysGroup.Names.butterflyShopItemNames;
		for (String butterflyName : copyOf_) {
			
			// Each name must resolve to a ButterflyShopItemBase. Otherwise the cast throws, or a
			// null result fails on the call below.
			ButterflyShopItemBase butterflyShopItemBase = (ButterflyShopItemBase)find(butterflyName);

			float fadeDuration = 1.5f;
			butterflyShopItemBase.animateButterflyEntrance(1.5f, startTime + 1f, startTime + 1.6f, fadeDuration);
			startTime -= getOffsetBasedOnCount;
		}
	}
	
	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
