/*
 * Declares the single purchase call that a billing implementation supplies for a shop item.
 */
package com.belraren.api.purchase;

import com.belraren.model.shop.ShopItem;

import common.util.annotation.Keep;

@Keep
public interface BillingApi {

    void purchase(ShopItem item);
}
