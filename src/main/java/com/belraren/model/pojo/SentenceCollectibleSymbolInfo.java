/*
 * Describes one collectible-symbol slot of a lection: the symbol text to collect, the sentence it
 * comes from and whether it was collected during the lection. Lookups go through the parent's
 * APIs, resolving the symbol text to a dictionary word and that word to its statistics, so both
 * return null when the text is empty or no word is found. isCollectible combines the lection flag,
 * a pending local flag and the stored statistics.
 */
package com.belraren.model.pojo;

import com.belraren.Hboolean;
import com.belraren.StringHolder;
import com.belraren.gen.dataClasses.StatisticOfDictionaryWordDataClass;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.util.lang.StringHelper;

public class SentenceCollectibleSymbolInfo {
	
	/**
	 * Set by the parent at construction; true only for symbol0.
	 */
	public final transient boolean    isFreeCollectible;
	public final transient String                          name;
	public final          StringHolder                     symbolToCollect = new StringHolder();
	public final          Hboolean                         isSymbolCollectedDuriongLection = new Hboolean(false);
	public final transient LectionSettingsMaintainceSettings  parent;
	
	/**
	 * Starts at -1 until a sentence id is assigned.
	 */
	public int    symbolSentenceId           = -1;
	public String sentenceToCollectSymbolFrom;
	
	
	/**
	 * Set while a switch to collectible has not yet been written to statistics;
	 * SentenceCollectibleSymbolInfoUpdater clears it after the write.
	 */
	public transient boolean pendingIsAvailableToBeCollected;
	
	public SentenceCollectibleSymbolInfo(LectionSettingsMaintainceSettings parent, String name, boolean isFreeCollectible) {
		this.parent           = parent;
		this.name             = name;
		this.isFreeCollectible = isFreeCollectible;
	}

	public DictionaryWord getDictionaryWord() {
		String symbol = getSymbolText();
		
		if (StringHelper.isEmpty(symbol)) {
			return null;
		}

		// Requires parent.setupApp to have run so the database API is present.
		return parent.apiWordsDatabaseApi.findInDictionary(symbol);
	}	
	
	public DictionaryWordStatistics getSymbolStatistics() {
		DictionaryWord word = getDictionaryWord();
		
		if (word != null) {
			return parent.apiStatisticsWordsApi.getSymbolStatistics(word);
		}
		
		return null;
	}
		
	public String getSymbolText() {
		return symbolToCollect.getText();
	}

	/**
	 * Checks in priority order: a symbol collected this lection gives false even if pending; a
	 * pending flag gives true without a statistics lookup; otherwise the stored statistics flag
	 * decides, and missing statistics give false.
	 */
	public boolean isCollectible() {		
		if (isSymbolCollectedDuriongLection.isTrue()) {
			return false;
		}
		
		if (pendingIsAvailableToBeCollected) {
			return true;
		}
		
		StatisticOfDictionaryWordDataClass symbolStatistics = getSymbolStatistics();
		
		if (symbolStatistics == null) {
			return false;
		}
		
	    return symbolStatistics.isAvailableToBeCollected;
	}

	public boolean isSymbolEmpty() {
		return StringHelper.isEmpty(getSymbolText());
	}
	
	public boolean isSymbolCollected() {
		StatisticOfDictionaryWordDataClass sentenceContainsCollectedSymbolStats = getSymbolStatistics();
		
		if (sentenceContainsCollectedSymbolStats == null) {
			return false;
		}
		
		return sentenceContainsCollectedSymbolStats.isSymbolCollected;
	}

	/**
	 * Delegates the check to the maintenance API with this slot and its free-collectible flag, and
	 * returns true once that call completes.
	 */
	public boolean validateSymbolSetup(Sentence sentence) {
		parent.apiLectionsMaintanaceApi.validateSymbolSetupCorrect(isFreeCollectible, null, null, this);
		
		return true;
	}
	
	@Override
	public String toString() {
		return "SentenceCollectibleSymbolInfo [isFreeCollectible=" + isFreeCollectible + ", name=" + name + ", symbol=" + symbolToCollect
				+ ", SentenceId=" + symbolSentenceId + ", sentence=" + sentenceToCollectSymbolFrom + ", isCollectedDuriongLection=" + isSymbolCollectedDuriongLection + ", pendingIsAvailableToBeCollected=" + pendingIsAvailableToBeCollected + "]";
	}
	
}
