/*
 * Tests how a word's favorite star cycles with and without the HSK-disabled settings, and how
 * those settings change the lections' free symbols. Each test first calls `startFramework` for a
 * fresh app, and each ends by setting all six HSK-disabled settings back to false.
 */
package com.belraren.api.statisic;

import com.belraren.EnumHolder;
import com.belraren.Hboolean;
import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi.StarState;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;

import java.util.HashSet;

import org.junit.Assert;
import org.junit.Test;

public class ReadingBottomDictionaryFavoriteStarTest extends JTest {

	/**
	 * One settings resource per HSK level, from 1 to 6.
	 */
	public Resources[] diableByHSK = new Resources[] {
			Resources.settingsWordsHSK1Disabled, Resources.settingsWordsHSK2Disabled, Resources.settingsWordsHSK3Disabled, Resources.settingsWordsHSK4Disabled, Resources.settingsWordsHSK5Disabled, Resources.settingsWordsHSK6Disabled
	};

	/**
	 * Passes only when every one of the six settings is false.
	 */
	public void assertAllHskIsDisabled() {
		for (Resources val : diableByHSK) {
			Assert.assertTrue(null, val.isFalse());
		}
	}

	/**
	 * Sets all six settings to the given value.
	 */
	public void setAllHskIsDisabled(boolean disabled) {
		for (Resources val : diableByHSK) {
			if(disabled)
				val.setTrue();
			else val.setFalse();
		}
	}

	@Test
	public void testInitializeFreeSymbol() {
		startFramework();
		assertAllHskIsDisabled();
		setAllHskIsDisabled(true);		

		LectionsMaintanaceApi lectionsMaintanaceApi = LectionsMaintanaceApi.getInstance();
		LectionSettings lection = LectionsSentencesMenuDataApi.getInstance().getLection("lection02.SteamedBun");
		lectionsMaintanaceApi.initializeFreeSymbol(lection );

		setAllHskIsDisabled(false);
	}




	@Test
	public void testSwitchFavoritesStar() {
		startFramework();

		// Here the settings are cleared before the assertion, so the check confirms the setter
		// rather than the fresh state.
		setAllHskIsDisabled(false);
		assertAllHskIsDisabled();


		WordsDatabaseApi wordsDatabaseApi = WordsDatabaseApi.getInstance();
		DictionaryWord dictionaryWord = wordsDatabaseApi.findInDictionary("妈妈");

		DictionaryWordFavoritesStateApi favoriteWordsApi =  DictionaryWordFavoritesStateApi.getInstance();

		Hboolean holder = favoriteWordsApi.obtainFavoritesHolder(dictionaryWord);
		EnumHolder<StarState> stateHolder = favoriteWordsApi.getStateHolder(
				dictionaryWord
				);

		Assert.assertTrue(null, holder.isFalse());
		Assert.assertTrue("stateHolder" + stateHolder.getValue() , stateHolder.is(StarState.starFavoritesGray));

		favoriteWordsApi.changeFavorites(dictionaryWord);

		Assert.assertTrue(null, holder.isTrue());
		Assert.assertTrue("stateHolder" + stateHolder.getValue() , stateHolder.is(StarState.starFavoritesYellow));

		favoriteWordsApi.changeFavorites(dictionaryWord);

		Assert.assertTrue(null, holder.isTrue());
		Assert.assertTrue("stateHolder" + stateHolder.getValue() , stateHolder.is(StarState.starFavoritesRed));

		favoriteWordsApi.changeFavorites(dictionaryWord);

		Assert.assertTrue(null, holder.isFalse());
		Assert.assertTrue("stateHolder" + stateHolder.getValue() , stateHolder.is(StarState.starFavoritesGray));

		favoriteWordsApi.changeFavorites(dictionaryWord);

		Assert.assertTrue(null, holder.isTrue());
		Assert.assertTrue("stateHolder" + stateHolder.getValue() , stateHolder.is(StarState.starFavoritesYellow));

		favoriteWordsApi.changeFavorites(dictionaryWord);

		Assert.assertTrue(null, holder.isTrue());
		Assert.assertTrue("stateHolder" + stateHolder.getValue() , stateHolder.is(StarState.starFavoritesRed));
	}

	@Test
	public void testSwitchFavoritesStarWhenHSKDisabled() {

		startFramework();

		assertAllHskIsDisabled();
		setAllHskIsDisabled(true);		
		StatisticsWordsApi statApi = StatisticsWordsApi.getInstance();

		DictionaryWordFavoritesStateApi favoriteWordsApi =  DictionaryWordFavoritesStateApi.getInstance();


		WordsDatabaseApi wordsDatabaseApi = WordsDatabaseApi.getInstance();
		DictionaryWord dictionaryWord = wordsDatabaseApi.findInDictionary("妈妈");

		Hboolean holder = favoriteWordsApi.obtainFavoritesHolder(dictionaryWord);
		EnumHolder<StarState> stateHolder = favoriteWordsApi.getStateHolder(
				dictionaryWord
				);

		Assert.assertTrue(null, holder.isFalse());
		Assert.assertTrue(null, stateHolder.is(StarState.starFavoritesBrown));

		favoriteWordsApi.changeFavorites(dictionaryWord);

		Assert.assertTrue(null, holder.isTrue());
		Assert.assertTrue(null, stateHolder.is(StarState.starFavoritesYellow));

		// Statistics are saved after each toggle, so the next toggle starts from persisted state
		// and the assertions must still hold.
		statApi.getGlobalStatistics().saveFromCache();

		favoriteWordsApi.changeFavorites(dictionaryWord);

		Assert.assertTrue(null, holder.isFalse());
		Assert.assertTrue(null, stateHolder.is(StarState.starFavoritesBrown));

		statApi.getGlobalStatistics().saveFromCache();

		favoriteWordsApi.changeFavorites(dictionaryWord);

		Assert.assertTrue(null, holder.isTrue());
		Assert.assertTrue(null, stateHolder.is(StarState.starFavoritesYellow));

		statApi.getGlobalStatistics().saveFromCache();

		// A second word is run through the same brown and yellow cycle.
		DictionaryWord dictionaryWord2 = wordsDatabaseApi.findInDictionary("对");

		Hboolean holder2 = favoriteWordsApi.obtainFavoritesHolder(dictionaryWord2);
		EnumHolder<StarState> stateHolder2 = favoriteWordsApi.getStateHolder(
				dictionaryWord2
				);

		Assert.assertTrue(null, holder2.isFalse());
		Assert.assertTrue(null, stateHolder2.is(StarState.starFavoritesBrown));

		favoriteWordsApi.changeFavorites(dictionaryWord2);

		Assert.assertTrue(null, holder2.isTrue());
		Assert.assertTrue(null, stateHolder2.is(StarState.starFavoritesYellow));

		statApi.getGlobalStatistics().saveFromCache();

		favoriteWordsApi.changeFavorites(dictionaryWord2);

		Assert.assertTrue(null, holder2.isFalse());
		Assert.assertTrue(null, stateHolder2.is(StarState.starFavoritesBrown));

		statApi.getGlobalStatistics().saveFromCache();

		favoriteWordsApi.changeFavorites(dictionaryWord2);

		Assert.assertTrue(null, holder2.isTrue());
		Assert.assertTrue(null, stateHolder2.is(StarState.starFavoritesYellow));

		statApi.getGlobalStatistics().saveFromCache();


		setAllHskIsDisabled(false);

	}




	@Test
	public void testSwitchHSKREDStar() {

		startFramework();

		setAllHskIsDisabled(false);
		assertAllHskIsDisabled();


		HashSet<String> freeSymbolsNormalState = collectLectionSymbols();

		Resources.settingsWordsHSK1Disabled.setTrue();
		Resources.settingsWordsHSK2Disabled.setTrue();
		
		// Waits until the free symbols are initialized again before collecting them.
		LectionsMaintanaceApi.getInstance().lectionsFreeSymbolsInitialized.awaitTrue();
		HashSet<String> freeSymbols1 = collectLectionSymbols();

		validateNotEquals(freeSymbolsNormalState, freeSymbols1);

		DictionaryWordFavoritesStateApi wordsDatabaseApi = DictionaryWordFavoritesStateApi.getInstance();

		// This toggles the favorites API's filter flags, not the settings resources.
		wordsDatabaseApi.hskFilter.HSK3.toggle();
		wordsDatabaseApi.hskFilter.HSK4.toggle();
		
		LectionsMaintanaceApi.getInstance().lectionsFreeSymbolsInitialized.awaitTrue();
		HashSet<String> freeSymbolsHSK3andHSK4DISABLED = collectLectionSymbols();

		validateNotEquals(freeSymbolsNormalState, freeSymbolsHSK3andHSK4DISABLED);
		validateNotEquals(freeSymbols1, freeSymbolsHSK3andHSK4DISABLED);

		
		setAllHskIsDisabled(false);
	}





}
