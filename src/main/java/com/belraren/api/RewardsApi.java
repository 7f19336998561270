/*
 * Handles reward events from AdsSourceApi: setupApp caches PlayerApi and subscribes to that API's
 * notices, and a VideoReward notice credits the ResourcesValue it carries to the player. After
 * setup, once PlayerApi reports its static settings loaded, the amounts of the two video reward
 * items are replaced with values from those settings. The shop item tables and RewardType are
 * static, so the stored amounts are shared by every user of those items.
 */
package com.belraren.api;

import com.belraren.OnTrueValueRun;
import com.belraren.gen.EnumSettings;
import com.belraren.model.shop.ShopItem;

import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.SetupDoneListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;

@Keep
@ApiRegister
public class RewardsApi extends AppHandler implements AppSetupListener,SetupDoneListener {

	public PlayerApi apiPlayerApi;


	public static final ShopItem videoRewardOnLectionEndShopItem = new ShopItem("videoRewardOnLectionEnd",30,"",0,0,"ButterflyLectionFinishedVideoAds");
	public static final ShopItem shopVideoRewardShopItem = new ShopItem("shopVideoReward",25,"",0,0,"ButterflyShopItemWithVideoAds");

	public static final ShopItem[] butterflyShopItems = new ShopItem[] {
			new ShopItem("butterfly2",   100, "$1.99",  2,   0,"ButterflyShopItem01"),
			new ShopItem("butterfly3",   175, "$2.99",  3,  15,"ButterflyShopItem02"),
			new ShopItem("butterfly6",   375, "$5.99",  6,  25,"ButterflyShopItem03"),
			new ShopItem("butterfly8",   550, "$7.99",  8,  33,"ButterflyShopItem04"),
			new ShopItem("butterfly13",  900, "$12.99",13,  38,"ButterflyShopItem05"),
			new ShopItem("butterfly25", 1800, "$24.99",25,  44,"ButterflyShopItem06"),
	};

	public static final ShopItem[] videoRewardShopItems = new ShopItem[] {shopVideoRewardShopItem,videoRewardOnLectionEndShopItem};
	
	public enum RewardType {
		none(null),
		shopVideoRewardItem(shopVideoRewardShopItem),
		videoRewardOnLectionEndItem(videoRewardOnLectionEndShopItem),
		;
		
		RewardType(Object rewardModel) {
			this.rewardModel=rewardModel;
		}
		
		public Object rewardModel;
		
		/**
		 * Matching is by reference, so only the exact static ShopItem instances map to their type;
		 * any other object gives none, and so does null, because none holds null and comes first
		 * in values().
		 */
		public static RewardType get(Object item) {
			for(RewardType type: RewardType.values()) {
				if(type.rewardModel==item) {
					return type;
				}
			}
			return none;
		}
	}
	
	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);

		// Only VideoReward is handled; every other event id falls through the switch unchanged.
		switch (notice.getEnumArg(AdsSourceApi.EventsId.class)) {
			case VideoReward:
				ResourcesValue videoRewardValue = notice.getSecondArg();
				Resources cashResource = Resources.hardCash;
				// A null second argument is skipped; addToPlayer's added flag keeps the same
				// ResourcesValue from being credited twice.
				if(videoRewardValue!=null) {
					cashResource.get();
					videoRewardValue.addToPlayer();
				}
			break;
		}
	}

	@Override
	public void setupApp(App app) {
		apiPlayerApi=app.getApi(PlayerApi.class);
		
		consumeEventsFor(app, AdsSourceApi.class);
		
	}

	@Override
	public void setupDone() {
		// The listener runs once the settings flag becomes true and overwrites whatever amount
		// each item was built with.
		apiPlayerApi.isStaticSettingsLoaded.addListener(new OnTrueValueRun() {
			
			@Override
			public void run() {
				shopVideoRewardShopItem.value.store(apiPlayerApi.getSettingValue(EnumSettings.freeCashForShopAdsView));
				videoRewardOnLectionEndShopItem.value.store(apiPlayerApi.getSettingValue(EnumSettings.freeCashForLectionFinishedAds));
			}
		});
		
	}
}
