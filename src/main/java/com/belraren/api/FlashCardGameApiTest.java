/*
 * JUnit tests for FlashCardGameApi that drive its game through startFlashCardGame and
 * finishFlashCards for each FlashCardsWordsCount value. They check three things. First, the dealt
 * word list has exactly the requested size. Second, favorites-only rounds draw just yellow-starred
 * words of the selected HSK level and leave out the red-starred ones. Third, stepping with
 * nextWord until isLastWord visits each dealt word once and ends the game. Each test calls
 * startFramework first.
 */
package com.belraren.api;

import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi.StarState;
import com.belraren.api.statisic.JTest;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;
import com.belraren.model.flashCards.FlashCardsWordsCount;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

public class FlashCardGameApiTest extends JTest {
	
	@Test
	public void testGameStartEmtpyListEmptyHSLSetReturnsAlwaysTrueForAllWords(){
		startFramework();
		
		FlashCardGameApi api = FlashCardGameApi.getInstance();
		
		final ArrayList<DictionaryWord> list = LangHelper.newEmptyArrayList();
		
		for(FlashCardsWordsCount  f: FlashCardsWordsCount.values()){
			final ArrayList<HSKLevel> hskSelection = api.flashCardGame.hskSelection;
			// Clearing the selection leaves no HSK filter, yet the full requested count is still
			// expected to be dealt.
			hskSelection.clear();
			Assert.assertTrue(null, hskSelection.size()==0);
	
			api.flashCardGame.wordsCount.setValue(f);
			api.startFlashCardGame();
			
			int size = api.flashCardGame.words.size();

			for(DictionaryWord dw: api.flashCardGame.words){
			}

			// For example, a count value whose getCount is 10 must deal exactly 10 words.
			Assert.assertTrue("size "+size+" f.getCount() "+f.getCount(), size == f.getCount());

			api.finishFlashCards();
			// finishFlashCards is expected to leave the HSK selection empty again.
			Assert.assertTrue(null, api.flashCardGame.hskSelection.isEmpty());
		}
		
		PoolLv1.release(list);
		
	}
	
	@Test
	public void testGameStartWordsCountCorrect(){
		startFramework();
		FlashCardGameApi api = FlashCardGameApi.getInstance();
		
		for(FlashCardsWordsCount  f: FlashCardsWordsCount.values()){
			api.flashCardGame.wordsCount.setValue(f);
			api.startFlashCardGame();
			int size = api.flashCardGame.words.size();

			Assert.assertTrue("size "+size+" f.getCount() "+f.getCount(), size == f.getCount());
			api.finishFlashCards();
		}
	}

	
	/**
	 * Builds part of the failure message below. It loads the statistic's dictionary word, then
	 * prints that word's key and its favorite-star state.
	 */
	public static final Callable.CRP<String, DictionaryWordStatistics> statisticsFormatter = t -> {
		DictionaryWordStatistics.dictionaryWordLoader.run(t, 0);
		return t.dw.Key+" "+t.getEnum(StatisticOfDictionaryWord.starSelectedFavoriteWordMode);
	};

	@Test
	public void testGameStartWordsFavoritesCorrectCount(){
		startFramework();
		
		FlashCardGameApi api = FlashCardGameApi.getInstance();
		
		for(HSKLevel hsk: HSKLevel.values()){
			final ArrayList<DictionaryWord> list = LangHelper.newEmptyArrayList();
			// Asks for 30 random words of this level. Removing duplicates by key on the next line
			// may leave fewer than 30.
			WordsDatabaseApi.getInstance().getRandomDictionaryWordWithHsk(30, list, hsk);
			ArrayUtils.removeDuplicatesBy(list, DictionaryWord.keyComparator);
			
			// Favorites mode is turned on and known-words mode off for this test. Both are set
			// back to false at its end.
			api.flashCardGame.isFavoritesWords.setValue(true);
			api.flashCardGame.isKnownWords.setValue(false);

			final StatisticsWordsApi stats = StatisticsWordsApi.getInstance();
			
			final StarState state = StarState.starFavoritesYellow;
			// Marks every drawn word yellow. The loop below confirms that the global statistics
			// store exactly that state, and not red.
			setupStarWordState(list, state);
			
			for(DictionaryWord w: list){
				Assert.assertTrue("State must be favorite word", 	stats.getGlobalStatistics().isEquals(StatisticOfDictionaryWord.starSelectedFavoriteWordMode, w, state));
				Assert.assertTrue("State must be favorite word", !stats.getGlobalStatistics().isEquals(StatisticOfDictionaryWord.starSelectedFavoriteWordMode, w, StarState.starFavoritesRed));
			}
			
			// Words marked yellow during earlier HSK iterations keep that state. So the query only
			// has to return at least as many entries as this level's list, which the next
			// assertion checks.
			final ArrayList<DictionaryWordStatistics> symbolsStatistics = stats.getStatistics(StatisticOfDictionaryWord.starSelectedFavoriteWordMode, state);
			
			Assert.assertTrue(
				"symbolsStatistics.size() "+symbolsStatistics.size()+" vs "+list.size()
				+"\n "+StringHelper.join(stats.getGlobalStatistics().toStringListShortFormat(IArrayUtils.firstElementOfList(list)))
				+"\n "+StringHelper.join(ArrayUtils.mapToList(symbolsStatistics, statisticsFormatter))
				+"\n "+StringHelper.join(ArrayUtils.mapToList(list, DictionaryWord.keySelector))
				, symbolsStatistics.size() >= list.size());
			
			// Up to three words are turned red. randomElement may pick the same word more than
			// once, so fewer words may actually change.
			DictionaryWord a = ArrayUtils.randomElement(list);
			setupStarWordState(a, StarState.starFavoritesRed);
			
			DictionaryWord b = ArrayUtils.randomElement(list);
			setupStarWordState(b, StarState.starFavoritesRed);

			DictionaryWord c = ArrayUtils.randomElement(list);
			setupStarWordState(c, StarState.starFavoritesRed);
			
			DictionaryWordFavoritesStateApi favoritesState = DictionaryWordFavoritesStateApi.getInstance();
			
			System.out.println("FlashCardGameApiTest.testGameStartWordsFavoritesCorrectCount(1) " + favoritesState.getStateOfFavoriteWord(a));
			System.out.println("FlashCardGameApiTest.testGameStartWordsFavoritesCorrectCount(2) " + favoritesState.getStateOfFavoriteWord(b));
			System.out.println("FlashCardGameApiTest.testGameStartWordsFavoritesCorrectCount(3) " + favoritesState.getStateOfFavoriteWord(c));
			System.out.println("FlashCardGameApiTest.========================");
			
			for(FlashCardsWordsCount  f: FlashCardsWordsCount.values()){
				// Only counts below 25 are played. This keeps each round under the at most 30
				// words marked yellow for this level, less the up to three turned red.
				if(f.getCount() < 25){
					final ArrayList<HSKLevel> hskSelection = api.flashCardGame.hskSelection;
					hskSelection.clear();
					hskSelection.add(hsk);
					Assert.assertTrue(null, hskSelection.size() == 1);
					
					api.flashCardGame.wordsCount.setValue(f);
					api.startFlashCardGame();
					
					int size = api.flashCardGame.words.size();

					for(DictionaryWord w: api.flashCardGame.words){
						Assert.assertTrue(""+w.getHSKLevel()+" vs "+hsk, w.getHSKLevel() == hsk);
						// Every dealt word must belong to the selected level and still be yellow,
						// so red and unmarked words have to be filtered out when dealing.
						Assert.assertTrue("state is "+favoritesState.getStateOfFavoriteWord(w)+"\n"+w, favoritesState.getStateOfFavoriteWord(w) == DictionaryWordFavoritesStateApi.StarState.starFavoritesYellow);
						System.out.println("FlashCardGameApiTest.testGameStartWordsFavoritesCorrectCount( ) "+favoritesState.getStateOfFavoriteWord(w)+" "+w);
					}

					Assert.assertTrue("size "+size+" f.getCount() "+f.getCount(), size == f.getCount());
					
					// None of the words turned red above may appear among the dealt words.
					Assert.assertTrue(null, !api.flashCardGame.words.contains(a));
					Assert.assertTrue(null, !api.flashCardGame.words.contains(b));
					Assert.assertTrue(null, !api.flashCardGame.words.contains(c));

					api.finishFlashCards();
				}
			}
			
			PoolLv1.release(list);
		}
		
		api.flashCardGame.isFavoritesWords.setValue(false);
		api.flashCardGame.isKnownWords.setValue(false);
	}

	
	@Test
	public void testGameStartWordsIteratingTillGameEnd(){
		startFramework();
		
		FlashCardGameApi api = FlashCardGameApi.getInstance();
		api.startFlashCardGame();

		final ArrayList<DictionaryWord> list = LangHelper.newEmptyArrayList();
		// currentWord must already hold the first word right after startFlashCardGame, so it is
		// recorded before any nextWord call.
		list.add(api.flashCardGame.currentWord.getValue());
		
		while(!api.isLastWord()){
			api.nextWord();
			list.add(api.flashCardGame.currentWord.getValue());
		}
		
		// This extra nextWord past the last word is expected to mark the game finished, which the
		// final assertion checks.
		api.nextWord();
		boolean hasNoDuplicates = ArrayUtils.hasNoDuplicates(list);
		Assert.assertTrue("list: "+StringHelper.join(list), hasNoDuplicates);
		Assert.assertTrue(null, list.size() > 0);
		// The list holds the first word plus one entry per nextWord. For example, 10 dealt words
		// give 1 + 9 = 10 entries, which must equal the dealt size.
		Assert.assertTrue("list "+list.size() + " vs "+api.flashCardGame.words.size(), list.size() == api.flashCardGame.words.size());
		
		Assert.assertTrue(null, api.flashCardGame.isFinished.isTrue());
		PoolLv1.release(list);
	}

}
