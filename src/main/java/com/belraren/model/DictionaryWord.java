/*
 * Holds one dictionary entry: the key text, space-separated pinyin syllables with one tone digit
 * per syllable, a definition, HSK level, stroke count, radical, frequency id and some transient
 * caches. The static comparators, selectors, matchers and filters let callers sort, search and
 * filter lists of entries. Many of them, and many instance methods, reach the WordsDatabaseApi
 * singleton for single symbols, frequency ranks, stroke counts or the known state, so that API
 * must be set up before they run. A multi-symbol word with no HSK level or frequency rank of its
 * own takes one from its single symbols. getPinyin and toSingleSymbols store their results in
 * tonePinyin and tempSingleSymbols, so changing Key, Pinyin or Tones afterwards leaves those
 * caches out of date.
 */
package com.belraren.model;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.IntHolder;
import com.belraren.KeepClass;
import com.belraren.api.WordsApiHelper;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.pojo.HanzidbOrg;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.app.SetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.annotation.UserWrite;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.IdGetter;
import common.util.array.IdSetter;
import common.util.array.KeyHolder;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.io.IOHelper;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Keep
@SerializableArray
@EmptyArrayCreate
@InstanceCreate
@UserWrite
@NameToClass
public class DictionaryWord implements IdSetter, SetupListener, KeyHolder, KeepClass,
IdGetter
{
	public static final Callable.CRP<String, DictionaryWord> keySelector = new Callable.CRP<String, DictionaryWord>()
	{
		@Override
		public String call(final DictionaryWord word)
		{
			return word.Key;
		}
	};

	public static final Callable.CRP<String, DictionaryWord> definitionSelector = new Callable.CRP<String, DictionaryWord>()
	{
		@Override
		public String call(final DictionaryWord word)
		{
			return word.Definition;
		}
	};

	@Deprecated
	public static final Callable.CRP<Character, DictionaryWord> firstCharSelector = new Callable.CRP<Character, DictionaryWord>()
	{
		@Override
		public Character call(final DictionaryWord word)
		{
			return word.getFirstChar();
		}
	};

	/**
	 * Looks a key up through the WordsDatabaseApi singleton; wordByChar does the same after
	 * turning the char into a one-char string.
	 */
	public static final Callable.CRP<DictionaryWord, String> wordByKey = new Callable.CRP<DictionaryWord, String>()
	{
		@Override
		public DictionaryWord call(final String key)
		{
			return WordsDatabaseApi.getInstance().findInDictionary(key);
		}
	};

	public static final Callable.CRP<DictionaryWord, Character> wordByChar = new Callable.CRP<DictionaryWord, Character>()
	{
		@Override
		public DictionaryWord call(final Character key)
		{
			return WordsDatabaseApi.getInstance().findInDictionary(String
				.valueOf(key));
		}
	};

	/**
	 * Unlike rawPinyinSelector, this goes through getPinyin, so it returns the toned form and
	 * fills the tonePinyin cache.
	 */
	public static final Callable.CRP<String, DictionaryWord> pinyinSelector = new Callable.CRP<String, DictionaryWord>()
	{
		@Override
		public String call(final DictionaryWord word)
		{
			return word.getPinyin();
		}
	};

	public static final Callable.CRP<String, DictionaryWord> rawPinyinSelector = new Callable.CRP<String, DictionaryWord>()
	{
		@Override
		public String call(final DictionaryWord word)
		{
			return word.Pinyin;
		}
	};

	public static final Callable.CRP<String, DictionaryWord> tonesSelector = new Callable.CRP<String, DictionaryWord>()
	{
		@Override
		public String call(final DictionaryWord word)
		{
			return word.Tones;
		}
	};

	/**
	 * Keeps the definition text before its first comma, through StringHelper.substringBefore.
	 */
	public static final Callable.CRP<String, DictionaryWord> definitionParts = new Callable.CRP<String, DictionaryWord>()
	{
		@Override
		public String call(final DictionaryWord word)
		{
			return StringHelper.substringBefore(word.Definition, ',');
		}
	};

	public static final Callable.CRP<HSKLevel, DictionaryWord> hskLevelSelector = new Callable.CRP<HSKLevel, DictionaryWord>()
	{
		@Override
		public HSKLevel call(final DictionaryWord word)
		{
			return word.getHSKLevel();
		}
	};

	/**
	 * Ascending by Hsk, with 0 (outside HSK) counted as 10 so those words follow levels 1 to 9.
	 * For example, Hsk 0 against Hsk 3 compares 10 with 3, and the level 3 word comes first.
	 */
	public static final Comparator<DictionaryWord> hskComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			byte hsk1 = w1.Hsk;
			byte hsk2 = w2.Hsk;
			if (hsk1 == 0)
			{
				hsk1 = 10;
			}
			if (hsk2 == 0)
			{
				hsk2 = 10;
			}
			return CalcUtils.compareInts(hsk1, hsk2);
		}
	};

	/**
	 * For a word with Hsk 0, the level comes from WordsApiHelper.getMaximumHSK on its key, cast to
	 * byte. The value is only used locally, and the word keeps Hsk 0.
	 */
	public static final Comparator<DictionaryWord> maxHskComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			byte hsk1 = w1.Hsk;
			byte hsk2 = w2.Hsk;
			final WordsApiHelper wordsHelper = WordsApiHelper.getInstance();
			if (hsk1 == 0)
			{
				hsk1 = (byte) wordsHelper.getMaximumHSK(w1.Key, false);
			}
			if (hsk2 == 0)
			{
				hsk2 = (byte) wordsHelper.getMaximumHSK(w2.Key, false);
			}
			return CalcUtils.compareInts(hsk1, hsk2);
		}
	};

	public static final Comparator<DictionaryWord> keyComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			return CalcUtils.compareStrings(w1.Key, w2.Key);
		}
	};

	public static final Comparator<DictionaryWord> strokesComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			return CalcUtils.compareInts(w1.Strokes, w2.Strokes);
		}
	};
	/**
	 * Once setupStrokesForLongWordsCalculated is true, stroke counts come from WordsDatabaseApi
	 * and are written into both words' Strokes, so a sort also fills that field. Before then, the
	 * stored Strokes values are compared.
	 */
	public static Comparator<DictionaryWord> strokesLoadComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			int result;
			final WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
			if (wordsApi.setupStrokesForLongWordsCalculated.isTrue())
			{
				final byte strokes1 = wordsApi.getStrokesCount(w1);
				final byte strokes2 = wordsApi.getStrokesCount(w2);
				w1.Strokes = strokes1;
				w2.Strokes = strokes2;
				result = CalcUtils.compareInts(strokes1, strokes2);
			}
			else
			{
				result = CalcUtils.compareInts(w1.Strokes, w2.Strokes);
			}
			return result;
		}
	};

	public static final Comparator<DictionaryWord> tonesComparator = (w1, w2) -> CalcUtils.compareStrings(w1.Tones, w2.Tones);

	/**
	 * Descending by subtlexId. A 0 means no id and becomes Integer.MAX_VALUE, so such words come
	 * first: ids 5, 0 and 3 sort as 0, 5, 3. Equal ids compare as 0, unlike compareFallback.
	 */
	public static final Comparator<DictionaryWord> subtlexComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			int subtlexId1 = w1.subtlexId;
			int subtlexId2 = w2.subtlexId;
			if (subtlexId2 == 0)
			{
				subtlexId2 = Integer.MAX_VALUE;
			}
			if (subtlexId1 == 0)
			{
				subtlexId1 = Integer.MAX_VALUE;
			}
			return CalcUtils.compareInts(subtlexId2, subtlexId1);
		}
	};

	/** Ascending */
	public static final Comparator<DictionaryWord> hanziFrequencyComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			final WordsDatabaseApi api = WordsDatabaseApi.getInstance();
			// Fails through LangHelper when the API singleton is not there yet, since the rank map
			// lives in its dictionary resources.
			LangHelper.validateWithMessage(api != null, "Api is null in compareByHanziDbSymbolFrequencySingleSymbol");
			final Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap
				.getContentMap();
			final HanzidbOrg dbSymbol1 = map == null ? null : map.get(w1.Key);
			final HanzidbOrg dbSymbol2 = map == null ? null
				: map.get(w2.Key);

			// A missing map or a key with no entry gets Integer.MAX_VALUE, so unranked words sort
			// after every ranked one.
			int rank1 = dbSymbol1 == null ? Integer.MAX_VALUE : dbSymbol1.frequencyRank;
			int rank2 = dbSymbol2 == null ? Integer.MAX_VALUE : dbSymbol2.frequencyRank;
			return CalcUtils.compareInts(rank1, rank2);
		}
	};

	/**
	 * Ascending by frequency rank. A word with no rank of its own gets the mean rank of those of
	 * its dictionary symbols that have one.
	 */
	public static final Comparator<DictionaryWord> hanziAverageFrequencyComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			final WordsDatabaseApi api = WordsDatabaseApi.getInstance();

			final Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap
				.getContentMap();
			final HanzidbOrg dbSymbol1 = map == null ? null : map.get(w1.Key);
			final HanzidbOrg dbSymbol2 = map == null ? null : map.get(w2.Key);

			int rank1 = dbSymbol1 == null ? averageFrequency(api, w1) : dbSymbol1.frequencyRank;
			int rank2 = dbSymbol2 == null ? averageFrequency(api, w2) : dbSymbol2.frequencyRank;
			return CalcUtils.compareInts(rank1, rank2);
		}

		// Splits the word into dictionary symbols, averages the ranks found in the map and returns
		// the pooled list. For example, ranks 100 and 301 give 200 after the int cast. With no
		// ranked symbol, 0f/0 is NaN, which the cast turns into 0, so that word sorts first.
		public int averageFrequency(final WordsDatabaseApi api, final DictionaryWord w)
		{
			final ArrayList<DictionaryWord> symbols = LangHelper.newEmptyArrayList();
			api.splitToSingleSymbolsFromDictionary(w, symbols);
			final Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap
				.getContentMap();
			float sum = 0.0F;
			int count = 0;
			for (final DictionaryWord symbol : symbols)
			{
				final HanzidbOrg dbSymbol = map == null ? null : map.get(symbol.Key);
				if (dbSymbol != null)
				{
					sum += (float) dbSymbol.frequencyRank;
					count++;
				}
			}
			PoolLv1.release(symbols);
			return (int) (sum / count);
		}
	};

	/**
	 * Descending, because rank2 is compared with rank1: the higher rank number comes first. A word
	 * without a rank of its own uses the largest rank among its symbols, or 0 when none of them is
	 * ranked.
	 */
	public static final Comparator<DictionaryWord> hanziMaxFrequencyComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			final WordsDatabaseApi api = WordsDatabaseApi.getInstance();

			final Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap
				.getContentMap();
			final HanzidbOrg dbSymbol1 = map == null ? null : map.get(w1.Key);
			final HanzidbOrg dbSymbol2 = map == null ? null : map.get(w2.Key);

			int rank1 = dbSymbol1 == null ? maxFrequency(api, w1) : dbSymbol1.frequencyRank;
			int rank2 = dbSymbol2 == null ? maxFrequency(api, w2) : dbSymbol2.frequencyRank;
			return CalcUtils.compareInts(rank2, rank1);
		}

		public int maxFrequency(final WordsDatabaseApi api, final DictionaryWord w)
		{
			final ArrayList<DictionaryWord> symbols = LangHelper.newEmptyArrayList();
			api.splitToSingleSymbolsFromDictionary(w, symbols);

			final Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap
				.getContentMap();
			int v = 0;
			for (final DictionaryWord symbol : symbols)
			{
				final HanzidbOrg dbSymbol = map == null ? null : map.get(symbol.Key);
				if (dbSymbol != null)
				{
					v = Math.max(v, dbSymbol.frequencyRank);
				}
			}
			PoolLv1.release(symbols);
			return v;
		}
	};

	public static final Comparator<DictionaryWord> pinyinComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			return CalcUtils.compare2(w1.Pinyin, w2.Pinyin, w1.Tones, w2.Tones);
		}
	};

	public static final Comparator<DictionaryWord> idComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			return CalcUtils.compareInts(w1.id, w2.id);
		}
	};

	public static final Comparator<DictionaryWord> pinyinTonesComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			return CalcUtils.compare3(w1.Key, w2.Key, StringHelper.normalize(w1.Pinyin),
				StringHelper.normalize(w2.Pinyin), w1.Tones, w2.Tones);
		}
	};

	/**
	 * Accepts keys of length 0 or 1, whereas DictionaryWordSingleCharFilter needs exactly one
	 * char.
	 */
	public static final EachElementAction<DictionaryWord> singleCharFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord word, final int index)
		{
			return word.Key.length() <= 1;
		}
	};

	public static final Comparator<DictionaryWord> keyLengthDescComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			return CalcUtils.compareInts(w2.Key.length(), w1.Key.length());
		}
	};
	public static final Comparator<DictionaryWord> keyLengthComparator = new Comparator<DictionaryWord>()
	{
		@Override
		public int compare(final DictionaryWord w1, final DictionaryWord w2)
		{
			return CalcUtils.compareInts(w1.Key.length(), w2.Key.length());
		}
	};
	/**
	 * Finds the PinyinTones row whose name equals a toneless syllable. getPinyin tries this first
	 * and neutralToneMatcher second.
	 */
	public static transient ObjectsCall<String, PinyinTones> pinyinTonesNameMatcher = new ObjectsCall<String, PinyinTones>()
	{
		@Override
		public boolean compare(final String t1, final PinyinTones t2)
		{
			return t2.name.equals(t1);
		}
	};
	public static transient ObjectsCall<DictionaryWord, String> keyEqualsMatcher = new ObjectsCall<DictionaryWord, String>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final String t)
		{
			return e.Key.equals(t);
		}
	};
	public static transient ObjectsCall<DictionaryWord, String> keyContainsMatcher = new ObjectsCall<DictionaryWord, String>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final String t)
		{
			return e.Key.contains(t);
		}
	};
	public static transient ObjectsCall<DictionaryWord, String> definitionContainsMatcher = new ObjectsCall<DictionaryWord, String>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final String t)
		{
			return e.Definition.contains(t);
		}
	};
	/**
	 * True as soon as any value occurs in the definition; an empty array gives false.
	 */
	public static transient ObjectsCall<DictionaryWord, String[]> definitionContainsAnyMatcher = new ObjectsCall<DictionaryWord, String[]>()
	{
		@Override
		public boolean compare(final DictionaryWord w, final String[] values)
		{
			boolean result = false;
			for (final String v : values)
			{
				if (w.Definition.contains(v))
				{
					result = true;
					break;
				}
			}
			return result;
		}
	};
	public static transient ObjectsCall<DictionaryWord, String> definitionEqualsMatcher = new ObjectsCall<DictionaryWord, String>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final String t)
		{
			return e.Definition.equals(t);
		}
	};
	/**
	 * Accepts definitions that hold StringHelper.SEPARATOR at least four times.
	 */
	public static transient EachElementAction<DictionaryWord> definitionLongFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord e, final int index)
		{
			return StringHelper.countOf(StringHelper.SEPARATOR, e.Definition) >= 4;
		}
	};
	public static transient ObjectsCall<DictionaryWord, Integer> keyLengthAtLeastMatcher = new ObjectsCall<DictionaryWord, Integer>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final Integer t)
		{
			return e.Key.length() >= t;
		}
	};
	public static transient ObjectsCall<DictionaryWord, Integer> keyLengthEqualsMatcher = new ObjectsCall<DictionaryWord, Integer>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final Integer t)
		{
			return e.Key.length() == t;
		}
	};
	/**
	 * A null level accepts every word. Otherwise the 0-based value from getWordHSK0To5 must equal
	 * the ordinal, so Hsk 3 matches ordinal 2 and Hsk 0 matches ordinal 5.
	 */
	public static transient ObjectsCall<DictionaryWord, HSKLevel> hskLevelMatcher = new ObjectsCall<DictionaryWord, HSKLevel>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final HSKLevel level)
		{
			return level == null || e.getWordHSK0To5() == level.ordinal();
		}
	};
	/**
	 * A null array, or one holding only nulls, accepts every word. Otherwise the word's HSKLevel
	 * must be among the entries; hskLevelListMatcher follows the same rule for a null or empty
	 * list.
	 */
	public static transient ObjectsCall<DictionaryWord, HSKLevel[]> hskLevelsMatcher = new ObjectsCall<DictionaryWord, HSKLevel[]>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final HSKLevel[] level)
		{
			return ArrayUtils.isNullOrAllNull(level) ? true
				: ArrayUtils.arrayContains(e.getHSKLevel(), level);
		}
	};
	public static transient ObjectsCall<DictionaryWord, List<HSKLevel>> hskLevelListMatcher = new ObjectsCall<DictionaryWord, List<HSKLevel>>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final List<HSKLevel> level)
		{
			return ArrayUtils.isNullOrEmptyCollection(level) ? true
				: level.contains(e.getHSKLevel());
		}
	};
	/**
	 * Null accepts every word. Otherwise the word's HSKLevel ordinal must be at least the given
	 * one.
	 */
	public static transient ObjectsCall<DictionaryWord, HSKLevel> hskLevelAtLeastMatcher = new ObjectsCall<DictionaryWord, HSKLevel>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final HSKLevel level)
		{
			return level == null || e.getHSKLevel()
				.ordinal() >= level.ordinal();
		}
	};
	/**
	 * Fallback for getPinyin: finds the row whose neutralTone text equals the syllable.
	 */
	public static transient ObjectsCall<String, PinyinTones> neutralToneMatcher = new ObjectsCall<String, PinyinTones>()
	{
		@Override
		public boolean compare(final String t1, final PinyinTones t2)
		{
			return t2.neutralTone.equals(t1);
		}
	};
	/**
	 * Matches definitions that carry "(name)". oldDefinitionFilter does the same for "(old)".
	 */
	public static final EachElementAction nameDefinitionFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord word, final int index)
		{
			return word.Definition.contains("(name)");
		}
	};
	public static final EachElementAction<DictionaryWord> oldDefinitionFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord word, final int index)
		{
			return word.Definition.contains("(old)");
		}
	};
	public static final Callable.CRP<String, DictionaryWord> radicalSelector = word -> word.radical;
	public static final EachElementAction<DictionaryWord> zeroStrokesFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord word, final int index)
		{
			return word.Strokes == 0;
		}
	};
	/**
	 * The first argument is the stroke limit and the second the word. Words with Strokes up to the
	 * limit match, including those with 0.
	 */
	public static final ObjectsCall<Integer, DictionaryWord> strokesAtMostMatcher = new ObjectsCall<Integer, DictionaryWord>()
	{
		@Override
		public boolean compare(final Integer t, final DictionaryWord e)
		{
			return e.Strokes <= t;
		}
	};
	/**
	 * Rejects null words through LangHelper.validate before asking WordsDatabaseApi whether every
	 * symbol can be shown with the animated drawing.
	 */
	public static EachElementAction<DictionaryWord> drawableSymbolFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord word, final int index)
		{
			LangHelper.validate(word != null);
			return WordsDatabaseApi.getInstance()
				.isAllSymbolsCanBeSownWithDrawAnimatedImage(word);
		}
	};
	/** Файл первого символа должен открываться на чтение и существовать. */
	public static EachElementAction<DictionaryWord> hasImageFileFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord word, final int index)
		{
			LangHelper.validate(word != null);
			final WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
			final FileHandle symbolFile = WordsDatabaseApi
				.getSymbolFile(word.getFirstChar());
			boolean result = false;
			try
			{
				// Opening and then closing a stream checks that the file can be read. Any
				// exception returns false before exists() is asked.
				IOHelper.closeQuietly(symbolFile.read());
			}
			catch (final Exception ex)
			{
				return result;
			}
			result = symbolFile.exists();
			return result;
		}
	};
	/**
	 * Substrings looked for in definitions. Leading or trailing spaces, as in " county", keep a
	 * marker from matching inside a longer word such as "viscounty".
	 */
	public static String[] abbreviationMarkers = { "abbr.", "district",
		"abbreviated", " city or town ", " county", " County" };
	public static String[] rudeDefinitionWords = { "abbreviation ", " sex ",
		"prostitut", " lover", "shit", "stupid", "idiot", " fool",
		"bastard", " BC", "(derog.)", "brothel", "impotent", "concubine",
		"(Taiwan)", "shoot!", "brains (as food)", "erotic", "of a prostitute" };
	/**
	 * Only definitions without ';' qualify, and the given word must then occur as a whole word
	 * through StringHelper.containsWord.
	 */
	public static ObjectsCall<DictionaryWord, String> singleDefinitionMatcher = new ObjectsCall<DictionaryWord, String>()
	{
		@Override
		public boolean compare(final DictionaryWord e, final String word)
		{
			return e.isSingleDefinition() && StringHelper.containsWord(e.Definition, word);
		}
	};
	/**
	 * Set once, in the static initializer, to the normalized form of the listed characters.
	 * isDigitSymbol splits it into single chars and tests a one-symbol key against them.
	 */
	public static String digitSymbols;
	public static final EachElementAction<DictionaryWord> fromDictionaryFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord e, final int index)
		{
			return e.isFromDictionary();
		}
	};

	static
	{
		StringHelper.normalize("\u31c0\u31c1\u31c2\u31c3\u31c7\u31c8\u31c9\u31ca\u31cb\u31cc\u31ce\u31cf\u31d2\u31d5\u31d6\u31d7\u31d9\u31db\u31dc\u31dd\u31e0");
		digitSymbols = StringHelper.normalize("\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d");
	}

	/**
	 * Strings removed from the definition by getModifyedDefinition.
	 */
	public static String[] definitionSeparators = { ";", "; ", "  ", " " };
	public static final EachElementAction<DictionaryWord> animatedImageFilter = new EachElementAction<DictionaryWord>()
	{
		@Override
		public boolean run(final DictionaryWord word, final int index)
		{
			return word.isHowToDrawAnimatedImage;
		}
	};
	/**
	 * Ascending by Hsk, with 0 last, and then by stroke count.
	 */
	public static final Comparator<DictionaryWord> hskStrokesComparator = ArrayUtils.chainComparators(hskComparator, strokesComparator);
	/**
	 * Longer keys first, so a phrase is found before the words inside it; words of the same
	 * length go by HSK level and then by stroke count.
	 */
	public static final Comparator<DictionaryWord> wordComparator = ArrayUtils.chainComparators(keyLengthDescComparator, hskStrokesComparator);
	/** Descending by subtlexId with the lower id first on ties, so no two words compare equal. */
	public static final Comparator<DictionaryWord> compareFallback = new DictionaryWordSubtlexIdComparator();
	/** Entries that only name a symbol element are no words to show. */
	public static final EachElementAction<DictionaryWord> excludedWordFilter = new DictionaryWordSymbolElementFilter();
	/** Entries without a definition can be picked as a word but take no place in a sentence. */
	public static final EachElementAction<DictionaryWord> sentenceDisabledPredicate = new DictionaryWordEmptyDefinitionFilter();
	/** The dictionary file part of a word: its key length (Dict1, Dict2, Dict3). */
	public static final Callable.CRP<Integer, DictionaryWord> partIndexKey = word -> word.Key.length();
	/** Like partIndexKey, with every key of 4 or more symbols in the last part (Dict4). */
	public static final Callable.CRP<Integer, DictionaryWord> extraPartKey = word -> Math.min(word.Key.length(), 4);
	public static final int calculatedState = 1;
	/**
	 * Becomes calculatedState once strokes and the how-to-draw flag of multi-symbol words are
	 * derived from their symbols.
	 */
	public static int currentState;

	public String KeyTw;

	public String radical;

	/**
	 * Toneless syllables separated by single spaces, one per symbol of Key. The value "xx" makes
	 * both getPinyin methods return null.
	 */
	public String Pinyin;
	/**
	 * One tone digit per syllable, read by syllable index in getPinyin, getTone and
	 * getPinyinHints. getPinyinHints draws marks for 1 to 5.
	 */
	public String Tones;
	/**
	 * Comma-separated list; getClassifiersCount counts its entries.
	 */
	public String classifiers;
	/** Одно или несколько определений через точку с запятой. */
	public String Definition;
	public String WordTypes;
	public String Key;
	/**
	 * 0 means no frequency id; the subtlex comparators treat it as Integer.MAX_VALUE.
	 */
	public int subtlexId;
	/**
	 * HSK level from 1 up. 0 means outside HSK, and getMaxHSKLevel then takes the highest level
	 * among the symbols.
	 */
	public byte Hsk;
	public byte IsDuoYin;
	/**
	 * Besides loading, strokesLoadComparator may write this field while sorting.
	 */
	public byte Strokes;

	public boolean isHowToDrawAnimatedImage;

	@Deprecated
	public transient byte IsHanziEntry;
	@Deprecated
	public transient DictionaryWord[] tempSingleSymbols;
	/**
	 * Cache for getPinyin(); null means not computed yet. It is not cleared when Pinyin or Tones
	 * change.
	 */
	public transient String tonePinyin;
	/**
	 * Transient, so it is not stored with the word. It is set through setId and used by
	 * idComparator and by the tie break of DictionaryWordSubtlexIdComparator.
	 */
	public transient int id;

	public transient DictionaryWord sameSymbolWord;

	@Deprecated
	public transient int hash;
	@Deprecated
	public transient int hashKey;

	public DictionaryWord()
	{
	}

	/**
	 * Copies id, Key, Pinyin, Tones, Definition, WordTypes, Hsk, IsDuoYin and the deprecated
	 * fields. radical, classifiers, KeyTw, Strokes, subtlexId, the drawing flag and the pinyin
	 * cache keep their defaults. tempSingleSymbols is shared by reference, not cloned.
	 */
	public DictionaryWord(final DictionaryWord dW)
	{
		id = dW.id;
		Key = dW.Key;
		Pinyin = dW.Pinyin;
		Tones = dW.Tones;
		Definition = dW.Definition;
		WordTypes = dW.WordTypes;
		Hsk = dW.Hsk;
		IsDuoYin = dW.IsDuoYin;
		IsHanziEntry = dW.IsHanziEntry;
		hash = dW.hash;
		hashKey = dW.hashKey;
		tempSingleSymbols = dW.tempSingleSymbols;
	}

	/**
	 * Adds each word to a pooled HashSet; equals and hashCode define what counts as a repeat. At
	 * the first repeat, every equal entry in the list is printed through reportDuplicate and the
	 * scan stops.
	 */
	public static boolean removeDuplicates(final List<DictionaryWord> allDWords)
	{
		final boolean noDuplicates = ArrayUtils.isNullOrEmptyCollection(allDWords);
		if (!noDuplicates)
		{
			final HashSet<DictionaryWord> set = LangHelper.newHashSet();
			try
			{
				for (int i = 0, size = allDWords.size(); i < size; i++)
				{
					final DictionaryWord dWord = allDWords.get(i);
					if (!set.add(dWord))
					{
						// Повтор
						if (size > 0)
						{
							// Walks the whole list from the end, reusing size as the cursor. The
							// break that follows ends the outer loop, so only the first repeated
							// word is reported.
							for (--size; size >= 0; size--)
							{
								final DictionaryWord dWord2 = allDWords
									.get(size);
								if (dWord2.equals(dWord))
								{
									reportDuplicate(dWord2, dWord);
								}
							}
						}
						break;
					}
				}
			}
			finally
			{
				// Returning the set to the pool in finally also covers an exception thrown by
				// equals or hashCode.
				PoolLv1.release(set);
			}
		}
		// True only for a null or empty list; a list with words returns false whether or not a
		// repeat was found.
		return noDuplicates;
	}

	/**
	 * A list is valid when every word has a key.
	 */
	public static boolean isValid(final List<DictionaryWord> words)
	{
		for (int i = 0, size = IArrayUtils.sizeOf(words); i < size; i++)
		{
			if (StringHelper.isEmpty(words.get(i).Key))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Prints both words through toString and always returns 0.
	 */
	public static int reportDuplicate(final DictionaryWord word1, final DictionaryWord word2)
	{
		System.out.println(" First  " + word1);
		System.out.println(" Second " + word2);
		return 0;
	}

	/** @return String  including the parameters */
	public static String describe(final DictionaryWord dW)
	{
		return dW.Key + ":" + dW.Pinyin + ":" + dW.Tones + ":"
			+ dW.WordTypes + ":" + dW.Hsk;
	}

	/**
	 * Compares Definition, Hsk, IsDuoYin, IsHanziEntry, Key, Pinyin and WordTypes. Tones is
	 * compared only when both Pinyin values are non-null and equal. id, Strokes, radical,
	 * classifiers and subtlexId are ignored, so two separately loaded entries with the same text
	 * count as equal.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final DictionaryWord other = (DictionaryWord) obj;
		if (Definition == null)
		{
			if (other.Definition != null)
			{
				return false;
			}
		}
		else if (!Definition.equals(other.Definition))
		{
			return false;
		}
		if (Hsk != other.Hsk)
		{
			return false;
		}
		if (IsDuoYin != other.IsDuoYin)
		{
			return false;
		}
		if (IsHanziEntry != other.IsHanziEntry)
		{
			return false;
		}
		if (Key == null)
		{
			if (other.Key != null)
			{
				return false;
			}
		}
		else if (!Key.equals(other.Key))
		{
			return false;
		}
		if (Pinyin == null)
		{
			if (other.Pinyin != null)
			{
				return false;
			}
		}
		else if (!Pinyin.equals(other.Pinyin))
		{
			return false;
		}
		else if (!Tones.equals(other.Tones))
		{
			return false;
		}
		if (WordTypes == null)
		{
			if (other.WordTypes != null)
			{
				return false;
			}
		}
		else if (!WordTypes.equals(other.WordTypes))
		{
			return false;
		}
		return true;
	}

	public int getClassifiersCount()
	{
		// Commas plus one, so "a,b,c" gives 3. An empty or null list gives 0.
		return hasClassifiers() ? StringHelper.countOf(',', classifiers) + 1 : 0;
	}

	/** Глоссарий */
	public String getDefinition()
	{
		return Definition;
	}

	/** O(1) */
	public char getFirstChar()
	{
		// Falls back to a space for a key with no first char; is(char) uses the same fallback.
		return ArrayUtils.firstCharOr(Key, ' ');
	}

	public HSKLevel getHSKLevel()
	{
		// Uses the index from getWordHSK0To5 into HSKLevel.values(), so Hsk 1 gives the first
		// constant and Hsk 0 index 5.
		return ArrayUtils.getArrayAt(getWordHSK0To5(), HSKLevel.values());
	}

	public String getHSKString()
	{
		return getHSKString(WordsDatabaseApi.getInstance());
	}

	public String getHSKString2()
	{
		final String string = getHSKString();
		// A single-symbol word with Hsk 0 gives "HSK 0", which getHSKString turns into "HSK -" and
		// this method into "Not in HSK".
		return "HSK -".equals(string) ? "Not in HSK" : string;
	}

	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public String getKey()
	{
		return Key;
	}

	/**
	 * Returns Hsk when it is positive. Otherwise it returns the highest Hsk among the single
	 * symbols, at least 1: symbols at 2, 0 and 4 give 4, and all zeros give 1. The pooled list
	 * goes back through PoolLv2.free.
	 */
	public int getMaxHSKLevel()
	{
		if (Hsk > 0)
		{
			return Hsk;
		}
		final ArrayList<DictionaryWord> symbols = PoolLv2.list();
		final WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
		wordsApi.splitToSingleSymbols(Key, symbols, true);

		int result = 1;
		for (final DictionaryWord symbol : symbols)
		{
			result = Math.max(result, symbol.Hsk);
		}
		PoolLv2.free(symbols);
		return result;
	}

	public String getModifyedDefinition()
	{
		return StringHelper.removeAll(Definition, definitionSeparators);
	}

	public String getPinyin()
	{
		return getPinyin(WordsDatabaseApi.getInstance());
	}

	/**
	 * Maps tone digits to marks: 1 "-", 2 "/", 3 "V", 4 "\", 5 ".". Tones "34" gives "V\".
	 */
	public String getPinyinHints()
	{
		if (StringHelper.isEmpty(Tones))
		{
			return "";
		}
		String str = "";
		for (final char tone : Tones.toCharArray())
		{
			// Values outside 1 to 5 add nothing, so the hint can be shorter than Tones.
			final int toneNumber = StringHelper.parseInt(String.valueOf(tone));
			switch (toneNumber)
			{
				case 1:
					str = str + "-";
					break;
				case 2:
					str = str + "/";
					break;
				case 3:
					str = str + "V";
					break;
				case 4:
					str = str + "\\";
					break;
				case 5:
					str = str + ".";
					break;
			}
		}
		return str;
	}

	@Deprecated
	public IntHolder getPinyinLevelColor()
	{
		final IntHolder[] values = UiSettingsConst.hskLevelColors;
		final int hskLevel = hskLevel();
		// hskLevel() is 0-based, so it indexes the colour table directly. The first colour is
		// passed as the default.
		return ArrayUtils.getOrDefaultArray(values, hskLevel, IArrayUtils.firstOfArray(values));
	}

	public UiSettingsConst.HskTopCorenrBorder getPinyinLevelColorData()
	{
		return ArrayUtils.getOrDefaultArray(UiSettingsConst.HskTopCorenrBorder.values(), hskLevel(),
			IArrayUtils.firstOfArray(UiSettingsConst.HskTopCorenrBorder.values()));
	}

	/**
	 * Returns -1 unless the key is one symbol and the definition carries "Chinese characters
	 * radical". A parse failure is printed, and the result stays -1.
	 */
	public int getRadicalNumber()
	{
		int result = -1;
		if (isSingleCharWord())
		{
			// Номер стоит в определении после «Chinese characters radical»
			final int id = StringHelper.indexOf(Definition, "Chinese characters radical");
			if (id >= 0)
			{
				final int comma = StringHelper.indexOf(Definition, ";", id);
				int len = comma;
				if (len == -1)
				{
					len = Definition.length();
				}
				try
				{
					// The marker is 26 chars long. Parsing starts two chars after it and keeps
					// only the digits up to the next ';' or the end of the definition.
					result = StringHelper.parseInt(StringHelper.digitsOnly(Definition.substring(id + 26 + 2, len)));
				}
				catch (final Exception ex)
				{
					System.out.println("DictionaryWord.getRadicalNumberString() " + Definition + "\nid " + id + " " + len);
					ex.printStackTrace();
				}
			}
		}
		return result;
	}

	public String getRadicalNumberString()
	{
		String result = null;
		if (isSingleCharWord())
		{
			final int id = StringHelper.indexOf(Definition, "Chinese characters radical");
			if (id >= 0)
			{
				final int comma = StringHelper.indexOf(Definition, ";", id);
				int len = comma;
				if (len == -1)
				{
					len = Definition.length();
				}
				try
				{
					// id + 26 is just past the marker, so the text up to ';' is appended with its
					// leading space. "…radical 9; x" gives "Radical  9".
					result = "Radical " + Definition.substring(id + 26, len);
				}
				catch (final Exception ex)
				{
					System.out.println("DictionaryWord.getRadicalNumberString() " + Definition + "\nid " + id + " " + len);
					ex.printStackTrace();
				}
			}
		}
		return result;
	}

	public String[] getSplitPinyinWithoutTones()
	{
		// Needs a non-null Pinyin. Element i is the syllable for symbol i of Key, lower-cased with
		// the English locale so the result does not depend on the device locale.
		return Pinyin.toLowerCase(Locale.ENGLISH).split(" ");
	}

	public String getStrokesString()
	{
		// Gives "1 Stroke" for one, and "N Strokes" otherwise, including "0 Strokes".
		return Strokes == 1 ? "1 Stroke" : String.valueOf(Strokes) + " Strokes";
	}

	/**
	 * Returns -1 when index is outside Tones, and -1 also when the char does not parse as a
	 * number.
	 */
	public int getTone(final int index)
	{
		Character charBoxedAt = ArrayUtils.charAtOrNull(index, Tones);
		if (charBoxedAt == null)
		{
			return -1;
		}
		return StringHelper.parseInt(String.valueOf(charBoxedAt), -1);
	}

	public String getTypePinyin()
	{
		return WordsDatabaseApi.toPlainPinyin(getPinyin());
	}

	/** @return Hsk - 1; для слов вне HSK 5 */
	public int getWordHSK0To5()
	{
		final int level = Hsk - 1;
		return level == -1 ? 5 : level;
	}

	public boolean hasClassifiers()
	{
		return !StringHelper.isEmpty(classifiers);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (Definition == null ? 0 : Definition.hashCode());
		result = prime * result + Hsk;
		result = prime * result + IsDuoYin;
		result = prime * result + (Key == null ? 0 : Key.hashCode());
		result = prime * result + (Pinyin == null ? 0 : Pinyin.hashCode());
		result = prime * result + (Tones == null ? 0 : Tones.hashCode());
		result = prime * result + (WordTypes == null ? 0 : WordTypes.hashCode());
		return result;
	}

	public int hskLevel()
	{
		// At least 0, because getMaxHSKLevel never returns less than 1.
		return getMaxHSKLevel() - 1;
	}

	public void inverseKnown()
	{
		setKnown(!isKnown());
	}

	public boolean is(final char ch)
	{
		return ArrayUtils.firstCharOr(Key, ' ') == ch;
	}

	public boolean isAnyAsiaChar()
	{
		return StringHelper.hasAsiaChar(Key);
	}

	public boolean isAnyEULetter()
	{
		return StringHelper.hasEuLetter(Key);
	}

	/** @see #isAnyAsiaChar() */
	public boolean isAsiaString()
	{
		return StringHelper.isAsiaText(Key, false);
	}

	public boolean isClassifier()
	{
		if (!isSingleCharWord())
		{
			return false;
		}
		return WordsDatabaseApi.getInstance().isClassifier(this);
	}

	public boolean isDigitSymbol()
	{
		if (!isSingleCharWord())
		{
			return false;
		}
		// Only a one-symbol key can match; it must equal one of the chars of digitSymbols.
		return StringHelper.splitChars(digitSymbols).contains(Key);
	}

	public boolean isEqualKey(final DictionaryWord w2)
	{
		return StringHelper.isEqual(Key, w2.Key);
	}

	public boolean isErhua()
	{
		return "儿".equals(Key);
	}

	public boolean isFromDictionary()
	{
		return !StringHelper.isEmpty(Definition);
	}

	public boolean isInHSK()
	{
		return Hsk > 0;
	}

	public boolean isKnown()
	{
		return WordsDatabaseApi.getInstance().isKnown(this);
	}

	public boolean isPunctuation()
	{
		if (Key == null || Key.length() != 1)
		{
			return false;
		}
		return StringHelper.isPunctuation(Key.charAt(0));
	}

	public boolean isRadical()
	{
		// Either the key equals the radical field, or the definition carries a positive radical
		// number.
		return Key.equals(radical) || getRadicalNumber() > 0;
	}

	/** Отбрасывает слова вроде `The United States` */
	public boolean isSingleCharWord()
	{
		return Key != null && Key.length() == 1;
	}

	/** @return Не содержит точку с запятой */
	public boolean isSingleDefinition()
	{
		return !StringHelper.containsChar(';', Definition);
	}

	public boolean isSpace()
	{
		return Key != null && Key.length() == 1 && Key.charAt(0) == ' ';
	}

	public int lenght()
	{
		return Key == null ? 0 : Key.length();
	}

	public void merge(final DictionaryWord word)
	{
		// Appends the other definition after "; " only when it contains the exact text "variang
		// of"; otherwise this word is left unchanged.
		if (word.Definition.contains("variang of"))
		{
			this.Definition += "; " + word.Definition;
		}
	}

	@Override
	public void setId(final int newId)
	{
		this.id = newId;
	}

	@Override
	public void setKey(final String key)
	{
		Key = key;
	}

	@Override
	public void setup()
	{
	}

	public void setKnown(final boolean newKnownState)
	{
		WordsDatabaseApi.getInstance().setKnown(this, newKnownState);
	}

	public String toLongString()
	{
		return "DictionaryWord [Key=" + Key + ", radical=" + radical + ", Pinyin=" + Pinyin
			+ ", Tones=" + Tones + ", classifiers=" + classifiers + ", Definition=" + Definition + ", WordTypes=" + WordTypes
			+ ", Hsk=" + Hsk + ", IsDuoYin=" + IsDuoYin + ", Strokes=" + Strokes + ", isHowToDrawAnimatedImage="
			+ isHowToDrawAnimatedImage + ", subtlexId=" + subtlexId + "]";
	}

	public String toShortString()
	{
		// Calls getPinyin, so printing a word also fills its tonePinyin cache.
		final StringBuilder sb = new StringBuilder() //
			.append("DictionaryWord ").append(id)
			.append(" [Key=").append(Key)
			.append(" : ").append(getPinyin())
			.append(" : ").append(radical)
			.append(", Def: ").append(StringHelper.truncate(Definition, 10));
		// Shows the first 10 definition chars and the count of the rest: a 25-char definition adds
		// "+15 symb".
		if (Definition != null && Definition.length() > 10)
		{
			sb.append(new StringBuilder() //
				.append("+").append(Definition.length() - 10).append(" symb ")
				.toString());
		}
		sb.append(" stro=").append(Strokes) //
			.append(" HSK=").append(getHSKLevel()) //
			.append(" draw=").append(isHowToDrawAnimatedImage) //
			.append(" d:").append(isFromDictionary()) //
			.append("]");
		return sb.toString();
	}

	/**
	 * Built once and stored in tempSingleSymbols; later calls return the stored array whatever the
	 * arguments. Pinyin needs at least one syllable per key char, or the syllable index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public DictionaryWord[] toSingleSymbols(final WordsDatabaseApi dictApi, final boolean force)
	{
		if (tempSingleSymbols == null)
		{
			final ArrayList<DictionaryWord> list = LangHelper.newEmptyArrayList();
			for (int i = 0, len = ArrayUtils.lengthOf(Key); i < len; i++)
			{
				final String symbol = String.valueOf(Key.charAt(i));
				final String pinyin = getSplitPinyinWithoutTones()[i];
				// A missing tone digit is looked up as neutral tone '5'.
				final char tone = i < Tones.length() ? Tones.charAt(i) : '5';
				final DictionaryWord word = dictApi.findInDictionary(symbol, pinyin, String.valueOf(tone));
				// Symbols with no matching dictionary entry are dropped, so the array can be
				// shorter than the key.
				if (word != null)
				{
					list.add(word);
				}
			}
			tempSingleSymbols = list.toArray(new DictionaryWord[list.size()]);
			PoolLv1.release(list);
		}
		return tempSingleSymbols;
	}

	@Override
	public String toString()
	{
		return toShortString();
	}

	/**
	 * Returns the cached value when there is one. Pinyin null, an empty Tones or "xx" give null.
	 * Otherwise each syllable's toned form from getPinyin(wordsApi, i) is joined with a space plus
	 * the helper's separator, if it has one.
	 */
	public String getPinyin(final WordsDatabaseApi wordsApi)
	{
		if (tonePinyin != null)
		{
			return tonePinyin;
		}
		if (Pinyin == null)
		{
			return null;
		}
		if (Tones.length() == 0)
		{
			return null;
		}
		if ("xx".equals(Pinyin))
		{
			return null;
		}
		final String[] pinyinWithoutTones = getSplitPinyinWithoutTones();
		final StringBuildHelper sb = StringBuildHelper.acquire();
		for (int i = 0, len = pinyinWithoutTones.length; i < len; i++)
		{
			final String tonePinyin = getPinyin(wordsApi, i);
			sb.appendSequence(tonePinyin);
			if (i < len - 1)
			{
				sb.builder.append(" ");
				final Object separator = sb.separator;
				if (separator != null)
				{
					sb.builder.append(separator);
				}
			}
			StringHelper.isEmpty(tonePinyin);
		}
		String result = sb.isEmpty() ? null : sb.toString();
		// The loop's local tonePinyin is out of scope here, so this stores the field. A null
		// result is not cached, and the next call builds the string again.
		return tonePinyin = result;
	}

	public String getTypePinyin(final int index)
	{
		getSplitPinyinWithoutTones();
		return WordsDatabaseApi.toPlainPinyin(getPinyin(WordsDatabaseApi.getInstance(), index));
	}

	public boolean isAsiaString(final boolean list)
	{
		return StringHelper.isAsiaText(Key, list);
	}

	/** @return например HSK 4/5/- */
	public String getHSKString(final WordsDatabaseApi wordsApi)
	{
		final StringBuildHelper sb = StringBuildHelper.acquire();
		// Clears whatever the pooled helper may still hold before writing.
		sb.builder.setLength(0);
		sb.builder.append("HSK ");
		if (Hsk > 0 || Key == null || Key.length() <= 1)
		{
			sb.appendInt(Hsk);
		}
		else
		{
			final ArrayList<DictionaryWord> symbols = PoolLv2.list();
			wordsApi.splitToSingleSymbols(Key, symbols, true);
			for (final DictionaryWord symbol : symbols)
			{
				sb.appendTwo(symbol.Hsk, "/");
			}
			PoolLv2.free(symbols);
			// Drops the '/' left after the last symbol.
			sb.removeTail(1);
		}
		sb.replaceAll("-1", "-");
		sb.replaceAll("0", "-");
		return sb.toString();
	}

	/**
	 * Gives the toned form of syllable symbolIndex. It returns null when Pinyin is null, Tones is
	 * empty or Pinyin is "xx". It returns "" when no PinyinTones row matches the syllable or the
	 * lookup throws.
	 */
	public String getPinyin(final WordsDatabaseApi dictApi, final int symbolIndex)
	{
		if (Pinyin == null)
		{
			return null;
		}

		if (Tones.length() == 0)
		{
			return null;
		}
		if ("xx".equals(Pinyin))
		{
			return null;
		}

		final String pinyin2 = getSplitPinyinWithoutTones()[symbolIndex];
		PinyinTones pinyinTone = null;
		try
		{
			// Matches by name first and then by the neutral-tone spelling.
			pinyinTone = ArrayUtils.findFirstInArray(dictApi.DictionaryRes.pinyinTones.getContent(), pinyin2, pinyinTonesNameMatcher);
			if (pinyinTone == null)
			{
				pinyinTone = ArrayUtils.findFirstInArray(dictApi.DictionaryRes.pinyinTones.getContent(), pinyin2, neutralToneMatcher);
			}
			if (pinyinTone == null)
			{
				return "";
			}
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
			return "";
		}

		try
		{
			// Any exception here, such as a symbolIndex past the end of Tones, gives null.
			return pinyinTone.getTone(StringHelper.parseInt(String.valueOf(Tones.charAt(symbolIndex))));
		}
		catch (final Exception ex)
		{
			return null;
		}
	}

}
