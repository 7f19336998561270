/*
 * The kinds that a ShopItem's type field can hold.
 */
package com.belraren.model.shop;

public enum ShopItemType {

	VideoReward, PurchaseItem;

}
