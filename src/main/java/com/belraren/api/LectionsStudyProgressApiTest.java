/*
 * Tests that marking a dictionary symbol with a red star, then reassigning free symbols, keeps
 * lection symbol assignments consistent. collectAvailableSymbols reads the maintenance data that
 * LectionsStudyProgressApi and LectionsMaintanaceApi share. testAssignPurchaseSymbols waits for
 * free-symbol setup, drives one available symbol to the red state and triggers reassignment. Each
 * test calls startFramework, adds hard cash, then loops over lections while starting and finishing
 * them. In the loops, the symbols assigned to a started lection are compared before and after
 * red-star changes.
 */
package com.belraren.api;

import com.belraren.EnumHolder;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi.StarState;
import com.belraren.api.statisic.JTest;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class LectionsStudyProgressApiTest extends JTest {

	/**
	 * Starts from collectLectionSymbols and removes the free symbol of each started lection. When
	 * assertFalse is true, the test fails if findSymbolDisabledByHsk still finds a symbol in what
	 * remains, and the failure message names the lection holding that symbol.
	 */
	public static final HashSet<String> collectAvailableSymbols(boolean assertFalse) {
		ArrayList<LectionSettingsMaintainceSettings> lectionSettings = LectionsStudyProgressApi
				.getInstance().apiLectionsMaintanaceApi.lectionMaintanceData;

		HashSet<String> availableSymbols = collectLectionSymbols();

		// trim symbols away
		for (LectionSettingsMaintainceSettings lectionData : lectionSettings) {
			// A lection that has not been started keeps its free symbol in the available set.
			if (lectionData.lectionStarted) {
				availableSymbols.remove(lectionData.freeSymbol.getSymbolText());
			}
		}
		if (assertFalse) {
			String symbInfo = findSymbolDisabledByHsk(availableSymbols);
			if (symbInfo != null) {
				String disabledSymbol = findSymbolDisabledByHsk(availableSymbols);
				// find the lection whose symbols contain the disabled one
				LectionSettingsMaintainceSettings symbolLection = null;
				// The labelled break stops at the first lection whose values contain the disabled
				// symbol text, so the message reports that lection's settings.
				search: for (LectionSettingsMaintainceSettings lectionData : LectionsStudyProgressApi
						.getInstance().apiLectionsMaintanaceApi.lectionMaintanceData) {
					for (SentenceCollectibleSymbolInfo symbolInfo : lectionData.values) {
						if (disabledSymbol.equals(symbolInfo.getSymbolText())) {
							symbolLection = lectionData;
							break search;
						}
					}
				}
				Assert.assertTrue("Symbols is disabled " + symbInfo + "\nstarted " + symbolLection.lectionSettings
						+ "\n lection " + symbolLection, false);
			}
		}
		return availableSymbols;
	}

	/**
	 * Allocates a fresh set per call, so two calls give independent snapshots that can be
	 * compared.
	 */
	private HashSet<String> getLectionValidatedAssignedSymbols(LectionSettings lectionData) {
		HashSet<String> assignedSymbols = LangHelper.newHashSet();
		getLectionValidatedAssignedSymbols(assignedSymbols, lectionData);
		return assignedSymbols;
	}

	/**
	 * Every sentence of the lection is split into the same list, so the words of all sentences end
	 * up in one list.
	 */
	private List<DictionaryWord> getLectionWords(LectionSettings lectionData) {
		ArrayList<Sentence> sentences = LectionsSentencesMenuDataApi.getInstance().getData(lectionData);
		List<DictionaryWord> dictionaryWords = LangHelper.newEmptyArrayList();
		for (Sentence sentence : sentences) {
			WordsDatabaseApi.getInstance().splitSentence(sentence, dictionaryWords);
		}
		return dictionaryWords;
	}

	private void testAssignPurchaseSymbols() {
		// collectAvailableSymbols reads lectionMaintanceData, so free-symbol setup must be done
		// before the available set is computed.
		LectionsMaintanaceApi.getInstance().onInitSetupFreeSymbolsDone.awaitTrue();

		DictionaryWordFavoritesStateApi dictionaryWordFavorites = DictionaryWordFavoritesStateApi.getInstance();

		final HashSet<String> availableSymbols = collectAvailableSymbols(false);
		// HashSet iteration order decides which symbol is tested; it is not insertion order.
		String testingSymbol = IArrayUtils.firstElement(availableSymbols);

		DictionaryWord dictionaryWord = WordsDatabaseApi.getInstance().findInDictionary(testingSymbol);
		EnumHolder<StarState> stateContainer = dictionaryWordFavorites.obtainStateHolder(dictionaryWord);
		// changeFavorites is called again and again, with the holder re-read each time, until it
		// reports starFavoritesRed, whatever state the word started in.
		while (stateContainer.is(StarState.starFavoritesRed) == false) {
			dictionaryWordFavorites.changeFavorites(dictionaryWord);
		}

		Assert.assertTrue(null, stateContainer.is(StarState.starFavoritesRed));

		// Reassignment runs after the red mark, and the wait below makes sure it has finished
		// before the disabled names are read.
		LectionsMaintanaceApi.getInstance().reAssignObtainedMenuFreeSymbols();

		LectionsMaintanaceApi.getInstance().lectionsFreeSymbolsInitialized.awaitTrue();

		ArrayList<String> disabledSymbolsNames = dictionaryWordFavorites._debugGetDisabledSymbolsNames();
		StringBuildHelper toString = StringBuildHelper.acquire();
		toString.appendJoined(disabledSymbolsNames, ",");
		System.out.println("LectionsStudyProgressApiTest.collectLectionSymbols " + availableSymbols);
		System.out.println("LectionsStudyProgressApiTest.maskedByStar " + toString.toString());
		// The list from _debugGetDisabledSymbolsNames goes back to PoolLv1 once it has been
		// printed.
		PoolLv1.release(disabledSymbolsNames);
	}

	@Test
	public void testAssignLectionPurchaseAndFreeSymbolsWhenDisableSymbolByRedStarWhenLectionNotStarted() {
		startFramework();
		// Every test first adds 100_000 hard cash.
		Resources.hardCash.add(100_000);

		int i2000 = 120;

		for (int i = 0; i < i2000; i++) {
			testAssignPurchaseSymbols();
		}
	}

	@Test
	public void testAssignPurchaseSymbolsOnLectionStart() {
		startFramework();
		Resources.hardCash.add(100_000);

		ArrayList<LectionSettings> hskLections = LectionsSentencesMenuDataApi.getInstance().getHSKLections().lections;
		{

			HashSet<String> availableSymbols = LangHelper.newHashSet();

			// Each HSK lection is started, its assigned symbols are gathered and it is finished.
			// Then collectAvailableSymbols(true) asserts that no remaining symbol is disabled.
			for (LectionSettings lectionSettings : hskLections) {
				startLection(lectionSettings);
				getLectionValidatedAssignedSymbols(availableSymbols, lectionSettings);
				finishLection(lectionSettings);
			}
		}

		collectAvailableSymbols(true);
	}

	@Test
	public void testAssignPurchaseSymbolsWhenDisableSymbolByRedStarWhenLectionStarted() {
		startFramework();
		Resources.hardCash.add(100_000);

		int i2000 = 115;

		for (int i = 0; i < i2000; i++) {
			LectionSettings lectionSettings = startRandomLection();

			HashSet<String> assignedSymbolsA = getLectionValidatedAssignedSymbols(lectionSettings);

			testAssignPurchaseSymbols();

			HashSet<String> assignedSymbolsB = getLectionValidatedAssignedSymbols(lectionSettings);

			// A lection's assigned symbols must be identical before and after a red-star change
			// and reassignment.
			validateEquals(assignedSymbolsA, assignedSymbolsB);

			finishLection(lectionSettings);
		}

	}

	@Test
	public void testReAssignLectionPurchaseAndFreeSymbolsWhenSwitchStarModeDuringStartedLection() {
		startFramework();
		Resources.hardCash.add(100_000);

		int i2000 = 120;

		for (int i = 0; i < i2000; i++) {
			LectionSettings lectionSettings = startRandomLection();
			List<DictionaryWord> lectionWords = getLectionWords(lectionSettings);
			{
				// Only words whose key length is 1 are kept, so the star cycling below touches
				// single-symbol words.
				ArrayUtils.keepMatching(lectionWords, DictionaryWord.keyLengthEqualsMatcher, 1);
				ArrayUtils.truncateTo(lectionWords, IArrayUtils.sizeOf(lectionWords));
			}

			testAssignPurchaseSymbols();
			for (DictionaryWord dictionaryWord : lectionWords) {
				// Only words found in the dictionary have their star state cycled.
				if (dictionaryWord.isFromDictionary()) {
					// switch the star mode until the word is marked red
					for (StarState state = DictionaryWordFavoritesStateApi.getInstance()
							.changeFavorites(dictionaryWord); state != StarState.starFavoritesRed; state = DictionaryWordFavoritesStateApi
									.getInstance().changeFavorites(dictionaryWord)) {
					}

					// Free-symbol reinitialization has to finish before the next check reads the
					// maintenance data.
					LectionsMaintanaceApi.getInstance().lectionsFreeSymbolsInitialized.awaitTrue();

					testAssignPurchaseSymbols();
				}
			}
			{
				// The check runs both before and after finishing the lection, so both the started
				// and the finished state are covered.
				testAssignPurchaseSymbols();
				finishLection(lectionSettings);
				testAssignPurchaseSymbols();
			}
		}

	}

	/**
	 * Adds the symbols stored for the lection's maintenance settings into the caller's set without
	 * clearing it, so repeated calls build up a union.
	 */
	private void getLectionValidatedAssignedSymbols(HashSet<String> assignedSymbolsA, LectionSettings lectionData) {
		LectionSettingsMaintainceSettings symbolsStorage = LectionsMaintanaceApi.getInstance()
				.getStorage(lectionData);

		collectSymbolsFromSettings(symbolsStorage, assignedSymbolsA);
	}

}
