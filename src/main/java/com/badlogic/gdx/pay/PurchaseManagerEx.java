/*
 * Abstract base for purchase managers that keeps shared state: the observer, the config, per-sku
 * Information entries and a connected flag. install stores the observer and config and validates
 * them; subclasses supply the tag used by log and the unconsumed-purchase check.
 */
package com.badlogic.gdx.pay;

import com.badlogic.gdx.Gdx;
import com.belraren.Hboolean;

import common.util.annotation.Keep;
import common.util.lang.LangHelper;

import java.util.HashMap;
import java.util.Map;

@Keep
public abstract class PurchaseManagerEx implements PurchaseManager {
	
	public final Hboolean connectedAndDataFetched = new Hboolean(false);
	public PurchaseManagerConfig config;
	/**
	 * Keyed by sku; getInformation returns null for a sku with no entry.
	 */
	public final Map<String, Information> informationMap=new HashMap<>();
	public boolean installationComplete;
	public PurchaseObserver observer;
	@Deprecated
	public ConsumeObserver consumeObserver;
	
	public final Information getInformation(String sku){
		return informationMap.get(sku);
	}
	
	public final Map<String, Information> getInformationMap(){
		return informationMap;
	}
	
	public abstract void checkUnconsumedPurchases();

	public abstract String getTag();

	public final void setConsumeObserver(ConsumeObserver o) {
		consumeObserver = o;
	}

	/**
	 * The fields are assigned before validation, so they hold the given values even when a check
	 * fails. The checks require a non-null observer, a non-null config and a config with at least
	 * one offer.
	 */
	public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean revenue) {
		this.observer = observer;
		this.config=config;
		log("PurchaseManagerGoogleBilling.install()");
		LangHelper.validateWithMessage(observer != null, "Observer is null");
		LangHelper.validateWithMessage(config != null, "config is null");
		LangHelper.validateWithMessage(config.getOfferCount() > 0, "getOfferCount is 0");

	}

	/**
	 * Writes to the libGDX debug log only when Gdx.app exists, but always prints to standard
	 * output, prefixed by the subclass tag.
	 */
	public void log(String message) {
		if(Gdx.app!=null){
			Gdx.app.debug(getTag(), message);
		}
		System.out.println(getTag() + " " + message);
	}
}
