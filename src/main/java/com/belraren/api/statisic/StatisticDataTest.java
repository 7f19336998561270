/*
 * Round-trip tests for word statistics. They set `isStartedToTrain` on many randomly chosen words,
 * save, and check the flag, and one test also clears and reloads the statistics before checking.
 */
package com.belraren.api.statisic;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;

import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.HashSet;

import org.junit.Assert;
import org.junit.Test;

public class StatisticDataTest  extends JTest {
	
	
	@Test(timeout= 20_000)
	public void testWriteAndReadField() {
		
		startFramework();
		
		HashSet<DictionaryWord> hashSet = LangHelper.newHashSet();
		
		StatisticsWordsApi instance = StatisticsWordsApi.getInstance();
		// Repeated random picks collapse in the HashSet, so the words checked later are distinct
		// ones, never more than the dictionary holds.
		for (int i = 0; i < 1_000_000; i++) {

			DictionaryWord dictionaryWord = WordsDatabaseApi.getInstance().getRandomDictionaryWord();

			hashSet.add(dictionaryWord);
			
			instance.actionSet(StatisticOfDictionaryWord.isStartedToTrain, dictionaryWord, true);
			
		}

		instance.getGlobalStatistics().saveFromCache();
		// After the save, the statistics are cleared in memory, so every word must read false.
		// They are then loaded, and after all chunks arrive every word must read true again.
		instance.getGlobalStatistics()._clear();

		for (DictionaryWord dictionaryWord : hashSet) {
			Assert.assertFalse(instance.getGlobalStatistics().isPositive(StatisticOfDictionaryWord.isStartedToTrain, dictionaryWord));
		}

		instance.getGlobalStatistics().load();

		instance.getGlobalStatistics().isAllChunksLoaded.awaitTrue();

		for (DictionaryWord dictionaryWord : hashSet) {
			Assert.assertTrue(null, instance.getGlobalStatistics().isPositive(StatisticOfDictionaryWord.isStartedToTrain, dictionaryWord));
		}

		PoolLv1.release(hashSet);
	}

	@Test(timeout= 10_000)
	public void testWriteField() {
		
		startFramework();
		
		HashSet<DictionaryWord> hashSet = LangHelper.newHashSet();
		
		StatisticsWordsApi instance = StatisticsWordsApi.getInstance();
		for (int i = 0; i < 100_000; i++) {

			DictionaryWord dictionaryWord = WordsDatabaseApi.getInstance().getRandomDictionaryWord();

			hashSet.add(dictionaryWord);
			
			instance.actionSet(StatisticOfDictionaryWord.isStartedToTrain, dictionaryWord, true);
			
		}

		// Nothing is cleared here, so this only checks that the values still read true after the
		// save.
		instance.getGlobalStatistics().saveFromCache();
		
		for (DictionaryWord dictionaryWord : hashSet) {
			Assert.assertTrue(null, instance.getGlobalStatistics().isPositive(StatisticOfDictionaryWord.isStartedToTrain, dictionaryWord));
		}

		PoolLv1.release(hashSet);
	}
	
	
}
