/*
 * Pairs a dictionary word with its price in the blackboard shop. symbolFactory builds a new,
 * unpooled instance for a word and asks the PlayerApi singleton for that word's price. The price
 * is read once, when the instance is built.
 */
package com.belraren.model.shop;

import com.belraren.api.PlayerApi;
import com.belraren.api.ResourcesValue;
import com.belraren.model.DictionaryWord;

import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;

@NameToClass
public class BlackboardShopSymbol {

	public static final Callable.CRP<BlackboardShopSymbol, DictionaryWord> symbolFactory = new Callable.CRP<BlackboardShopSymbol, DictionaryWord>() {

		@Override
		public BlackboardShopSymbol call(final DictionaryWord value) {
			final BlackboardShopSymbol me = new BlackboardShopSymbol();
			me.symbol = value;
			// Runs PlayerApi.getInstance() on every call, so building a symbol needs that
			// singleton to be available.
			me.price = PlayerApi.getInstance().getBackBoardShopSymbolPrice(value);
			return me;
		}


	};

	public DictionaryWord symbol;

	public ResourcesValue price;

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("BlackboardShopSymbol [symbol=");
		builder.append(symbol);
		builder.append(", price=");
		builder.append(price);
		builder.append("]");
		return builder.toString();
	}

}
