/*
 * Starts a headless player app with three blackboard shop prices in its settings, registers
 * RewardsApi and an AndroidPurchaseAdapter as BillingApi, and sets hard cash to 100 before each
 * test. PlayerApi notices are gathered by type so tests can check which events were raised.
 * frame() runs one app frame before the checks.
 */
package com.belraren.api;

import static com.belraren.api.HeadlessAppLogic.frame;
import static com.belraren.api.HeadlessAppLogic.setting;
import static com.belraren.api.HeadlessAppLogic.word;

import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.belraren.api.purchase.BillingApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.EnumSettings;
import com.belraren.model.DictionaryWord;
import com.belraren.model.shop.BlackboardShopSymbol;

import common.gdx.app.App;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Butterflies: bought in the shop (the billing stand-in stays unpaid), earned by video, spent on symbols. */
public class ButterfliesTest {

	PlayerApi player;
	AndroidPurchaseAdapter billing;
	/**
	 * Types of the notices raised during one test.
	 */
	ArrayList<Object> notices = new ArrayList<>();

	@Before
	public void startWithHundredButterflies() {
		// The symbol tests charge against these prices: 人 with two strokes costs 20, and 79 is not
		// enough for 好.
		App app = HeadlessAppLogic.startPlayer(setting(EnumSettings.blackboardShopPurchaseHSK2, 80),
				setting(EnumSettings.blackboardShopPurchase3StrokeLimitPrice, 20),
				setting(EnumSettings.blackboardShopPurchase5StrokeLimitPrice, 40));
		App.addApi(new RewardsApi());
		billing = new AndroidPurchaseAdapter(new PurchaseManagerGoogleBilling(null));
		app.put(BillingApi.class, billing);
		HeadlessAppLogic.setup(app, RewardsApi.class, BillingApi.class);
		billing.setupDone();
		player = PlayerApi.getInstance();
		player.addNoticeConsumer(n -> notices.add(n.type));
		Resources.hardCash.put(100);
	}

	@Test
	public void shopPurchaseWithUnpaidBillingAddsNoButterflies() {
		// The purchase starts and raises its start notice, but no done notice follows and cash
		// stays at 100.
		player.shopItemStartPurchaseClick(RewardsApi.butterflyShopItems[0]);
		frame();

		Assert.assertTrue(notices.contains(PlayerApi.EventsId.ResourceHardCashStartPurchase));
		Assert.assertFalse(notices.contains(PlayerApi.EventsId.ResourceHardCashPurchaseDone));
		Assert.assertEquals(100, Resources.hardCash.get());
	}

	@Test
	public void onlyASuccessfulConsumptionCreditsTheItem() {
		// A consumption whose last flag is false credits nothing. The same item with it true adds
		// 175, taking 100 to 275.
		billing.consumed("butterfly3", true, false);
		frame();
		Assert.assertEquals(100, Resources.hardCash.get());

		billing.consumed("butterfly3", true, true);
		frame();
		Assert.assertEquals(275, Resources.hardCash.get());
		Assert.assertTrue(notices.contains(PlayerApi.EventsId.ResourceHardCashPurchaseDone));
	}

	@Test
	public void watchedRewardedVideoPaysOnce() {
		AdsSourceApi ads = AdsSourceApi.getInstance();
		// no ad network has a video: nothing is shown, nothing is paid
		ads.showRewardedVideo(RewardsApi.shopVideoRewardShopItem);
		ads.doVideoReward();
		frame();
		Assert.assertEquals(100, Resources.hardCash.get());

		VideoAdsAdapter network = new VideoAdsAdapter();
		ads.addAdapter(network);
		// Once an adapter reports a video as available, the show goes through. The second
		// doVideoReward pays nothing more, so one reward of 25 takes cash to 125.
		network.isVideoAvailable.setValue(true);
		ads.showRewardedVideo(RewardsApi.shopVideoRewardShopItem);
		ads.doVideoReward();
		ads.doVideoReward();
		frame();
		Assert.assertEquals(125, Resources.hardCash.get());
	}

	@Test
	public void blackboardSymbolIsBoughtOnceAtItsStrokeCappedPrice() {
		DictionaryWord ren = word("人", "ren", "2", 2);
		ren.Strokes = 2;
		BlackboardShopSymbol symbol = BlackboardShopSymbol.symbolFactory.call(ren);
		// Two strokes fall under the three-stroke cap, so the price is the 20 set for it, read
		// from the MixedInt that holds it.
		Assert.assertEquals(20, symbol.price.value.readValue());
		player.purchaseBlackboardSymbol(symbol);
		// Buying an owned symbol again charges nothing: 100 − 20 = 80.
		player.purchaseBlackboardSymbol(symbol);

		Assert.assertEquals(80, Resources.hardCash.get());
		Assert.assertTrue(StatisticsWordsApi.getInstance().isSymbolCollected(ren));
		Assert.assertTrue(notices.contains(PlayerApi.EventsId.printSymbolFromBlackboardPurchased));
	}

	@Test
	public void blackboardSymbolNeedsEnoughButterflies() {
		DictionaryWord hao = word("好", "hao", "3", 2);
		BlackboardShopSymbol symbol = BlackboardShopSymbol.symbolFactory.call(hao);
		// 79 is short of what 好 costs, so nothing is charged and noResourceToObtainItem is raised.
		Resources.hardCash.put(79);
		player.purchaseBlackboardSymbol(symbol);

		Assert.assertEquals(79, Resources.hardCash.get());
		Assert.assertFalse(StatisticsWordsApi.getInstance().isSymbolCollected(hao));
		Assert.assertTrue(notices.contains(PlayerApi.EventsId.noResourceToObtainItem));
	}
}
