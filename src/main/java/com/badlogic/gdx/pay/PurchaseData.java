/*
 * Has no fields; toString always returns the same fixed text, listing purchase attribute names
 * each followed by null, 0 or 0L.
 */
package com.badlogic.gdx.pay;

public class PurchaseData {
	@Override
	public String toString() {
		return "PurchaseData [" +
			"developerPayload=" + null +
			", obfuscatedAccountId=" + null +
			", obfuscatedProfileId=" + null +
			", orderId=" + null +
			", originalJson=" + null +
			", packageName=" + null +
			", purchaseState=" + 0 +
			", purchaseTime=" + 0L +
			", purchaseToken=" + null +
			", signature=" + null +
			", sku=" + null +
			", acknowledged=" + null +
			", autoRenewing=" + null +
		"]";
	}
}
