/*
 * Enumerates setting keys as bare names with no fields or methods. The keys cover purchase days,
 * per-HSK star limits, free-cash amounts, lection prices, symbol printing and collecting, and
 * blackboard shop purchases.
 */
package com.belraren.gen;

public enum EnumSettings
{
	/**
	 * Series are numbered by day, by HSK level 1 to 6 or by stroke limit; spellings such as
	 * Begginer are part of the names that name() and valueOf() use.
	 */
	purchaseLectionDay1, 
	purchaseLectionDay2, 
	purchaseLectionDay3,
	starReadLimitByHSK,
	starTypeLimitByHSK,
	starPrintLimitByHSK,
	freeCashForShopAdsView,
	freeCashForLectionFinishedAds,
	lectionPriceBegginer, 
	lectionPriceIntermediate, 
	lectionPriceAdvanced, 
	printSymbolNumbersAndLowStrokes, 
	printSymbolHSK1, 
	printSymbolHSK2, 
	printSymbolHSK3, 
	printSymbolHSK4, 
	printSymbolHSK5, 
	printSymbolHSK6,  
	collectLectionAdditionalHSK1Symbol, 
	collectLectionAdditionalHSK2Symbol, 
	collectLectionAdditionalHSK3Symbol, 
	collectLectionAdditionalHSK4Symbol, 
	collectLectionAdditionalHSK5Symbol, 
	collectLectionAdditionalHSK6Symbol, 
	blackboardShopPurchaseHSK1, 
	blackboardShopPurchaseHSK2, 
	blackboardShopPurchaseHSK3, 
	blackboardShopPurchaseHSK4, 
	blackboardShopPurchaseHSK5, 
	blackboardShopPurchaseHSK6, 
	blackboardShopPurchaseStrokes, //symobols with low strokes
	blackboardShopPurchaseNumbers, 
	blackboardShopPurchase3StrokeLimitPrice, 
	blackboardShopPurchase5StrokeLimitPrice;
}
