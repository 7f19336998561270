/*
 * Named task that marks one dictionary word as available to be collected in the statistics, clears
 * the owner slot's pending flag, and then reports the owner's parent settings as updated to the
 * maintenance API.
 */
package com.belraren.model.pojo;

import com.belraren.NamedRunnable;
import com.belraren.model.DictionaryWord;

public class SentenceCollectibleSymbolInfoUpdater extends NamedRunnable {
	public final SentenceCollectibleSymbolInfo     owner;
	public final DictionaryWord dictionaryWord;
	
	public SentenceCollectibleSymbolInfoUpdater(SentenceCollectibleSymbolInfo owner, String name, DictionaryWord dictionaryWord) {
		super(name);
		this.owner          = owner;
		this.dictionaryWord = dictionaryWord;
	}

	@Override
	public void run() {
		owner.parent.apiStatisticsWordsApi.setIsAvailableToBeCollected(dictionaryWord);
		owner.pendingIsAvailableToBeCollected = false;
		owner.parent.apiLectionsMaintanaceApi.dataUpdated(owner.parent, false);
	}
}
