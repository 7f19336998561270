/*
 * Plain data record for one character entry, holding its symbol, rank, radical data, stroke count,
 * pinyin, definition and level numbers.
 */
package com.belraren.model.pojo;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.interfaces.Callable;

@Keep
@EmptyArrayCreate
@SerializableArray
@InstanceCreate
@NameToClass
public class HanzidbOrg {
	
	/**
	 * Function-style accessor that maps an entry to its symbol field.
	 */
	public static Callable.CRP<String, HanzidbOrg> toSymbol = to -> to.symbol;
	
	public String symbol;
	public int frequencyRank;
	public float radicalIndex;
	public String radical;
	public String strokeCount;
	public String pinyin;
	public String definition;
	public String levelHSK;
	public int generalStandardNumber;
	
}
