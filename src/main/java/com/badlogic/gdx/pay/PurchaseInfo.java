/*
 * Plain public-field record of one purchase: order id, package, sku, purchase time, developer
 * payload, signature, raw JSON, and acknowledged and auto-renewing flags.
 */
package com.badlogic.gdx.pay;

public class PurchaseInfo {
	public String orderId;
	public String packageName;

	public String sku;
	public long purchaseTime;
	public String developerPayload;
	public String signature;
	public String originalJson;
	public boolean acknowledged;
	public boolean autoRenewing;
	
	
	@Override
  	public String toString() {
  		// The booleans are printed under the labels isAcknowledged and isAutoRenewing rather than
  		// their field names.
  		return "PurchaseInfo ["+
  				"orderId=" + orderId +
  				", packageName=" + packageName +
  				", sku=" + sku +
  				", purchaseTime=" + purchaseTime +
  				", developerPayload=" + developerPayload +
  				", isAcknowledged=" + acknowledged +
  				", isAutoRenewing=" + autoRenewing +
  				", originalJson=" + originalJson +
  				", signature=" + signature +
  			"]";
  	}
}
