/*
 * Plain record of one HSK word: its text, order, level number and pronunciation, with a toString
 * for logs.
 */
package com.belraren.model;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;

@EmptyArrayCreate
@InstanceCreate
public class HskWordsData {

	public String Word;
	public int Order;
	public int hsk;
	public String Pronunciation;

	@Override
	public String toString() {
		return "HskOrderData [Order=" + Order + ", hsk=" + hsk + ", Word="
				+ Word + ", Pronunciation=" + Pronunciation + "]";
	}
}
