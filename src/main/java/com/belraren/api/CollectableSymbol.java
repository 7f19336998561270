/*
 * Serializable record tying a symbol to collect to its sentence's id and text, with a collected
 * flag.
 */
package com.belraren.api;

import common.util.annotation.Serializable;

@Serializable
public class CollectableSymbol {

	public String symbolToCollect;
	public boolean symbolIsCollectedDuriongLection;
	public int symbolSentenceId;
	public String sentenceToCollectSymbol;
}
