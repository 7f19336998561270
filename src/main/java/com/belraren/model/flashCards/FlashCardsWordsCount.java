/*
 * Card-count choices for a game; each count is parsed from the digits after the underscore in the
 * constant's name.
 */
package com.belraren.model.flashCards;

import common.util.annotation.NameToClass;
import common.util.lang.StringHelper;

@NameToClass
public enum FlashCardsWordsCount {
	Words_2, Words_5, Words_10, Words_20, Words_50, Words_100;

	/**
	 * @return e.x. 20 if {@link #Words_20}
	 */
	public int getCount() {
		return StringHelper.parseInt(StringHelper.substringAfter(name(), '_'));
	}
}
