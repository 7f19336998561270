/*
 * Builds and then hands out the word pool for a print sheet. The list constructor adopts a ready
 * list. The sheet constructor gathers candidate words for the sheet's printed main symbols from
 * the shifu list, the 2-, 3- and 4-symbol dictionaries and print statistics, sorts them into group
 * lists, filters and reshuffles those groups, and copies them through WordsCopier into words in a
 * fixed group order. getWord then removes words one at a time, preferring a requested key length.
 * Each construction phase is timed with TimeLog, and the pooled temporary lists go back to PoolLv1
 * or PoolLv2 before the constructor ends.
 */
package com.belraren.api.support;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.model.print.GetPrintSheetData;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.app.App;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.time.TimeLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;

public class PrintSheetWordsProvider implements Disposable
{
	/**
	 * Pool that getWord consumes: the caller's own list when the list constructor is used,
	 * otherwise a new list filled by the sheet constructor.
	 */
	public ArrayList<DictionaryWord> words;

	/**
	 * True when the definition contains more than four SEPARATOR occurrences; five separators give
	 * 5 > 4 and the word passes, four do not.
	 */
	public static final EachElementAction<DictionaryWord> longDefinitionFilter = new EachElementAction<DictionaryWord>()
	{

		@Override
		public boolean run(DictionaryWord element, int index)
		{
			int length = StringHelper.countOf(StringHelper.SEPARATOR, element.Definition);
			return length > 4;
		}

	};

	/**
	 * True when at least one single-symbol part of the word's key is missing from the words whose
	 * viewCountReadingFrameWordSymbol statistic is above zero. That set is rebuilt on every call,
	 * so the test reflects current statistics. Both temporary containers go back to PoolLv1 in the
	 * finally block, even on the early return.
	 */
	public static final EachElementAction<DictionaryWord> notLearnedSymbolFilter = new EachElementAction<DictionaryWord>()
	{

		@Override
		public boolean run(DictionaryWord element, int index)
		{
			HashSet<DictionaryWord> set = LangHelper.newHashSet();
			ArrayList<DictionaryWord> singleSymbolWords = LangHelper.newEmptyArrayList();
			try
			{
				WordsDatabaseApi.getInstance().splitToSingleSymbols(element.getKey(), singleSymbolWords);
				StatisticsWordsApi.getInstance().getDictionaryWordsBasedOnStatisticWithCount(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol, set, Operation.MORE_THEN, 0);

				int splitedPartsCount = IArrayUtils.sizeOf(singleSymbolWords);
				// The first part missing from the set decides. A key whose parts are all in the
				// set yields false, and so does a key that splits into no parts.
				for (int i = 0; i < splitedPartsCount; i++)
				{
					DictionaryWord symbol = singleSymbolWords.get(i);
					if (!set.contains(symbol))
					{

						return true;
					}
				}
				return false;
			} finally
			{
				PoolLv1.release(set);
				PoolLv1.release(singleSymbolWords);
			}
		}
	};

	/**
	 * The list is kept by reference, so getWord removes words from the caller's list and dispose
	 * releases that same list.
	 */
	public PrintSheetWordsProvider(ArrayList<DictionaryWord> words)
	{
		super();
		this.words = words;
	}

	@Override
	public void dispose()
	{
		// The list goes back to the pool and the field is cleared, so the released list is not
		// reached through this provider again.
		LangHelper.releaseList(this.words);
		this.words = null;

	}

	/**
	 * Removes and returns one word. A positive dataProviderRequest is tried first as a key length,
	 * then length itself, then the first word whose length is not above length. The result is null
	 * for an empty pool or a length below 2.
	 */
	public DictionaryWord getWord(int length, int dataProviderRequest)
	{

		if (ArrayUtils.isNullOrEmptyCollection(this.words))
		{
			return null;
		}

		// Lengths 0 and 1 never get a word.
		if (length <= 1)
		{
			return null;
		}

		if (dataProviderRequest > 0)
		{
			DictionaryWord found = ArrayUtils.findFirstMatch(this.words, dataProviderRequest, WordsDatabaseApi.keyLengthMatch);
			if (found != null)
			{
				this.words.remove(found);
				return found;
			}
		}
		// length is at least 2 by this point, so this exact-length search always runs.
		if (length >= 2)
		{
			DictionaryWord found = ArrayUtils.findFirstMatch(this.words, length, WordsDatabaseApi.keyLengthMatch);
			if (found != null)
			{
				this.words.remove(found);
				return found;
			}
		}

		// Fallback: take words from the front until one fits. With lengths [5, 4, 2] and length 3,
		// 5 and 4 go to trash, 2 is returned, and [5, 4] is put back at the front in its old
		// order. If every word is too long, all are put back and null is returned.
		DictionaryWord word = ArrayUtils.removeFirst(words);
		if (word.lenght() > length)
		{
			ArrayList<DictionaryWord> trash = LangHelper.newEmptyArrayList();
			while (word != null && word.lenght() > length)
			{
				trash.add(word);
				word = ArrayUtils.removeFirst(words);
			}
			this.words.addAll(0, trash);
			PoolLv1.release(trash);
		}
		return word;

	}

	public final ArrayList<DictionaryWord> getWords()
	{
		return words;
	}
	
	public boolean isEmpty()
	{
		return ArrayUtils.isNullOrEmptyCollection(words);
	}

	/**
	 * Builds the pool for printSheet in numbered phases. Each TimeLog.endAndBegin closes one phase
	 * and opens the next, so the log shows how long each phase took.
	 */
	public PrintSheetWordsProvider(GeneratedPrintSheet printSheet, App context)
	{
		super();
		GetPrintSheetData data = printSheet.data;
		WordsDatabaseApi wordsApi = context.getApi(WordsDatabaseApi.class);
		StringBuildHelper symbolsText = StringBuildHelper.acquire();
		symbolsText.joinArray(printSheet.data.printedMainSymbolsChars, ",");
		// The comma-joined main symbols label the time event that spans the whole constructor.
		TimeLog.Event timeEvent = TimeLog.begin(PrintSheetWordsProvider.class.getSimpleName(), symbolsText.toString());

		boolean isLog = GdxHelper.isDesktop();

		TimeLog.Event phaseEvent = TimeLog.begin("setp1Begin");

		String[] wordShifuListContent = wordsApi.DictionaryRes.wordsShifuList.getContent();
		// Fails with the given message when the shifu list resource is not loaded.
		LangHelper.validateWithMessage(wordsApi.DictionaryRes.wordsShifuList.isLoaded(), "wordsShifuList not loaded");

		ArrayList<String> selectedSymbols = LangHelper.asArrayList(wordShifuListContent);
		// Keeps only shifu entries that contain at least one of the sheet's printed main symbol
		// chars, then turns each remaining entry into a DictionaryWord by key.
		ArrayUtils.keepMatching(selectedSymbols, StringHelper.containsAnyCharMatch, data.printedMainSymbolsChars);
		ArrayList<DictionaryWord> selectedWords = ArrayUtils.mapToList(selectedSymbols, DictionaryWord.wordByKey);

		phaseEvent = TimeLog.endAndBegin(phaseEvent, "setp2DictFind");

		this.words = LangHelper.newEmptyArrayList();

		final ArrayList<DictionaryWord> mainWordsExist = LangHelper.newEmptyArrayList();
		final ArrayList<DictionaryWord> twoLetterWords = LangHelper.newEmptyArrayList();
		final ArrayList<DictionaryWord> threeLetterWords = LangHelper.newEmptyArrayList();
		final ArrayList<DictionaryWord> second = LangHelper.newEmptyArrayList();
		final ArrayList<DictionaryWord> second2 = LangHelper.newEmptyArrayList();
		final ArrayList<DictionaryWord> priorityWords = LangHelper.newEmptyArrayList();

		// The 2-, 3- and 4-symbol dictionaries are searched with EQUALS_OR_MORE_THEN and the
		// counts 1, 2 and 3 respectively, each against the printed main symbol chars.
		wordsApi.findWordsWithSymbol(wordsApi.wordsDictionary2, twoLetterWords, Operation.EQUALS_OR_MORE_THEN, 1, data.printedMainSymbolsChars);
		wordsApi.findWordsWithSymbol(wordsApi.wordsDictionary3, threeLetterWords, Operation.EQUALS_OR_MORE_THEN, 2, data.printedMainSymbolsChars);
		wordsApi.findWordsWithSymbol(wordsApi.wordsDictionary4, second, Operation.EQUALS_OR_MORE_THEN, 3, data.printedMainSymbolsChars);
		// Drops from the 4-dictionary results every word that keyLengthAtLeastMatcher matches for
		// 6.
		ArrayUtils.removeMatchingReversed(second, 6, DictionaryWord.keyLengthAtLeastMatcher);

		phaseEvent = TimeLog.endAndBegin(phaseEvent, "setp3StatsCollect");
		StatisticsWordsApi sapi = StatisticsWordsApi.getInstanceFromApp(context);
		// Splits words by their PrintSheetAsBottomPrintedWordCount statistic. Counts up to 5, with
		// the extra LESS_THEN 0 condition, seed mainWordsExist, and counts of 6 or more go to
		// second2.
		sapi.getDictionaryWordsBasedOnStatisticWithCount(StatisticOfDictionaryWord.PrintSheetAsBottomPrintedWordCount, mainWordsExist, Operation.EQUALS_OR_LESS_THEN, 5,
				Operation.LESS_THEN, 0);
		sapi.getDictionaryWordsBasedOnStatisticWithCount(StatisticOfDictionaryWord.PrintSheetAsBottomPrintedWordCount, second2, Operation.EQUALS_OR_MORE_THEN, 6);
		phaseEvent = TimeLog.endAndBegin(phaseEvent, "setp4CreateList");
		// The array holds the same list objects, so the filters and removals below change these
		// lists in place. threeLetterWords and second are not in the array and reach the filters
		// only through the merge into mainWordsExist.
		final ArrayList<DictionaryWord>[] groupLists = new ArrayList[] { mainWordsExist,
				twoLetterWords, priorityWords, second2, selectedWords };
		phaseEvent = TimeLog.endAndBegin(phaseEvent, "step5AddAll");
		// Merges the 3- and 4-dictionary results into mainWordsExist before filtering, so they are
		// copied out as part of the first group.
		IArrayUtils.addAllList(mainWordsExist, threeLetterWords);
		IArrayUtils.addAllList(mainWordsExist, second);
		phaseEvent = TimeLog.endAndBegin(phaseEvent, "step6RemoveAll");
		// Drops from twoLetterWords any word already held in second2 or mainWordsExist, compared
		// with identityComparator, so those words stay only in their other group.
		ArrayUtils.removeAllEqual(twoLetterWords, second2, ArrayUtils.identityComparator);
		ArrayUtils.removeAllEqual(twoLetterWords, mainWordsExist, ArrayUtils.identityComparator);
		phaseEvent = TimeLog.endAndBegin(phaseEvent, "step7Keep");
		TaskExecutor executor = LangHelper.pickHeavyExecutor();
		// Both filters run on the heavy executor over all five group lists. The first keeps words
		// whose symbols are all drawable, and the second keeps those passing
		// isWordsPinyinMatchToDicionaryWordPinyin.
		ArrayUtils.filterConcurrently(executor, groupLists, WordsDatabaseApi.isAllSymbolsDrawable);
		ArrayUtils.filterConcurrently(executor, groupLists, wordsApi.isWordsPinyinMatchToDicionaryWordPinyin);
		phaseEvent = TimeLog.endAndBegin(phaseEvent, "step8Move");

		// Two-letter words with long definitions are moved, not copied, into priorityWords: they
		// are collected, removed from twoLetterWords, then appended.
		ArrayList<DictionaryWord> translateWordsFromSixLetters = LangHelper.newEmptyArrayList();
		ArrayUtils.filterInto(twoLetterWords, translateWordsFromSixLetters, longDefinitionFilter);
		twoLetterWords.removeAll(translateWordsFromSixLetters);
		if (translateWordsFromSixLetters != null) priorityWords.addAll(translateWordsFromSixLetters);
		PoolLv1.release(translateWordsFromSixLetters);

		// The same move applies to two-letter words for which notLearnedSymbolFilter holds.
		ArrayList<DictionaryWord> stillNotLearned = LangHelper.newEmptyArrayList();
		ArrayUtils.filterInto(twoLetterWords, stillNotLearned, notLearnedSymbolFilter);
		twoLetterWords.removeAll(stillNotLearned);
		if (stillNotLearned != null) priorityWords.addAll(stillNotLearned);
		PoolLv1.release(stillNotLearned);

		// Two-letter words whose definition contains "(archaic)" also move to priorityWords.
		ArrayUtils.moveMatching(twoLetterWords, priorityWords, DictionaryWord.definitionContainsMatcher, "(archaic)", 0, Integer.MAX_VALUE, Integer.MAX_VALUE);

		// Tie-break order: containsMaxPrintCharsComparator first, then hskComparator,
		// subtlexComparator and idComparator.
		final Comparator<DictionaryWord>[] potiontialWordComparators = new Comparator[] { data.containsMaxPrintCharsComparator,
				DictionaryWord.hskComparator, DictionaryWord.subtlexComparator, DictionaryWord.idComparator };
		// the first comparator that tells two words apart decides their order
		Comparator<DictionaryWord> mainComparator = new Comparator<DictionaryWord>()
		{
			@Override
			public int compare(DictionaryWord first, DictionaryWord other)
			{
				for (Comparator<DictionaryWord> comparator : potiontialWordComparators)
				{
					int result = comparator.compare(first, other);
					if (result != 0)
					{
						return result;
					}
				}
				return 0;
			}
		};

		phaseEvent = TimeLog.endAndBegin(phaseEvent, "setp9RemoveAll");
		// Removes rude-definition words, single-definition abbreviations and words matching
		// excludedWordFilter from every group list.
		ArrayUtils.removeAllMatching(groupLists, DictionaryWord.rudeDefinitionWords, DictionaryWord.definitionContainsMatcher);
		ArrayUtils.removeAllMatching(groupLists, DictionaryWord.abbreviationMarkers, DictionaryWord.singleDefinitionMatcher);
		EachElementAction filter = DictionaryWord.excludedWordFilter;
		for (int i = 0, n = ArrayUtils.lengthOfArray(groupLists); i < n; i++)
		{
			ArrayUtils.removeWhere(groupLists[i], filter);
		}

		phaseEvent = TimeLog.endAndBegin(phaseEvent, "setp10mainComparatorSort");
		phaseEvent = TimeLog.endAndBegin(phaseEvent, "setp11UniqueHashSet");
		// All five copy calls share one pooled map. Per-symbol copy counts therefore carry over
		// from group to group, and later groups favour the symbols the earlier groups served
		// least.
		ObjectIntMap<DictionaryWord> keys = PoolLv2.get(ObjectIntMap.class);

		phaseEvent = TimeLog.endAndBegin(phaseEvent, "set12Move");
		// The call order sets the order in words: mainWordsExist, selectedWords, twoLetterWords,
		// priorityWords, then second2. Each move takes at most 4 matches for one symbol.
		WordsCopier.copyMatching(words, mainWordsExist, 4, printSheet.mainTrainSymbols, keys, mainComparator);
		WordsCopier.copyMatching(words, selectedWords, 4, printSheet.mainTrainSymbols, keys, mainComparator);
		WordsCopier.copyMatching(words, twoLetterWords, 4, printSheet.mainTrainSymbols, keys, mainComparator);
		WordsCopier.copyMatching(words, priorityWords, 4, printSheet.mainTrainSymbols, keys, mainComparator);
		WordsCopier.copyMatching(words, second2, 4, printSheet.mainTrainSymbols, keys, mainComparator);

		phaseEvent = TimeLog.endAndBegin(phaseEvent, "setp13KeepUnique");
		// A word can arrive from several groups, so duplicates by key are removed.
		ArrayUtils.removeDuplicatesBy(this.words, DictionaryWord.keyComparator);

		// Drawability is checked once more on the combined list.
		ArrayUtils.keepIf(this.words, WordsDatabaseApi.isAllSymbolsDrawable);
		if (this.words.isEmpty())
		{
			if (isLog)
			{

			}
		}

		// On desktop only, the final list is also written to an XLS file in the raw resource
		// folder.
		if (GdxHelper.isDesktop())
		{
			phaseEvent = TimeLog.endAndBegin(phaseEvent, "setp14DesktopXLSApi.write");
			XLSApi.writeList(new File(ToolsAndSettings.desktopResRawFolder, "sheetGeneration_words.xls"), this.words);
		}

		TimeLog.end(phaseEvent);

		// Pooled temporaries go back to their pools, while this.words stays with the provider.
		PoolLv2.free(keys);
		PoolLv1.release(priorityWords);
		PoolLv1.release(second2);
		PoolLv1.release(mainWordsExist);
		PoolLv1.release(twoLetterWords);
		PoolLv1.release(threeLetterWords);
		PoolLv1.release(selectedSymbols);
		PoolLv1.release(selectedWords);
		PoolLv1.release(second);

		if (GdxHelper.isDesktop()) disabledDesktopWriteLists(words, mainWordsExist, twoLetterWords, threeLetterWords);
		TimeLog.end(timeEvent);
	}

	private void disabledDesktopWriteLists(ArrayList<DictionaryWord> list1, ArrayList<DictionaryWord> list2, ArrayList<DictionaryWord> list3, ArrayList<DictionaryWord> list4)
	{
	}
}
