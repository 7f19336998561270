/*
 * Callback interface whose two methods receive a sku together with success and fetched flags, one
 * for a consumed purchase and one for a purchase not consumed.
 */
package com.badlogic.gdx.pay;

public interface ConsumeObserver {
	void consumed(String sku, boolean success, boolean fetched);
	void purchaseNotConsumed(String sku, boolean success, boolean fetched);
}
