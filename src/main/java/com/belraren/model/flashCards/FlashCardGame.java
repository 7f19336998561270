/*
 * Runs one flash-card session. setupWords clears the previous game and fills words, either from
 * starred favorites topped up with random words or from random words that pass the disabled
 * filter, then calls nextCard to show the first card. Each later nextCard scores the card being
 * left in the statistics and in the correct or incorrect tally, closes the card, and then either
 * advances or, on the last word, calls finishGame. The combined flags are built from isCardOpened
 * and isLastWord.
 */
package com.belraren.model.flashCards;

import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.IntHolder;
import com.belraren.IntState;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticOfFlashCardWordsStatistics;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.gdx.api.screen.ScreenApi;
import common.util.CalcUtils;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.EachElementActionMakeInverse;
import common.util.array.KeyGetter;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.util.ArrayList;

public class FlashCardGame implements KeyGetter {

	/**
	 * Null until the first card is chosen; nextCard skips scoring while it is null.
	 */
	public final Holder<DictionaryWord> currentWord = new Holder<>();

	public ArrayList<DictionaryWord> words = LangHelper.newEmptyArrayList();

	public final IntHolder correctAnswered = new IntHolder();
	public final IntHolder incorrectAnswered = new IntHolder();
	public final Hboolean isFinished = new Hboolean(false);

	public final Hboolean isLastWord = new Hboolean(false);
	public final Hboolean isCardOpened = new Hboolean(false);
	public final Hboolean isCardOpenedLastWord = HBooleanSum.createAnd("isCardOpenedLastWord", isCardOpened, isLastWord);
	public final Hboolean isCardOpenedNotLastWord = HBooleanSum.createAnd("isCardOpenedNotLastWord", isCardOpened, Hboolean.inverted(isLastWord));
	/**
	 * Holds a 1-based position and the total, e.g. 3 of 10 while the third word shows and 10 of 10
	 * after the last one.
	 */
	public final IntState counter = new IntState();

	/**
	 * Read by nextCard to decide whether the card being left counts as correct or incorrect.
	 */
	public final Hboolean isCurrentSelectedCorrectButton = new Hboolean(false);

	/**
	 * The same list is passed as the HSK filter to both word sources in setupWords; it starts with
	 * the first three levels.
	 */
	public ArrayList<HSKLevel> hskSelection = LangHelper.asArrayList(new HSKLevel[]{HSKLevel.HSK1, HSKLevel.HSK2, HSKLevel.HSK3});

	public final Hboolean isFavoritesWords = new Hboolean(false);
	public final Hboolean isKnownWords = new Hboolean(false);
	
	public final Holder<FlashCardsWordsCount> wordsCount = new Holder<>(FlashCardsWordsCount.Words_10);

	/**
	 * The isFinished guard records the games-played statistic and schedules the finish callback
	 * once, even if this is called again; the player is told only after popups are hidden.
	 */
	public void finishGame() {
		if (isFinished.isFalse()) {
			StatisticsWordsApi.getInstance().action(StatisticOfFlashCardWordsStatistics.flashCardGamesPlayedCount, this);
			Runnable runnable = ()-> PlayerApi.getInstance().finishFlashCardGame();
			ScreenApi.getInstance().hidePopupsThen(runnable);
		}
		isFinished.setValue(true);
	}

	public boolean isCurrentWordLast() {
		return ArrayUtils.isLast(currentWord.getValue(), words);
	}

	/**
	 * The finished and null guards keep the call made from setupWords, and any call after the end,
	 * from changing the tallies or statistics.
	 */
	public void nextCard() {
		if (isFinished.isFalse() && currentWord.isNotNull()) {
			if (isCurrentSelectedCorrectButton.isTrue()) {
				StatisticsWordsApi.getInstance().action(StatisticOfFlashCardWordsStatistics.correctAnswerSelected, this);
				correctAnswered.increment();
			} else {
				StatisticsWordsApi.getInstance().action(StatisticOfFlashCardWordsStatistics.incorrectAnswerSelected, this);
				incorrectAnswered.increment();
			}
			StatisticsWordsApi.getInstance().action(StatisticOfFlashCardWordsStatistics.totalWordsAnswered, this);
		}

		// Each card starts closed.
		isCardOpened.setValue(false);

		// Leaving the last word ends the game instead of advancing.
		if (isCurrentWordLast()) {
			finishGame();
			counter.setCurrentAndTotal(words.size(), words.size());
		} else {
			// Finds the current word by identity and takes the element after it; the index is
			// looked up again after setting so the counter matches the word actually stored.
			DictionaryWord word =  ArrayUtils.getOrNull(words, ArrayUtils.indexOfIdentity(currentWord.getValue(), words) + 1);
			currentWord.setValue(word);
			int currentIndex = ArrayUtils.indexOfIdentity(currentWord.getValue(), words);
			counter.setCurrentAndTotal(  currentIndex + 1,  words.size());
			isLastWord.setValue(isCurrentWordLast());
		}
	}

	/**
	 * Reads the options first, then clears every piece of state from the previous game before
	 * building the new word list.
	 */
	public void setupWords() {
		FlashCardsWordsCount wordsCountE = wordsCount.getValue();
		boolean useFavoritesWordsOnly = isFavoritesWords.getValue();
		boolean useKnownWords = isKnownWords.getValue();
		ArrayList<HSKLevel> hskLevels = hskSelection;

		// reset the state of the previous game
		isLastWord.setValue(false);
		counter.setCurrentAndTotal(0, 0);
		isCardOpened.setValue(false);
		words.clear();
		isFinished.setValue(false);
		isCurrentSelectedCorrectButton.setValue(false);
		
		incorrectAnswered.setToZero();
		correctAnswered.setToZero();
		
		/* current word */ currentWord.setNull();

		int count = wordsCountE.getCount();
		if (useFavoritesWordsOnly) {
			ArrayList<DictionaryWordStatistics> statistics = 
					StatisticsWordsApi.getInstance().getStatistics(StatisticOfDictionaryWord.starSelectedFavoriteWordMode, DictionaryWordFavoritesStateApi.StarState.starFavoritesYellow);
			System.out.println("FlashCardGame.setupWords() " + statistics.size());

			// Runs the loader on every entry before the entries are filtered and extracted.
			ArrayUtils.forEachIndexed(statistics, DictionaryWordStatistics.dictionaryWordLoader);
			
			// Drops entries whose HSK level is not in the selection.
			ArrayUtils.removeNonMatching(statistics, hskSelection, DictionaryWordStatistics.hskLevelsFilter);
			
			if(useKnownWords == false) {
				ArrayUtils.removeWhere(statistics, DictionaryWordFavoritesStateApi.getInstance().isDisabledByHSKOrRedStarInStatistics);
			}
			
			// pick a random subset of the favorite words
			ArrayUtils.truncateTo(statistics, count * 3);
			ArrayUtils.shuffleWith(statistics, CalcUtils.random);
			// Only the first count*3 favorites were kept before shuffling, so with count 10 the 10
			// words are drawn from the first 30 entries.
			ArrayUtils.truncateTo(statistics, count);
			Callable.CRP dictionaryWordExtractor = DictionaryWordStatistics.dictionaryWordExtractor;
			for (DictionaryWordStatistics wordStatistics : statistics) {
				words.add((DictionaryWord) dictionaryWordExtractor.call(wordStatistics));
			}

			LangHelper.releaseList(statistics);

			// fill the remaining places with random words
			int vacanciesToFlashCardGame = count - words.size();
			// With count 10 and 4 favorites left, 6 random words are requested at the selected
			// levels.
			WordsDatabaseApi.getInstance().getRandomDictionaryWordWithHsk(vacanciesToFlashCardGame, words, hskLevels);
		} else {
			
			EachElementAction<DictionaryWord> isDisabledByHSKOrRedStar = DictionaryWordFavoritesStateApi.getInstance().isDisabledByHSKOrRedStar;
			// A pooled wrapper inverts the disabled check so that only enabled words are accepted;
			// it is returned to the pool after the query.
			EachElementActionMakeInverse makeInverse = EachElementActionMakeInverse.pool.obtain();
			
			// accept only words that are not disabled
			makeInverse.action =isDisabledByHSKOrRedStar;
			
			WordsDatabaseApi.getInstance().getRandomDictionaryWordWithHsk(count, words, hskLevels, makeInverse);
			
			EachElementActionMakeInverse.pool.offer(  makeInverse);
		}

		// Shows the first card; currentWord is null here, so nothing is scored.
		nextCard();
	}

	@Override
	public String toString() {
		return "FlashCardGame [currentWord=" + currentWord + ", correctAnswered=" + correctAnswered + ", incorrectAnswered=" + incorrectAnswered + ", isFinished="
				+ isFinished + ", isCardOpened=" + isCardOpened + "]";
	}

	@Override
	public String getKey() {
		// Fixed key, the same for every game instance.
		return "FlashCardGame";
	}

}
