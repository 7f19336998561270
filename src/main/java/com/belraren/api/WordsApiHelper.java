/*
 * Derives HSK levels, pinyin and translation text for Chinese text by looking words up in
 * `WordsDatabaseApi`. It also marks a `PrintChar` with a letter when its reading is ambiguous.
 * `apiWordsDatabaseApi` is set only in `setupApp`, and every instance method uses it, so none of
 * them may run before setup. Scratch lists come from `PoolLv1`, `PoolLv2` or `LangHelper` and are
 * released before each method returns. The static callbacks reach the helper through `getInstance`
 * rather than holding a reference.
 */
package com.belraren.api;

import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Holder;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;
import com.belraren.model.print.PrintChar;

import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@ApiRegister
@Keep
public class WordsApiHelper implements AppSetupListener
{
	/**
	 * Null until `setupApp` runs; set from the app's registered API.
	 */
	public WordsDatabaseApi apiWordsDatabaseApi;

	/**
	 * Looks up every dictionary entry for each key and splits their pinyin on spaces into
	 * syllables. Only if the two keys share at least one syllable does it compare `o1.Pinyin` and
	 * `o2.Pinyin` as strings. Otherwise it returns 0, so "no shared syllable" gives the same
	 * result as equal pinyin.
	 */
	public final Comparator<DictionaryWord> compareByPlainPinyinUsingAllWordsWithTheSameKeyMatchIfAnyPlayinPinyinMatch = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(DictionaryWord o1, DictionaryWord o2)
		{
			ArrayList words1 = LangHelper.newEmptyArrayList();
			ArrayList words2 = LangHelper.newEmptyArrayList();
			ArrayList pinyins1 = LangHelper.newEmptyArrayList();
			ArrayList pinyins2 = LangHelper.newEmptyArrayList();

			apiWordsDatabaseApi.getDictionaryWord(o1.Key, words1);
			apiWordsDatabaseApi.getDictionaryWord(o2.Key, words2);

			try
			{
				for (DictionaryWord dw : (ArrayList<DictionaryWord>) words1)
				{
					ArrayList splitToLetters = StringHelper.split(dw.Pinyin, ' ');

					IArrayUtils.addAllIterable(pinyins2, splitToLetters);

					PoolLv1.release(splitToLetters);
				}
				for (DictionaryWord dw : (ArrayList<DictionaryWord>) words2)
				{
					ArrayList<String> splitToLetters = StringHelper.split(dw.Pinyin, ' ');

					IArrayUtils.addAllIterable(pinyins1, splitToLetters);

					PoolLv1.release(splitToLetters);
				}

				boolean someMatch = !java.util.Collections.disjoint(pinyins2, pinyins1);

				PoolLv1.release(pinyins1);

				if (someMatch)
					return CalcUtils.compareStrings(o1.Pinyin, o2.Pinyin);

				return 0;
			}
			finally
			{
				LangHelper.releaseLists(words1, words2, pinyins2);
			}
		}
	};
	/**
	 * Only words whose first char is the print char are checked. Each is tested against a copy of
	 * the list without itself. `remove(k)` takes an `int`, so it removes by position and leaves
	 * the caller's list intact. When `findEqualBy` returns null, the char is lettered by that
	 * word's index. If several words qualify, the last one sets the letter.
	 */
	public final ObjectsCall<PrintChar, ArrayList<DictionaryWord>> setSymbolLetterIDIfItHasSamePlainPinyinAsAnyOtherPrintChar = new ObjectsCall<PrintChar, ArrayList<DictionaryWord>>()
	{
		@Override
		public boolean compare(PrintChar pc, ArrayList<DictionaryWord> wordsWithMatchingPinyin)
		{
			for (int k = 0, kmax = IArrayUtils.sizeOf(wordsWithMatchingPinyin); k < kmax; k++)
			{
				DictionaryWord dw = wordsWithMatchingPinyin.get(k);

				if (dw.getFirstChar() != pc.printChar)
					continue;

				ArrayList<DictionaryWord> otherWords = new ArrayList<DictionaryWord>(wordsWithMatchingPinyin);
				otherWords.remove(k);

				if (ArrayUtils.findEqualBy(otherWords, dw, compareByPlainPinyinUsingAllWordsWithTheSameKeyMatchIfAnyPlayinPinyinMatch) == null)
					setSymbolLetterId(pc, k);
			}

			return false;
		}
	};

	/**
	 * Reads the pinyin already shown under the char (`additionlTextBottomLeft`). If it is not one
	 * of the space-separated syllables of a matching word's pinyin, the char gets that word's
	 * index letter. A later matching word overwrites an earlier letter.
	 */
	public final ObjectsCall<PrintChar, ArrayList<DictionaryWord>> setSymbolLetterIDIfMainSymbolDictionaryWordPinyinIsNotMatchWithWordSymbolPinyin = new ObjectsCall<PrintChar, ArrayList<DictionaryWord>>()
	{
		@Override
		public boolean compare(PrintChar pc, ArrayList<DictionaryWord> wordsWithMatchingPinyin)
		{

			for (int k = 0, kmax = IArrayUtils.sizeOf(wordsWithMatchingPinyin); k < kmax; k++)
			{
				DictionaryWord dw = wordsWithMatchingPinyin.get(k);

				if (dw.getFirstChar() != pc.printChar)
					continue;

				String pinyin = pc.additionlTextBottomLeft;
				ArrayList<String> plainPinyins = StringHelper.split(dw.getPinyin(), ' ');

				if (!plainPinyins.contains(pinyin))
					setSymbolLetterId(pc, k);

				LangHelper.releaseList(plainPinyins);
			}

			return false;
		}
	};

	// HSK helpers for strings and sentences; the instances are not kept
	static
	{
		new Callable.CRP<Float, String>()
		{
			@Override
			public Float call(String text)
			{
				return WordsApiHelper.getInstance().getAverageHSK(text, true, false);
			}
		};
		new Callable.CRP<Integer, String>()
		{
			@Override
			public Integer call(String text)
			{
				return WordsApiHelper.getInstance().getMaximumHSK(text, true);
			}
		};
		new Callable.CRP<Integer, Sentence>()
		{
			@Override
			public Integer call(Sentence sentence)
			{
				return WordsApiHelper.getInstance().getMaximumHSK(sentence.chinese, true);
			}
		};
		// These three filters sort sentences by their highest HSK level, using the ranges 0–2, 3–4
		// and 5–10. Unknown words count as 6, so any sentence containing one falls into the last
		// range.
		new EachElementAction<Sentence>()
		{
			@Override
			public boolean run(Sentence sentence, int index)
			{
				return CalcUtils.isInRangeInt(WordsApiHelper.getInstance().getMaximumHSK(sentence.chinese, true), 0, 2);
			}
		};
		new EachElementAction<Sentence>()
		{
			@Override
			public boolean run(Sentence sentence, int index)
			{
				return CalcUtils.isInRangeInt(WordsApiHelper.getInstance().getMaximumHSK(sentence.chinese, true), 3, 4);
			}
		};
		new EachElementAction<Sentence>()
		{
			@Override
			public boolean run(Sentence sentence, int index)
			{
				return CalcUtils.isInRangeInt(WordsApiHelper.getInstance().getMaximumHSK(sentence.chinese, true), 5, 10);
			}
		};
	}

	// Marks the char with a letter (A, B, ...) taken from the word's index
	public static void setSymbolLetterId(PrintChar pc, int k)
	{
		// Turns the index into a letter: 0 gives "A", 2 gives "C". Indexes of 26 or more give
		// characters after 'Z'.
		pc.additionlTextTopRight = String.valueOf((char) (k + 'A'));
		pc.additionlTextTopRightStyle = Create.getFontAssetFromName("1862004007_16");
	}

	public static WordsApiHelper getInstance()
	{
		// Returns the instance registered with `App`, not a new object.
		return App.findApi(WordsApiHelper.class);
	}

	public float getAverageHSK(String word)
	{
		// By default non-HSK words are skipped and `wordFilter` is applied.
		return getAverageHSK(word, false, true);
	}

	/**
	 * Splits the text into single-symbol entries, optionally keeps only those passing
	 * `wordFilter`, and averages their HSK levels. A level of 0 means non-HSK: it becomes 6 when
	 * `includeNonHSK` is set, and is otherwise left out of both the sum and the count. For
	 * example, levels 1, 3 and 0 give 4/2 = 2.0, or 10/3 ≈ 3.33 when counting non-HSK. An empty
	 * result or all-zero levels gives 0/0, which is NaN.
	 */
	public float getAverageHSK(String word, boolean includeNonHSK, boolean splitLongSentenceIntoParts)
	{
		ArrayList<DictionaryWord> dictWords = PoolLv2.list();

		apiWordsDatabaseApi.splitToSingleSymbols(word, dictWords, false, true);

		if (splitLongSentenceIntoParts)
			ArrayUtils.keepIf(dictWords, WordsDatabaseApi.wordFilter);

		float hskSum = 0;
		int hskZeroCount = 0;

		for (DictionaryWord dw : dictWords)
		{
			String key = dw.Key;
			byte hsk = dw.Hsk;

			if (hsk == 0 && includeNonHSK)
				hsk = 6;

			if (hsk == 0)
			{
				hskZeroCount++;
				continue;
			}
			else
			{
				hskSum += hsk;
			}
		}

		float averageHsk = hskSum / (dictWords.size() - hskZeroCount);

		PoolLv2.free(dictWords);

		return averageHsk;
	}

	/**
	 * Unlike the average, no `wordFilter` is applied here. The result is 0 for empty text, or when
	 * every level is 0 and `includeNonHSK` is false. With it set, levels 2 and 0 give 6.
	 */
	public int getMaximumHSK(String word, boolean includeNonHSK)
	{
		ArrayList<DictionaryWord> dictWords = PoolLv2.list();

		apiWordsDatabaseApi.splitToSingleSymbols(word, dictWords, false, true);

		int maxHsk = 0;

		for (DictionaryWord dw : dictWords)
		{
			byte hsk = dw.Hsk;

			if (hsk == 0 && includeNonHSK)
				hsk = 6;

			maxHsk = Math.max(maxHsk, hsk);
		}

		PoolLv2.free(dictWords);

		return maxHsk;
	}

	/**
	 * Keys are joined with ", ", and `removeSuffix` drops a trailing separator so the text ends
	 * with the last key.
	 */
	public static String joinKeys(List<DictionaryWord> words)
	{
		StringBuildHelper sb = StringBuildHelper.obtain();

		sb.separator = ", ";

		for (DictionaryWord dw : words)
		{
			sb.appendSequence(dw.Key);
		}

		sb.removeSuffix(sb.separator);

		return sb.toString();
	}

	public static String joinIds(List<DictionaryWord> words)
	{
		StringBuildHelper sb = StringBuildHelper.obtain();

		sb.separator = ", ";

		for (DictionaryWord dw : words)
		{
			sb.appendInt(dw.id);
		}

		sb.removeSuffix(sb.separator);

		return sb.toString();
	}

	public static String joinStrings(String[] words)
	{
		StringBuildHelper sb = StringBuildHelper.obtain();

		sb.separator = ", ";

		for (String dw : words)
		{
			sb.appendSequence(dw);
		}

		sb.removeSuffix(sb.separator);

		return sb.toString();
	}

	/**
	 * Null holders are skipped; a holder with a null value is not.
	 */
	public static String joinHolderKeys(List<Holder<DictionaryWord>> words)
	{
		StringBuildHelper sb = StringBuildHelper.obtain();

		sb.separator = ", ";

		for (Holder<DictionaryWord> dw : words)
		{
			if (dw != null)
				sb.appendSequence(dw.getValue().Key);
		}

		sb.removeSuffix(sb.separator);

		return sb.toString();
	}

	/**
	 * All sentences are split into one shared list before filtering, so a word that appears
	 * several times is counted each time its level equals `targetHsk` exactly.
	 */
	public int getHSKStat(int targetHsk, ArrayList<Sentence> sentences)
	{
		ArrayList<DictionaryWord> words = LangHelper.newEmptyArrayList();

		for (Sentence s : sentences)
		{
			apiWordsDatabaseApi.splitSentence(s, words);
		}

		ArrayUtils.keepIf(words, WordsDatabaseApi.wordFilter);

		int count = 0;

		for (DictionaryWord w : words)
		{
			if (targetHsk == w.Hsk)
				count++;
		}

		PoolLv1.release(words);

		return count;
	}

	public String getPinyin(char word)
	{
		return getPinyin(String.valueOf(word));
	}

	/**
	 * Gathers every dictionary entry for the word and joins their distinct pinyin with "/".
	 * `addIfAbsent` skips repeats, so three entries with two different readings give two parts.
	 * With no entries the result is empty.
	 */
	public String getPinyin(String word)
	{
		StringBuildHelper sb = StringBuildHelper.obtain();

		ArrayList<DictionaryWord> words = LangHelper.newEmptyArrayList();
		apiWordsDatabaseApi.getDictionaryWord(word, words);

		sb.separator = "/";

		if (!words.isEmpty())
		{
			ArrayList<String> temp1 = LangHelper.newEmptyArrayList();

			for (DictionaryWord w : words)
			{
				String pinyin = w.getPinyin(apiWordsDatabaseApi);

				if (IArrayUtils.addIfAbsent(temp1, pinyin))
				{
					sb.appendSequence(pinyin);
				}
			}

			sb.removeSuffix(sb.separator);
		}

		PoolLv1.release(words);

		return sb.toString();
	}

	public String getTranslation(char chinese)
	{
		return getTranslation(String.valueOf(chinese), Integer.MAX_VALUE, null);
	}

	/**
	 * Splits the definition on ';' and re-joins the parts with "; ". Once the text reaches
	 * `maxlength`, it drops the trailing separator, cuts the text to at most `maxlength` chars,
	 * appends `moreText` and returns. With `Integer.MAX_VALUE`, as the char overload passes, the
	 * cutoff never fires, so its null `moreText` is never appended.
	 */
	public String getTranslation(String word, int maxlength, String moreText)
	{
		StringBuildHelper sb = StringBuildHelper.obtain();

		DictionaryWord dw = apiWordsDatabaseApi.getDictionaryWord(word);

		sb.separator = "; ";

		ArrayList<String> parts = StringHelper.splitExtended(dw.getDefinition(), ';', null, false, 3);

		try
		{
			for (int i = 0, imax = IArrayUtils.sizeOf(parts); i < imax; i++)
			{
				String part = parts.get(i);

				sb.appendSequence(part);

				if (sb.length() >= maxlength)
				{
					sb.removeSuffix(sb.separator);

					if (sb.builder.length() > maxlength)
						sb.builder.setLength(maxlength);
					sb.separator = null;
					sb.builder.append(moreText);
					if (sb.separator != null)
						sb.builder.append(sb.separator);

					return sb.toString();
				}
			}

			sb.removeSuffix(sb.separator);
		}
		finally
		{
			LangHelper.releaseList(parts);
		}

		return sb.toString();
	}

	@Override
	public void setupApp(App app)
	{
		// Must run before any instance method, since they all call through this field.
		apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
	}
}
