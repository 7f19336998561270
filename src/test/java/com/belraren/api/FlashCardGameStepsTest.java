/*
 * Plays flash-card games through FlashCardGameApi on a headless player app whose dictionary holds
 * five words: three at HSK 1, one at HSK 2 and one at HSK 4. A game is started with a words count,
 * then answered card by card with nextWord, and finishes after the last card. The game's counters,
 * the per-game statistics and the notices the player API sends are then checked. Notices are
 * gathered by type in a list for the whole test.
 */
package com.belraren.api;

import static com.belraren.api.HeadlessAppLogic.word;

import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi.StarState;
import com.belraren.api.statisic.StatisticOfFlashCardWordsStatistics;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.flashCards.FlashCardGame;
import com.belraren.model.flashCards.FlashCardsWordsCount;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** A flash-card game: cards dealt from the selected HSK levels, answered one by one, then finished once. */
public class FlashCardGameStepsTest {

	FlashCardGameApi api;
	FlashCardGame game;
	/**
	 * Only each notice's type is kept, so tests check which events were sent and not their
	 * contents.
	 */
	ArrayList<Object> notices = new ArrayList<>();
	DictionaryWord[] hsk1 = {word("一", "yi", "1", 1), word("人", "ren", "2", 1), word("大", "da", "4", 1)};
	/**
	 * The HSK 2 and HSK 4 words are the ones that the level test expects to be left out.
	 */
	DictionaryWord hsk2 = word("女", "nü", "3", 2), hsk4 = word("块", "kuai", "4", 4);

	@Before
	public void startWithFiveWords() {
		HeadlessAppLogic.startPlayer();
		HeadlessAppLogic.dictionary(hsk1[0], hsk1[1], hsk1[2], hsk2, hsk4);
		api = FlashCardGameApi.getInstance();
		game = api.flashCardGame;
		PlayerApi.getInstance().addNoticeConsumer(n -> notices.add(n.type));
	}

	/**
	 * Reads one statistic counter kept for this game object.
	 */
	long count(StatisticOfFlashCardWordsStatistics statistic) {
		return StatisticsWordsApi.getInstance().getLong(game, statistic);
	}

	@Test
	public void twoCardGameIsAnsweredAndFinished() {
		game.wordsCount.setValue(FlashCardsWordsCount.Words_2);
		// the card popup that the player's start opens is played in ZhLangAndroidAppTest, with its layout
		api.startFlashCardGame();
		Assert.assertEquals(2, game.words.size());
		Assert.assertSame(game.words.get(0), game.currentWord.getValue());
		Assert.assertFalse(game.isLastWord.isTrue());

		// Answering opens the card; nextWord moves on and closes it again, and the second of two
		// cards is the last.
		api.selectIKnowAsnwer();
		Assert.assertTrue(game.isCardOpened.isTrue());
		api.nextWord();
		Assert.assertSame(game.words.get(1), game.currentWord.getValue());
		Assert.assertTrue(api.isLastWord());
		Assert.assertFalse(game.isCardOpened.isTrue());

		// With one "know" and one "don't know", the game finishes on nextWord after the last card,
		// with 1 correct and 1 incorrect in both the game and the statistics.
		api.selectIDontKnowAsnwer();
		api.nextWord();
		Assert.assertTrue(game.isFinished.isTrue());
		Assert.assertEquals(1, (int) game.correctAnswered.getValue());
		Assert.assertEquals(1, (int) game.incorrectAnswered.getValue());
		Assert.assertEquals(1, count(StatisticOfFlashCardWordsStatistics.correctAnswerSelected));
		Assert.assertEquals(1, count(StatisticOfFlashCardWordsStatistics.incorrectAnswerSelected));
		Assert.assertEquals(1, count(StatisticOfFlashCardWordsStatistics.flashCardGamesPlayedCount));
		Assert.assertTrue(notices.contains(PlayerApi.EventsId.flashCardGameFinished));
	}

	@Test
	public void finishedGameIsCountedOnce() {
		game.wordsCount.setValue(FlashCardsWordsCount.Words_2);
		api.startFlashCardGame();
		// Finishing twice and then asking for another card still counts one game played and
		// records no answers.
		api.finishFlashCards();
		api.finishFlashCards();
		api.nextWord();

		Assert.assertEquals(1, count(StatisticOfFlashCardWordsStatistics.flashCardGamesPlayedCount));
		Assert.assertEquals(0, game.correctAnswered.getValue() + game.incorrectAnswered.getValue());
	}

	@Test
	public void cardsComeFromSelectedLevelsThatAreNotDisabled() {
		// HSK 2 is switched off, so five cards are asked for but only the three HSK 1 words can be
		// dealt.
		Resources.settingsWordsHSK2Disabled.setTrue();
		game.wordsCount.setValue(FlashCardsWordsCount.Words_5);
		api.startFlashCardGame();

		// HSK 4 is not selected and HSK 2 is switched off: the three HSK 1 words are all there is
		Assert.assertEquals(3, game.words.size());
		Assert.assertTrue(game.words.containsAll(Arrays.asList(hsk1)));
	}

	@Test
	public void favoritesGameStartsWithYellowStarWords() {
		DictionaryWordFavoritesStateApi stars = DictionaryWordFavoritesStateApi.getInstance();
		// Each call steps the star of 女 to its next state and returns it; the loop stops on
		// yellow, whatever state it starts from.
		while (stars.changeFavorites(hsk2) != StarState.starFavoritesYellow) {
		}
		game.isFavoritesWords.setValue(true);
		game.wordsCount.setValue(FlashCardsWordsCount.Words_2);
		api.startFlashCardGame();

		// A favorites game of two cards starts with the yellow-starred 女; the second card is drawn
		// from the other words.
		Assert.assertEquals(2, game.words.size());
		Assert.assertSame(hsk2, game.words.get(0));
	}
}
