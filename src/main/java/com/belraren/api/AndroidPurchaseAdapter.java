/*
 * Connects the game's shop to an in-app purchase manager. setupApp fetches the player and rewards
 * APIs and subscribes to screen events. setupDone registers each butterfly shop item as a
 * consumable offer, fills item prices once the manager reports it is connected and has fetched
 * data, and installs the manager. A purchase asks the manager to buy by item name. A successful
 * consume maps the sku back to its shop item and confirms it to the player API through a posted
 * runnable. It also lists purchase information as an HTML table in HTTP responses.
 */
package com.belraren.api;

import com.badlogic.gdx.pay.ConsumeObserver;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseManagerEx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.belraren.OnTrueValueRun;
import com.belraren.api.purchase.BillingApi;
import com.belraren.gen.Classes;
import com.belraren.model.shop.ShopItem;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.SetupDoneListener;
import common.gdx.notice.Notice;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class AndroidPurchaseAdapter extends AppHandler implements BillingApi, AppSetupListener,
		SetupDoneListener, PurchaseObserver, ConsumeObserver, HttpHandler {

	public PurchaseManagerEx manager;

	public transient PlayerApi apiPlayerApi;
	public transient RewardsApi apiRewardsApi;

	/**
	 * The resume check for unconsumed purchases runs only while this is false.
	 */
	public boolean isCheckedOnStart = false;

	public AndroidPurchaseAdapter(PurchaseManagerEx manager) {
		this.manager = manager;
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);

		// Only APP_RESUME is handled; other event ids fall through the switch.
		ScreenApi.EventsId requestedEnum = notice.getEnumArg(ScreenApi.EventsId.class);

		switch (requestedEnum) {

			case APP_RESUME: {
				if (!isCheckedOnStart) {
					// The first argument is the resumed screen's class, mapped to its generated
					// enum so it can be compared with the two screens below.
					Enum sourceScreenId = Classes.getEnum((Class) notice.getFirstArg());
					if (sourceScreenId == Classes.ButterflysShopScreen
							|| sourceScreenId == Classes.MenuLectionsListScreen) {
						// The check runs on the heavy executor under this name, only once
						// connectedAndDataFetched is true.
						LangHelper.pickHeavyExecutor().executeNamedWhenTrue(manager.connectedAndDataFetched,
								"checkUnconsumedPurchases", new Runnable() {
									@Override
									public void run() {
										manager.checkUnconsumedPurchases();
									}
								});
					}
				}
			}
		}
	}

	@Override
	public void consumed(final String sku, boolean purchase, boolean success) {
		// Failed consumes are ignored.
		if (success) {
			GdxHelper.postRunnable(new Runnable() {
				@Override
				public void run() {
					// The sku is matched against item names through nameExtractor, the same key
					// used by setupDone and purchase.
					ShopItem item = ArrayUtils.findByMappedInArray(RewardsApi.butterflyShopItems, ShopItem.nameExtractor, sku);
					apiPlayerApi.itemPurchaseConfirmed(item);
				}
			});
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		manager.dispose();
	}

	public Map<String, Information> getInformationMap() {
		return manager.getInformationMap();
	}

	@Override
	public void handleInstall() {
	}

	@Override
	public void handleInstallError(Throwable e) {
	}

	@Override
	public void handlePurchase(Transaction transaction) {
	}

	@Override
	public void handlePurchaseCanceled() {
	}

	@Override
	public void handlePurchaseError(Throwable e) {
	}

	@Override
	public void handleRestore(Transaction[] transactions) {
	}

	public void handleRestoreError(Throwable e) {
	}

	@Override
	public void processRequest(HttpRequest request) throws IOException {
	}

	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
		// The values go into a pooled list, which is written as a table and then returned to the
		// pool, so it must not be kept afterwards.
		ArrayList table = LangHelper.toArrayList(manager.getInformationMap().values());
		writer.listTable("Information", table);
		PoolLv1.release(table);
	}

	@Override
	public void purchase(ShopItem item) {
		System.out.println("AndroidPurchaseAdapter.purchase() " + item);
		manager.purchase(item.name);
	}

	@Override
	public void purchaseNotConsumed(String sku, boolean purchase, boolean success) {
		// Outside mixed or desktop builds this does nothing.
		if (GdxHelper.isMixedOrDesktop()) {
			LangHelper.failNotAllowedEmpty();
		}
	}

	@Override
	public void setupApp(App app) {
		apiPlayerApi = app.getApi(PlayerApi.class);
		apiRewardsApi = app.getApi(RewardsApi.class);
		consumeEventsFor(app, ScreenApi.class);
	}

	@Override
	public void setupDone() {
		final ShopItem[] butterflyShopItems = RewardsApi.butterflyShopItems;

		// Each sku is the shop item's name, so purchase, consumed and price lookup all key on
		// item.name.
		String[] skus = ArrayUtils.mapArrayToArray(butterflyShopItems, ShopItem.nameExtractor, String.class);

		PurchaseManagerConfig config = new PurchaseManagerConfig();

		// every shop item is offered as a consumable
		for (String sku : skus) {
			Offer offer = new Offer();
			synchronized (offer) {
				offer.setType(OfferType.CONSUMABLE);
			}
			synchronized (offer) {
				offer.setIdentifier(sku);
			}
			synchronized (config) {
				config.addOffer(offer);
			}
		}

		manager.setConsumeObserver(this);
		// Prices are filled only after the manager is connected and has fetched data. Items
		// without information keep their current price text.
		manager.connectedAndDataFetched.addListener(new OnTrueValueRun() {
			@Override
			public void run() {
				for (ShopItem item : butterflyShopItems) {
					Information information = manager.getInformation(item.name);
					if (information != null) {
						item.price.setText(information.getLocalPricing());
					}
				}
			}
		});

		// Installed last, after the consume observer and price listener are attached.
		manager.install(this, config, true);

	}
}
