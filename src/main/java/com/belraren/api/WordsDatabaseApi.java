/*
 * Keeps the app's Chinese word dictionary and its side data sets in memory, loads them in
 * background packs, and answers lookups, sentence splitting, pinyin, stroke and drawability
 * queries over them. reload() clears the lists and maps, then queues one read() runnable per word
 * pack and one DictionaryRes runnable per data set on the fallback executor; only the first word
 * pack runs at once, and the rest wait until menuScreenShown turns true. Each finished pack
 * reports its name to subpackLoaded, which removes it from the wait-checker arrays. Once those are
 * empty, it fires the loaded notices and runs the pass that fills stroke counts, drawability and
 * classifiers. Lookups read mapKeyToWordsDictionary1 for one-character keys and
 * mapKeyToWordsDictionary234 for longer ones, so they see only the packs loaded so far. The class
 * also serves a small debug HTTP page and, except on Android, writes edited words back to
 * spreadsheet files.
 */
package com.belraren.api;

import com.api.PlatformApi;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.DebugUtils;
import com.common.debug.ToolsAndSettings;
import com.belraren.Hboolean;
import com.belraren.NamedRunnable;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.translators.DefinitionTranslator;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.gen.Classes;
import com.belraren.gen.classes.ChineseBottomPinyin;
import com.belraren.gen.classes.HskTopCornerInfo;
import com.belraren.gen.classes.bottom.TranslationOneMeaning;
import com.belraren.gen.classes.gramma.GrammaZhSymbol;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;
import com.belraren.model.BooleanStore;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Events;
import com.belraren.model.HSKLevel;
import com.belraren.model.PinyinTones;
import com.belraren.model.RadicalData;
import com.belraren.model.Sentence;
import com.belraren.model.ZhSymbolsData;
import com.belraren.model.pojo.HanzidbOrg;
import com.belraren.model.print.PrintChar;
import com.belraren.model.print.TrainSymbolPart;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.Create;
import common.gdx.notice.Notice;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.IdSetter;
import common.util.array.KeyGetter;
import common.util.array.KeyHolder;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.HanzicraftSymbolInfo;
import model.ZhGrammaGroup;
import model.ZhGrammaItem;

/**
 * Reached through getInstance(), which asks App for the registered api; the static filters and
 * comparators below call it for each element, so they work only after the api is registered.
 */
@Keep
@NameToClass
public class WordsDatabaseApi extends AppHandler implements AppSetupListener, HttpHandler {

	static {
		new Callable.CRP<String, String>() {
			@Override
			public String call(String s) {
				return getInstance().toSimplified(s);
			}
		};
		new EachElementAction<Sentence>() {
			@Override
			public boolean run(Sentence sentence, int index) {
				sentence.chinese = getInstance().toSimplified(sentence.chinese);
				return false;
			}
		};
	}

	/**
	 * Counts constructions; on desktop the constructor requires it to still be 0, so a second
	 * instance fails validation there.
	 */
	public static int instanceCount = 0;
	public static char[] grammarParticles = {'了', '的', '得', '们', '家', '好', '着'};

	/**
	 * Matches a word whose numeric Hsk field equals the Integer argument;
	 * getDictionaryLen1PrintableWord(Integer) passes it to ArrayUtils.filterCollect as the second
	 * test.
	 */
	public static final ObjectsCall<DictionaryWord, Integer> hskEqualsCall = new ObjectsCall<DictionaryWord, Integer>() {
		@Override
		public boolean compare(DictionaryWord dictionaryWord, Integer it) {
			return dictionaryWord.Hsk == it.intValue();
		}
	};
	/**
	 * Compares the word's HSKLevel enum by identity with the argument; the HSKLevel overloads of
	 * getDictionaryLen1PrintableWord use it.
	 */
	public static final ObjectsCall<DictionaryWord, HSKLevel> hskLevelMatch = new ObjectsCall<DictionaryWord, HSKLevel>() {
		@Override
		public boolean compare(DictionaryWord dictionaryWord, HSKLevel level) {
			return dictionaryWord.getHSKLevel() == level;
		}
	};
	/**
	 * Arguments come in the reverse order from hskEqualsCall: length first, word second; a word
	 * with a null Key fails validation instead of returning false.
	 */
	public static final ObjectsCall<Integer, DictionaryWord> keyLengthMatch = new ObjectsCall<Integer, DictionaryWord>() {
		@Override
		public boolean compare(Integer length, DictionaryWord dictionaryWord) {
			LangHelper.validateWithMessage(dictionaryWord.Key != null, "DictionaryWord key is null");
			return dictionaryWord.Key.length() == length.intValue();
		}
	};

	/**
	 * Writes one word library to its spreadsheet file and returns at once on Android or for a null
	 * or empty list. The list is copied and reduced to the entries
	 * DictionaryWord.fromDictionaryFilter keeps, and the file is picked by the first remaining
	 * word's key length. Derived per-word values are blanked for the write and restored
	 * afterwards, so the caller's objects come back unchanged. dataWithInclus adds a check against
	 * the existing file, and dataIsIsSimplfied packs the written file.
	 */
	public static void saveDictionaryToFile(File dirsResSource, List<DictionaryWord> data, boolean dataWithInclus,
                                            boolean dataIsIsSimplfied, XLSApi.SerializeConfig config) {
		if (GdxHelper.isAndroid()) {
			return;
		}
		if (ArrayUtils.isNullOrEmptyCollection(data)) {
			return;
		}
		LangHelper.validate(DictionaryWord.isValid(data));
		ArrayList<DictionaryWord> dwList = LangHelper.toArrayList(data);
		// The filter runs on the copy, so the caller's list keeps every entry.
		ArrayUtils.keepIf(dwList, DictionaryWord.fromDictionaryFilter);
		final DictionaryWord firstWord = IArrayUtils.firstElementOfList(dwList);
		// Only the first word decides the file, so every word in data must have the same key
		// length, as the libraries from getLibraray do; a list mixing lengths would all go into
		// one file.
		int library = firstWord.Key.length();
		LangHelper.validate(library > 0);
		String[] libraryNames = {"Dict1#8", "Dict2#12", "Dict3#5", "Dict4#6"};
		// Key length 1 to 4 picks the matching name at index length minus 1; a longer key falls
		// outside the array and gets the last name. Example: length 2 gives index 1 and
		// "Dict2#12.xls", length 7 gives index 6 and "Dict4#6.xls".
		String file = ArrayUtils.getOrDefaultArray(libraryNames, library - 1, ArrayUtils.lastOf(libraryNames));
		File dest = new File(dirsResSource, file + ".xls");
		byte[] savedStrokes = null;
		boolean[] savedDrawable = null;
		// The single-character library keeps its Strokes and drawability values in the file. For
		// longer keys those fields are filled in after loading by setupWordsStrokesCount and
		// setupIsHowToDrawAnimatedImage, so they are saved in parallel arrays and reset before
		// writing.
		if (library > 1) {
			savedStrokes = new byte[dwList.size()];
			savedDrawable = new boolean[dwList.size()];
			for (int i = 0, n = dwList.size(); i < n; i += 1) {
				savedStrokes[i] = dwList.get(i).Strokes;
				savedDrawable[i] = dwList.get(i).isHowToDrawAnimatedImage;
			}
			ReflectHelper.resetFieldValues(dwList, "Strokes");
			ReflectHelper.resetFieldValues(dwList, "isHowToDrawAnimatedImage");
		}
		// When enabled, the existing file must hold exactly as many words as the list being
		// written; a save that would add or drop words fails validation before anything is
		// written.
		if (dataWithInclus) {
			DictionaryWord[] olds = XLSApi.readFromFile(DictionaryWord.class, dest);
			boolean result = olds.length == dwList.size();
			LangHelper.validateWithMessage(result, file + " oldData " + olds.length + " dict " + dwList.size());
		}
		DebugUtils.startJob("saveDictionary " + dest.getName());
		XLSApi.writeListWithConfig(dest, dwList, config);
		// Puts back the values blanked above, index by index; this relies on dwList keeping its
		// order and size through the write.
		if (savedStrokes != null) {
			for (int i = 0, n = dwList.size(); i < n; i += 1) {
				dwList.get(i).Strokes = savedStrokes[i];
				dwList.get(i).isHowToDrawAnimatedImage = savedDrawable[i];
			}
		}
		if (dataIsIsSimplfied) {
			// Packing uses the heavy executor and runs only when dataIsIsSimplfied is true.
			ToolsAndSettings.packXlsFile(dest, LangHelper.pickHeavyExecutor(), null);
		}
		DebugUtils.endJobLogged("saveDictionary " + dest.getName());
		// dwList came from LangHelper.toArrayList and is handed back to the pool here, so nothing
		// may keep a reference to it after this method.
		PoolLv1.release(dwList);
	}

	/**
	 * Saves to ToolsAndSettings.res2Folder with the word-count check and packing both on and no
	 * serialize config; saveDictionary calls this off the UI thread.
	 */
	public static void saveDictionaryListToDefaultFile(ArrayList<DictionaryWord> dictionary) {
		saveDictionaryToFile(ToolsAndSettings.res2Folder, dictionary, true, true, null);
	}

	public static WordsDatabaseApi getInstance() {
		return App.findApi(WordsDatabaseApi.class);
	}

	/**
	 * Wraps one DictionaryResConfig. Its runnable reads the data, builds contentMap when the
	 * config has a mapConverter, reports the key to subpackLoaded, sets isLoaded and then runs the
	 * finish callback. It is an inner class so that the runnable can reach the enclosing api.
	 */
	public class DictionaryRes extends NamedRunnable implements KeyHolder {
		public Object[] content;
		public Map<String, Object> contentMap;
		public final Hboolean isLoaded = new Hboolean(false);
		public DictionaryResConfig config;
		public Runnable runnable;

		public DictionaryRes(DictionaryResConfig config) {
			this(config, null);
		}

		/**
		 * Marks the config as registered. The runnable keeps this order: content before
		 * contentMap, so the map is built from the fresh array; notification before isLoaded;
		 * finish last, so the callbacks that replace or post-process content see it loaded.
		 */
		public DictionaryRes(final DictionaryResConfig config, final Runnable finish) {
			this.config = config;
			config.registered = true;

			this.runnable = new NamedRunnable(config.fileName) {
				@Override
				public void run() {
					if (GdxHelper.isDesktop()) {
						LangHelper.validate(WordsDatabaseApi.this != null);
					}
					DictionaryRes.this.setContent(config.readData());

					Callable.CRP<String, ?> mapConverter = config.mapConverter;
					if (mapConverter != null) {
						// Only configs built with a converter get a map; for all others contentMap
						// stays null and getContentMap returns null.
						DictionaryRes.this.contentMap = ArrayUtils.mapByKey(DictionaryRes.this.content, mapConverter);
					}
					WordsDatabaseApi api = WordsDatabaseApi.this;
					if (api != null) {
						// getKey() is the enum constant name, and enumNames puts every such name
						// into requiredAllBinariesPackNames, so subpackLoaded accepts it.
						notifySubpackLoaded(api, DictionaryRes.this.getKey());
					}
					DictionaryRes.this.isLoaded.setValue(true);
					LangHelper.safeRun(finish);
				}
			};
		}

		/**
		 * The key always comes from config.name(), so this setter does nothing and the key cannot
		 * be changed.
		 */
		@Override
		public void setKey(String key) {

		}

		@Override
		public void run() {
			// Runs the loader on the calling thread through LangHelper.safeRun; reload() queues
			// the DictionaryRes itself on the executor, while toSimplified calls load() directly.
			LangHelper.safeRun(runnable);
		}

		@Override
		public String getKey() {
			return config.name();
		}

		@Override
		public String getRunnableName() {
			return getKey();
		}

		public String name() {
			return config.name();
		}

		public void load() {
			run();
		}

		public void setContent(Object[] r) {
			content = r;
		}

		public boolean isLoaded() {
			return isLoaded.isTrue();
		}

		/**
		 * Fails validation with the resource key in the message while isLoaded is false; grammar
		 * lookups call it first.
		 */
		public void validateIsLoaded() {
			LangHelper.validateWithMessage(isLoaded.isTrue(), "DictionaryRes " + getKey() + " must be loaded ");
		}

		/**
		 * The cast is unchecked: T must match what the config's mapConverter keyed, for example
		 * HanzidbOrg for wordsFrequencyMap.
		 */
		@SuppressWarnings("unchecked")
		public <T> Map<String, T> getContentMap() {
			return (Map<String, T>) contentMap;
		}

		@SuppressWarnings("unchecked")
		public <T> T[] getContent() {
			return (T[]) content;
		}

	}

	/**
	 * Holds one DictionaryRes per DictionaryResConfig, as named fields for direct access and in
	 * the values array for loops. reload() queues values in array order, and enumNames takes its
	 * pack names from the same array.
	 */
	public class DictionaryResSet implements Iterable<DictionaryRes> {
		public DictionaryRes[] values;

		public final DictionaryRes wordsFrequencyMap;
		public final DictionaryRes pinyinTones;
		public final DictionaryRes notErhua;
		public final DictionaryRes RadicalData;
		public final DictionaryRes HanzicraftSymbolInfo;
		public final DictionaryRes simplifiedToTraditional;
		public final DictionaryRes wordsShifuList;
		public final DictionaryRes grammaZhList;
		public final DictionaryRes sentenceBegginer1;
		public final DictionaryRes sentenceIntermediate2;
		public final DictionaryRes sentenceAdvanced3;
		@Deprecated
		public final DictionaryRes measureWords;

		/**
		 * Passes finish callbacks from the enclosing api: pinyinTones publishes tones, RadicalData
		 * links radical words, grammaZhList groups its items, and each sentence set numbers its
		 * sentences from 0, 40000 and 80000. The ids of the three sets stay apart as long as the
		 * first two each hold fewer than 40000 sentences.
		 */
		public DictionaryResSet() {
			wordsFrequencyMap = new DictionaryRes(DictionaryResConfig.wordsHanzidbFrequencyMap);
			pinyinTones = new DictionaryRes(DictionaryResConfig.pinyinTones, setupTonesWhenLoaded);
			notErhua = new DictionaryRes(DictionaryResConfig.notErhua);
			RadicalData = new DictionaryRes(DictionaryResConfig.RadicalData, setupRadicalDataTransientVariablesWhenLoaded);
			HanzicraftSymbolInfo = new DictionaryRes(DictionaryResConfig.HanzicraftSymbolInfo);
			simplifiedToTraditional = new DictionaryRes(DictionaryResConfig.simplifiedToTraditional);
			wordsShifuList = new DictionaryRes(DictionaryResConfig.wordsShifuList);
			grammaZhList = new DictionaryRes(DictionaryResConfig.grammaZhList, ZhGrammaItemToZhGrammaGroup);
			sentenceBegginer1 = new DictionaryRes(DictionaryResConfig.sentenceBegginer1, setupContentIds(DictionaryResConfig.sentenceBegginer1, 0));
			sentenceIntermediate2 = new DictionaryRes(DictionaryResConfig.sentenceIntermediate2, setupContentIds(DictionaryResConfig.sentenceIntermediate2, 40000));
			sentenceAdvanced3 = new DictionaryRes(DictionaryResConfig.sentenceAdvanced3, setupContentIds(DictionaryResConfig.sentenceAdvanced3, 80000));
			measureWords = new DictionaryRes(DictionaryResConfig.measureWords);
			this.values = new DictionaryRes[]{wordsFrequencyMap, pinyinTones, notErhua, RadicalData, HanzicraftSymbolInfo, simplifiedToTraditional,
				wordsShifuList, grammaZhList, sentenceBegginer1,
				sentenceIntermediate2, sentenceAdvanced3, measureWords};
		}

		/**
		 * Linear search comparing key with KeyGetter's key of each entry, which is the config
		 * name; returns null when no entry matches.
		 */
		public DictionaryRes find(String key) {
			DictionaryRes[] arr = this.values;
			for (int i = 0, n = arr.length; i < n; i += 1) {
				DictionaryRes dictionaryRes = arr[i];
				if (StringHelper.isEqual(key, KeyGetter.Methods.getKeyOf(dictionaryRes))) {
					return dictionaryRes;
				}
			}
			return null;
		}

		/**
		 * Compares configs by identity, which is exact for enum constants; returns null for a
		 * config that has no entry in values.
		 */
		public DictionaryRes find(DictionaryResConfig config) {
			DictionaryRes[] arr = this.values;
			for (int i = 0, n = arr.length; i < n; i += 1) {
				DictionaryRes dictionaryRes = arr[i];
				if (dictionaryRes.config == config) {
					return dictionaryRes;
				}
			}
			return null;
		}

		public DictionaryRes[] values() {
			return values;
		}

		@Override
		public Iterator<DictionaryRes> iterator() {
			// Iterates the shared values array itself, so changes made to that array show up in
			// the iteration.
			ArrayUtils.IterableClass iterateArray = (ArrayUtils.IterableClass) ArrayUtils.iterateArray(values);
			return iterateArray.iterator();
		}

	}

	/**
	 * Describes each loadable data set: fileName and unpackedName go to
	 * ToolsAndSettings.loadDataArray, contentClass is the element type, and an optional
	 * mapConverter keys contentMap. Only wordsHanzidbFrequencyMap and HanzicraftSymbolInfo have
	 * converters, so only those two sets get a map.
	 */
	public enum DictionaryResConfig {
		wordsHanzidbFrequencyMap("1154881858#4", "DictHanzidb.org#4", HanzidbOrg.class, HanzidbOrg.toSymbol),
		pinyinTones("1731544107", "pinyinchart", PinyinTones.class),
		notErhua("1552473620", "notErhua", DictionaryWord.class),
		RadicalData("177617571", "radicalsData", RadicalData.class),
		HanzicraftSymbolInfo("1121985474", "HanzicraftSymbolInfo", HanzicraftSymbolInfo.class, model.HanzicraftSymbolInfo.symbolKey),
		simplifiedToTraditional("1820360628", "simplifiedToTraditional", ZhSymbolsData.class),
		wordsShifuList("1762888472", "wordsShifuList", String.class),
		grammaZhList("906998858", "allsetlearningGramma", ZhGrammaItem.class),
		measureWords("217938933", "MeasureWords", DictionaryWord.class),
		sentenceBegginer1("1985488959#4", "sentences1#4", Sentence.class),
		sentenceIntermediate2("1985488958#10", "sentences2#10", Sentence.class),
		sentenceAdvanced3("1985488957#10", "sentences3#10", Sentence.class);

		/**
		 * Set to true by the DictionaryRes constructor.
		 */
		public boolean registered;
		public String fileName;
		public String unpackedName;
		public Class contentClass;
		public Callable.CRP<String, ?> mapConverter;

		DictionaryResConfig(String fileName, String unpackedName, Class contentClass) {
			this(fileName, unpackedName, contentClass, null);
		}

		DictionaryResConfig(String fileName, String unpackedName, Class contentClass, Callable.CRP<String, ?> mapConverter) {
			this.fileName = fileName;
			this.unpackedName = unpackedName;
			this.contentClass = contentClass;
			this.mapConverter = mapConverter;
		}

		@SuppressWarnings("unchecked")
		public <T> T[] readData() {
			return (T[]) ToolsAndSettings.loadDataArray(fileName, unpackedName, contentClass);
		}
	}

	/**
	 * Event ids passed to event.fire by selectSymbol, followed by the word, sentence, caret and
	 * character index.
	 */
	public enum LocalEventsId {
		none, showInDictionaryUserSelectedWord, showInTopReadingHighlitedSymbolWhileTyping
	}

	/**
	 * Notice ids sent through fireNotice by subpackLoaded: after every pack, once the word packs
	 * are done, and once every pack is done.
	 */
	public enum EventsId {
		none, dictionarySubpackLoaded, dictionaryAllWordsPacksLoaded, dictionaryAllWordsPacksAndDataPackagesLoaded
	}

	/**
	 * Filters words by key length through op.compare(length, arg). LenAny accepts every word.
	 */
	public enum WordLen implements EachElementAction<DictionaryWord> {
		/**
		 * Len4Plus accepts keys of four or more characters, matching the fourth library, which
		 * getLibraray also uses for every longer key.
		 */
		LenAny(Operation.ALWAYS_TRUE, 0), Len1(Operation.EQUALS_TO, 1), Len2(Operation.EQUALS_TO, 2), Len3(Operation.EQUALS_TO, 3), Len4Plus(Operation.EQUALS_OR_MORE_THEN, 4);

		public Operation op;
		public int arg;

		WordLen(Operation op, int arg) {
			this.op = op;
			this.arg = arg;
		}

		@Override
		public boolean run(DictionaryWord obj, int index) {
			return op.compare(obj.lenght(), arg);
		}
	}

	/**
	 * Before setupIsHowToDrawAnimatedImageCalculated turns true, a multi-character word is
	 * drawable only if every character has a single-character entry whose flag is set. Example:
	 * the first character is drawable and the second has no entry, so the result is false. After
	 * the flag turns true, and for single-character words, the stored field is returned.
	 */
	public static final EachElementAction<DictionaryWord> isAllSymbolsDrawable = new EachElementAction<DictionaryWord>() {
		@Override
		public boolean run(DictionaryWord dw, int index) {
			WordsDatabaseApi api = getInstance();
			if (api.setupIsHowToDrawAnimatedImageCalculated.isTrue()) {
				return dw.isHowToDrawAnimatedImage;
			}
			int lineCount = ArrayUtils.lengthOf(dw.Key);
			if (lineCount <= 1) {
				return dw.isHowToDrawAnimatedImage;
			}
			for (int i = 0; i < lineCount; ++i) {
				char _char = dw.Key.charAt(i);
				String str = String.valueOf(_char);
				boolean hasHowToDrawAnimatedImage = WordsDatabaseApi.hasHowToDrawAnimatedImage(api, str);
				if (!hasHowToDrawAnimatedImage) {
					return false;
				}
			}
			return true;
		}
	};
	/**
	 * Reads only the stored flag. For longer words that flag is written by the post-load pass, so
	 * before that pass it holds whatever was loaded. The getInstance() result is not used.
	 */
	public static final EachElementAction<DictionaryWord> hasDrawAnimation = new EachElementAction<DictionaryWord>() {
		@Override
		public boolean run(DictionaryWord obj, int arg) {
			getInstance();
			return obj.isHowToDrawAnimatedImage;
		}
	};

	/**
	 * The key comparison is scaled by 100 and the definition result added, so a result of 0 means
	 * key and definition both compare equal. postProcess relies on this when removeDuplicatesBy
	 * drops repeated entries.
	 */
	public static Comparator<DictionaryWord> byDefinitionAndKey = new Comparator<DictionaryWord>() {
		@Override
		public int compare(DictionaryWord a, DictionaryWord b) {
			int definitionCompareResult = CalcUtils.compareStrings(a.Definition, b.Definition);
			return StringHelper.compare(a.Key, b.Key) * 100 + definitionCompareResult;
		}
	};
	/**
	 * A single shared instance that holds the sentence given through setSentence, which is why
	 * postProcess locks on it while sorting.
	 */
	public static BottomDictionaryComparator bottomDictionaryComparator = new BottomDictionaryComparator();
	/**
	 * Accepts strings that are neither blank nor rejected by StringHelper.isIgnoredText.
	 */
	public static final EachElementAction<String> nonEmptyStringFilter = new EachElementAction<String>() {
		@Override
		public boolean run(String obj, int index) {
			return !(StringHelper.isBlank(obj) || StringHelper.isIgnoredText(obj));
		}
	};
	/**
	 * Keeps the real words of a split sentence: punctuation, separators and blanks are left out.
	 */
	public static final EachElementAction<DictionaryWord> wordFilter = new EachElementAction<DictionaryWord>() {
		@Override
		public boolean run(DictionaryWord obj, int index) {
			return obj != null && nonEmptyStringFilter.run(obj.Key, index);
		}
	};
	/**
	 * Keeps words whose classifiers text is not empty; getDictionaryWordWithClassifiers uses it
	 * over all words.
	 */
	public static final EachElementAction<DictionaryWord> hasClassifiersFilter = new EachElementAction<DictionaryWord>() {
		@Override
		public boolean run(DictionaryWord obj, int index) {
			return !StringHelper.isEmpty(obj.classifiers);
		}
	};
	/**
	 * The api fields are filled in setupApp; methods that use them, such as saveDictionary,
	 * selectSymbol and the remove-filter methods, must not run before it.
	 */
	public DefinitionTranslator apiEnRuTranslation;
	public LectionsSentencesMenuDataApi apiLectionsDataApi;
	public LectionsStudyProgressApi apiLectionsStudyProgressApi;
	public transient LoadingResourcesApi apiLoadingResourcesApi;
	public PlatformApi apiPlatformApi;
	public ScreenApi apiScreenApi;
	public StatisticsWordsApi apiStatisticsWordsApi;
	/**
	 * Copies of the required name arrays made by reloadInit; subpackLoaded nulls each finished
	 * name, and an all-null array means that group is loaded.
	 */
	public String[] requiredPackAllBinariesWaitChecker;
	public String[] requiredPackWordsBinariesWaitChecker;
	/**
	 * Makes setupApp reload only on its first call; debugReloadAndWait also sets it.
	 */
	public boolean setupDone;

	@Deprecated
	public final Hboolean menuScreenShown = new Hboolean(false);
	/**
	 * Loads both word stores; reload() queues it with the second batch.
	 */
	public Runnable taskLoadFavoritesAndKnown = new NamedRunnable("taskLoadFavoritesAndKnown") {
		@Override
		public void run() {
			known.loadKnowDatabase();
			favoritesWords.loadKnowDatabase();
		}
	};

	/**
	 * Multi-character words are split into single-character entries, and each position's typed
	 * pinyin must equal that character's typed pinyin; a single-character word always passes. The
	 * split keeps a placeholder for unknown characters, so singles has one entry per character and
	 * get(i) stays in range.
	 */
	public final EachElementAction<DictionaryWord> isWordsPinyinMatchToDicionaryWordPinyin = new EachElementAction<DictionaryWord>() {
		@Override
		public boolean run(DictionaryWord typedWord, int index) {
			LangHelper.validateWithMessage(typedWord.Key != null, "DictionaryWord key is null");

			int lineCount = ArrayUtils.lengthOf(typedWord.Key);
			if (lineCount > 1) {
				ArrayList<DictionaryWord> singles = LangHelper.newEmptyArrayList();
				try {
					splitToSingleSymbols(typedWord.Key, singles);
					for (int i = 0; i < lineCount; ++i) {
						DictionaryWord symbol = singles.get(i);
						final String typedWordTypePinyin = typedWord.getTypePinyin(i);
						final String symbolTypePinyin = symbol.getTypePinyin();
						boolean toneSymbolMatch = StringHelper.isEqual(typedWordTypePinyin, symbolTypePinyin);
						if (!toneSymbolMatch) {
							return false;
						}
					}
				} finally {
					PoolLv1.release(singles);
				}
			}
			return true;
		}
	};
	public final Runnable preloadUiFiles = new NamedRunnable("preloadUiFiles") {
		@Override
		public void run() {
		}
	};
	/**
	 * Forwards a pack name to subpackLoaded, which fails validation for any name outside
	 * requiredAllBinariesPackNames.
	 */
	public Callable.CP<String> onLoadedCall = new Callable.CP<String>() {
		@Override
		public void call(String value) {
			notifySubpackLoaded(WordsDatabaseApi.this, value);
		}
	};
	/**
	 * Finish callback for the pinyinTones set: publishes the array as PinyinTones.allTones, which
	 * collectClassifierWithWord requires, then checks that no tone name contains a digit.
	 * DictionaryRes here resolves to the field of that name, not the inner class.
	 */
	public final Runnable setupTonesWhenLoaded = new Runnable() {
		@Override
		public void run() {
			PinyinTones[] tones = (PinyinTones[]) DictionaryRes.pinyinTones.getContent();
			PinyinTones.allTones = tones;
			for (PinyinTones t : tones) {
				LangHelper.validateWithMessage(!StringHelper.containsDigit(t.name), "Tone name contains number: " + StringHelper.escape(t.name) + "< " + t);
			}
		}
	};
	/**
	 * Finish callback for RadicalData: defers the work until isAllBinariesLoaded is true, because
	 * findInDictionary reads the word maps, and fills radicalWord only where it is still null.
	 */
	public final Runnable setupRadicalDataTransientVariablesWhenLoaded = new Runnable() {
		@Override
		public void run() {
			LangHelper.pickHeavyExecutor().executeWhenTrue(isAllBinariesLoaded, new NamedRunnable("getRadicalWord") {
				@Override
				public void run() {
					RadicalData[] radicalDatas = (RadicalData[]) DictionaryRes.RadicalData.getContent();
					for (RadicalData rad : radicalDatas) {
						if (rad.radicalWord == null) {
							rad.radicalWord = findInDictionary(rad.radical);
						}
					}
				}
			});
		}
	};
	/**
	 * Set once grammaZhList holds ZhGrammaGroup[] instead of the loaded ZhGrammaItem[];
	 * getGrammarPoints returns nothing until then.
	 */
	public final Hboolean grammaContentTransformed = new Hboolean(false);
	/**
	 * Finish callback for grammaZhList, run on the heavy executor. On desktop the items are
	 * filtered with filterBeforeSerializeBin before grouping; elsewhere they are grouped from the
	 * array, and unless headless a toast warns when 120 or more groups result. The groups are
	 * sorted by key and replace the item array in place.
	 */
	public final Runnable ZhGrammaItemToZhGrammaGroup = new Runnable() {
		@Override
		public void run() {
			LangHelper.pickHeavyExecutor().executeNamed(new NamedRunnable("transformGrammaItems") {
				@Override
				public void run() {
					ZhGrammaItem[] items = (ZhGrammaItem[]) WordsDatabaseApi.this.DictionaryRes.grammaZhList.getContent();
					ArrayList<ZhGrammaGroup> groups;
					if (GdxHelper.isDesktop()) {
						ArrayList<ZhGrammaItem> itemList = LangHelper.asArrayList(items);
						ZhGrammaItem.filterBeforeSerializeBin(itemList);
						groups = ZhGrammaGroup.fromList(itemList);
						PoolLv1.release(itemList);
					} else {
						groups = ZhGrammaGroup.fromArray(items);
						if (!GdxHelper.isHeadless()) {
							GdxHelper.ensureWithToast(groups.size() < 120, "Grammar is not packed; size: " + groups.size());
						}
					}
					ArrayUtils.sortWith(groups, ZhGrammaGroup.keyComparator);
					ZhGrammaGroup[] groupsArray = groups.toArray(new ZhGrammaGroup[groups.size()]);
					LangHelper.releaseList(groups);
					WordsDatabaseApi.this.DictionaryRes.grammaZhList.setContent(groupsArray);
					grammaContentTransformed.setValue(true);
				}
			});
		}
	};
	/**
	 * Must stay below the Runnable fields it uses. Field initialisers run in text order, so moving
	 * this line up would hand null finish callbacks to the DictionaryRes constructors.
	 */
	public DictionaryResSet DictionaryRes = new DictionaryResSet();
	/**
	 * The key of each DictionaryRes in values order, that is, the config names; it depends on the
	 * field above being built first.
	 */
	public String[] enumNames = ArrayUtils.mapArrayToArray(DictionaryRes.values(), LangHelper.keyFn, String.class);
	/**
	 * The four word-pack names followed by every resource key. subpackLoaded accepts only these
	 * names and locks on this array while updating the wait-checkers.
	 */
	public String[] requiredAllBinariesPackNames = ArrayUtils.concatTyped(String.class,
			new String[] { "66026267#8", "66026268#12", "66026269#5", "66026270#6" }, enumNames);
	/**
	 * The pinyinTones key plus the four word packs; when all of them report,
	 * isDictionaryWordsBinariesLoaded turns true. The tones are needed for classifier handling
	 * during splitting.
	 */
	public String[] requiredWordsBinariesPackNames = new String[] { DictionaryRes.pinyinTones.name(), "66026267#8", "66026268#12", "66026269#5",
			"66026270#6" };

	/**
	 * One list per key length 1, 2 and 3, and wordsDictionary4 for four or more;
	 * loadDictionaryWords fills each list from its pack.
	 */
	public ArrayList<DictionaryWord> wordsDictionary1 = new ArrayList<DictionaryWord>();
	public ArrayList<DictionaryWord> wordsDictionary2 = new ArrayList<DictionaryWord>();
	public ArrayList<DictionaryWord> wordsDictionary3 = new ArrayList<DictionaryWord>();
	public ArrayList<DictionaryWord> wordsDictionary4 = new ArrayList<DictionaryWord>();
	/**
	 * Every word of every pack, appended as each pack's merge step runs, so its order follows pack
	 * completion.
	 */
	public ArrayList<DictionaryWord> wordsDictionaryAll = new ArrayList<DictionaryWord>();
	/**
	 * One-character key to the first entry with that key; later entries with the same key hang off
	 * it through sameSymbolWord.
	 */
	public HashMap<String, DictionaryWord> mapKeyToWordsDictionary1 = new HashMap<String, DictionaryWord>();
	public HashMap<String, DictionaryWord> mapKeyToWordsDictionary234 = new HashMap<String, DictionaryWord>();
	/**
	 * Raw classifier strings split on commas from the single-character pack only; isClassifier
	 * compares word keys against them.
	 */
	public HashSet<String> classiefiers = LangHelper.newHashSet();

	public final Hboolean isDictionarySingleSymbolFirstBinaryLoaded = new Hboolean(false);
	public final Hboolean isDictionaryWordsBinariesLoaded = new Hboolean(false);
	public final Hboolean isAllBinariesLoaded = new Hboolean(false);
	public final Hboolean setupStrokesForLongWordsCalculated = new Hboolean(false);
	public final Hboolean setupIsHowToDrawAnimatedImageCalculated = new Hboolean(false);

	{
		isDictionarySingleSymbolFirstBinaryLoaded.name = "isDictionaryWordsBinariesLoaded";
		isDictionaryWordsBinariesLoaded.name = "isDictionaryWordsBinariesLoaded";
		isAllBinariesLoaded.name = "isAllBinariesLoaded";
		setupStrokesForLongWordsCalculated.name = "setupStrokesForLongWordsCalculated";
		setupIsHowToDrawAnimatedImageCalculated.name = "setupIsHowToDrawAnimatedImageCalculated";
	}

	/**
	 * Names appended on the main thread as packs finish; the debug page and the desktop checker
	 * read it.
	 */
	public ArrayList<String> completedSubpacks = new ArrayList<String>();

	/**
	 * Single-character words keep their loaded stroke count; longer words get the sum over their
	 * characters from getStrokesCount.
	 */
	public final EachElementAction<DictionaryWord> setupWordsStrokesCount = new EachElementAction<DictionaryWord>() {
		@Override
		public boolean run(DictionaryWord element, int id) {
			if (!element.isSingleCharWord()) {
				element.Strokes = getStrokesCount(element);
			}
			return false;
		}
	};
	/**
	 * Uses the single-character flags, so it gives correct results only after the single-character
	 * pack has loaded.
	 */
	public final EachElementAction<DictionaryWord> setupIsHowToDrawAnimatedImage = new EachElementAction<DictionaryWord>() {
		@Override
		public boolean run(DictionaryWord element, int id) {
			element.isHowToDrawAnimatedImage = isWordSymbolsDrawable(WordsDatabaseApi.this, element);
			return false;
		}
	};
	/**
	 * Single-character words whose definition contains "classifier for" or "(classifier)"; cleared
	 * and refilled in the post-load pass.
	 */
	public final HashSet<DictionaryWord> classifiersList = LangHelper.newHashSet();
	public int maxClassi = 0;
	public final Events event = new Events() {
		@Override
		public void fire(Enum<?> id, Object[] args) {
			super.fire(id, args);
		}
	};
	/**
	 * Never null: setShowCharacterDrawing replaces a null listener with Callable.NOOP.
	 */
	public Callable.CP<String> showCharacterDrawing = Callable.NOOP;
	public ObjectsCall<DictionaryWord, String> compareByKey = new ObjectsCall<DictionaryWord, String>() {
		@Override
		public boolean compare(DictionaryWord dw, String t) {
			return StringHelper.isEqual(dw.Key, t);
		}
	};
	/**
	 * Stores keyed by word key; loaded by taskLoadFavoritesAndKnown in the second load batch.
	 */
	public BooleanStore known = new BooleanStore("knownwords.txt");
	public BooleanStore favoritesWords = new BooleanStore("favoritesWords.txt");
	/**
	 * One builder per thread for methods that build strings step by step, such as makeWords and
	 * collectClassifierWithWord.
	 */
	public StringBuildHelper.ThreadLocalStringBuilder sbThreadLocal = StringBuildHelper.createThreadLocalBuilder();
	/**
	 * Split translations per word. changeDefinition evicts the word's entry; changeTranslationPos
	 * reorders the cached array itself, so that entry stays in step with the rejoined Definition.
	 */
	public ArrayMap<DictionaryWord, String[]> cache = new ArrayMap<DictionaryWord, String[]>(20);
	/**
	 * Orders by frequencyRank ascending; a word not in the map, or a map not yet loaded, ranks as
	 * Integer.MAX_VALUE and sorts last.
	 */
	public final Comparator<DictionaryWord> compareByHanziDbSymbolFrequencySingleSymbol = new Comparator<DictionaryWord>() {
		@Override
		public int compare(DictionaryWord a, DictionaryWord b) {
			WordsDatabaseApi api = WordsDatabaseApi.this;
			LangHelper.validateWithMessage(api != null, "Api is null in compareByHanziDbSymbolFrequencySingleSymbol");
			Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap.getContentMap();
			HanzidbOrg oa = map == null ? null : map.get(a.Key);
			HanzidbOrg ob = map == null ? null : map.get(b.Key);
			int r1 = oa == null ? Integer.MAX_VALUE : oa.frequencyRank;
			int r2 = ob == null ? Integer.MAX_VALUE : ob.frequencyRank;
			return CalcUtils.compareInts(r1, r2);
		}
	};
	public final Comparator<Sentence> compareSentenceByHanziDbSymbolFrequencyAverage = new Comparator<Sentence>() {
		// Averages the ranks of the sentence's known characters that appear in the map. Example:
		// ranks 10 and 30 give 20. Unknown characters are dropped by the split, and the map is
		// read without a null check, so wordsFrequencyMap must be loaded.
		private float getAverage(WordsDatabaseApi api, Sentence sentence) {
			ArrayList<DictionaryWord> dwList = LangHelper.newEmptyArrayList();
			api.splitToSingleSymbols(sentence.chinese, dwList, null, true, true, false);
			Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap.getContentMap();
			float sum = 0;
			int count = 0;
			for (int i = 0, n = dwList.size(); i < n; i += 1) {
				DictionaryWord dw = dwList.get(i);
				HanzidbOrg o = map.get(dw.Key);
				if (o != null) {
					count += 1;
					sum += o.frequencyRank;
				}
			}
			PoolLv1.release(dwList);
			return sum / count;
		}

		@Override
		public int compare(Sentence a, Sentence b) {
			WordsDatabaseApi api = WordsDatabaseApi.this;
			api.DictionaryRes.wordsFrequencyMap.getContentMap();
			float sumA = getAverage(api, a);
			float sumB = getAverage(api, b);
			return CalcUtils.compareFloats(sumA, sumB);
		}
	};
	public final Comparator<DictionaryWord> compareByHanziDbSymbolFrequencyAverage = new Comparator<DictionaryWord>() {

		// Averages the ranks of the word's known characters; an unloaded map counts every
		// character as unranked.
		private float getAverage(WordsDatabaseApi api, DictionaryWord dw) {
			ArrayList<DictionaryWord> dwList = LangHelper.newEmptyArrayList();
			api.splitToSingleSymbolsFromDictionary(dw, dwList);
			Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap.getContentMap();
			float sum = 0;
			int count = 0;
			for (int i = 0, n = dwList.size(); i < n; i += 1) {
				DictionaryWord dwChinese = dwList.get(i);
				HanzidbOrg o = map == null ? null : map.get(dwChinese.Key);
				if (o != null) {
					count += 1;
					sum += o.frequencyRank;
				}
			}
			PoolLv1.release(dwList);
			return sum / count;
		}

		// A word listed in the map uses its own rank; otherwise the average of its characters'
		// ranks stands in.
		@Override
		public int compare(DictionaryWord a, DictionaryWord b) {
			WordsDatabaseApi api = WordsDatabaseApi.this;
			Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap.getContentMap();
			HanzidbOrg oa = map == null ? null : map.get(a.Key);
			HanzidbOrg ob = map == null ? null : map.get(b.Key);
			float r1 = oa == null ? getAverage(api, a) : oa.frequencyRank;
			float r2 = ob == null ? getAverage(api, b) : ob.frequencyRank;
			return CalcUtils.compareFloats(r1, r2);
		}
	};
	public final Comparator<DictionaryWord> compareByHanziDbSymbolFrequencyMax = new Comparator<DictionaryWord>() {

		// Returns the largest rank number among the word's characters, or 0 when none is ranked.
		// Example: ranks 5 and 900 give 900.
		private int getMax(WordsDatabaseApi api, DictionaryWord dw) {
			ArrayList<DictionaryWord> dwList = LangHelper.newEmptyArrayList();
			api.splitToSingleSymbolsFromDictionary(dw, dwList);
			Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap.getContentMap();
			int r = 0;
			for (int i = 0, n = dwList.size(); i < n; i += 1) {
				DictionaryWord dwChinese = dwList.get(i);
				HanzidbOrg o = map == null ? null : map.get(dwChinese.Key);
				if (o != null) {
					r = Math.max(r, o.frequencyRank);
				}
			}
			PoolLv1.release(dwList);
			return r;
		}

		// A word's own rank wins when listed; otherwise the largest rank among its characters
		// stands in, so a word with one rare character sorts with rare words.
		@Override
		public int compare(DictionaryWord a, DictionaryWord b) {
			WordsDatabaseApi api = WordsDatabaseApi.this;
			Map<String, HanzidbOrg> map = api.DictionaryRes.wordsFrequencyMap.getContentMap();
			HanzidbOrg oa = map == null ? null : map.get(a.Key);
			HanzidbOrg ob = map == null ? null : map.get(b.Key);
			int r1 = oa == null ? getMax(api, a) : oa.frequencyRank;
			int r2 = ob == null ? getMax(api, b) : ob.frequencyRank;
			return CalcUtils.compareInts(r1, r2);
		}
	};
	/**
	 * While true, insertHanzidbOrgTranslationSymbols returns without changing its list.
	 */
	public boolean insertHanzidbOrgTranslationSymbolsDisabled = true;
	/**
	 * Looks the word up on first use and caches it in statistics.dw; an unknown key never matches
	 * any level.
	 */
	public ObjectsCall<DictionaryWordStatistics, Integer> compareDictionaryWordStatisticsByHsk = new ObjectsCall<DictionaryWordStatistics, Integer>() {
		@Override
		public boolean compare(DictionaryWordStatistics statistics, Integer hsk) {
			if (statistics.dw == null) {
				statistics.dw = findInDictionary(statistics.Key);
			}
			DictionaryWord dw = statistics.dw;
			return dw != null && dw.Hsk == hsk.intValue();
		}
	};
	/**
	 * Caches the lookup in statistics.dw the same way; returns null for a key the dictionary
	 * lacks.
	 */
	public final Callable.CRP<DictionaryWord, DictionaryWordStatistics> toTransformDictionaryWordStatisticsToDictionaryWord = new Callable.CRP<DictionaryWord, DictionaryWordStatistics>() {
		@Override
		public DictionaryWord call(DictionaryWordStatistics statistics) {
			if (statistics.dw == null) {
				statistics.dw = findInDictionary(statistics.Key);
			}
			return statistics.dw;
		}
	};
	public final Callable.CRP<DictionaryWord, String> toTransformKeyStringToDictionaryWord = new Callable.CRP<DictionaryWord, String>() {
		@Override
		public DictionaryWord call(String key) {
			return findInDictionary(key);
		}
	};
	public final Callable.CRP<DictionaryWord, Character> toTransformTextCharToDictionaryWord = new Callable.CRP<DictionaryWord, Character>() {
		@Override
		public DictionaryWord call(Character character) {
			String key = String.valueOf(character);
			return findInDictionary(key);
		}
	};
	/**
	 * Requires HanzicraftSymbolInfo to be loaded. It writes "element of " followed by the keys of
	 * the words whose decomposition contains part.dw.Key into the top-left text of the first
	 * PrintChar. With no PrintChar nothing changes; the text and its font are set even when no
	 * word matches.
	 */
	public final ObjectsCall<TrainSymbolPart, ArrayList<DictionaryWord>> callToSetupSymbolElementOfDictionaryWord = new ObjectsCall<TrainSymbolPart, ArrayList<DictionaryWord>>() {
		@Override
		public boolean compare(TrainSymbolPart part, ArrayList<DictionaryWord> words) {
			LangHelper.validate(DictionaryRes.HanzicraftSymbolInfo.isLoaded());
			Map<String, HanzicraftSymbolInfo> infoMap = DictionaryRes.HanzicraftSymbolInfo.getContentMap();
			DictionaryWord dw = part.dw;
			PrintChar pc = IArrayUtils.firstElementOfList(part.symbols);
			if (pc != null) {
				StringBuildHelper sb = StringBuildHelper.acquire();
				sb.builder.setLength(0);
				sb.builder.append("element of ");
				sb.separator = ",";
				for (DictionaryWord word : words) {
					HanzicraftSymbolInfo info = infoMap.get(word.Key);
					// a word is listed when it appears in any decomposition of the symbol
					boolean isElement = info != null
							&& (StringHelper.contains(info.decompositionOne, dw.Key)
							|| StringHelper.contains(info.decompositionRadical, dw.Key)
							|| StringHelper.contains(info.decompositionGraphical, dw.Key));
					if (isElement) {
						sb.appendSequence(word.Key);
					}
				}
				sb.removeSuffix(sb.separator);
				pc.additionlTextTopLeft = sb.toString();
				pc.additionlTextTopLeftStyle = Create.getFontAssetFromName("AdobeHeitiStd-Regular.otf_16");
			}
			return false;
		}
	};
	/**
	 * Messages from log(), shown as a table by processResponse.
	 */
	public ArrayList<String> logged = LangHelper.newEmptyArrayList();

	public WordsDatabaseApi() {
		if (GdxHelper.isDesktop()) {
			LangHelper.validateWithMessage(instanceCount == 0, "WordsDatabaseApi createCounter is " + instanceCount);
		}
		++instanceCount;
	}

	/**
	 * Unlike isAllSymbolsDrawable, this never returns the stored multi-character flag: it always
	 * checks each character's single-character entry, and a character without an entry gives
	 * false.
	 */
	private boolean _isWordsAllSymbolsHasSymbolImage(DictionaryWord dw) {
		if (dw.isSingleCharWord()) {
			return dw.isHowToDrawAnimatedImage;
		}
		int lineCount = dw.lenght();
		for (int i = 0; i < lineCount; ++i) {
			char _char = dw.Key.charAt(i);
			DictionaryWord singleKeyWord = mapKeyToWordsDictionary1.get(String.valueOf(_char));
			if (singleKeyWord == null) {
				return false;
			}
			if (!singleKeyWord.isHowToDrawAnimatedImage) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Walks the array from its end, so for repeated keys the earliest entry is put last and stays
	 * in the map.
	 */
	private void addAll(ObjectMap<String, DictionaryWord> map, DictionaryWord[] readData) {
		map.ensureCapacity(readData.length);
		for (int i = ArrayUtils.lengthOfArray(readData) - 1; i >= 0; --i) {
			DictionaryWord dw = readData[i];
			map.put(dw.Key, dw);
		}
	}

	/**
	 * Walks backwards so the map keeps the first entry of each key and each entry points to the
	 * next one in file order. Example: A1, A2, A3 sharing a key end as the map value A1, with A1
	 * to A2 to A3 through sameSymbolWord.
	 */
	private void addAll(HashMap<String, DictionaryWord> map, DictionaryWord[] readData) {
		for (int i = ArrayUtils.lengthOfArray(readData) - 1; i >= 0; --i) {
			DictionaryWord dw = readData[i];
			// words with the same key are chained through sameSymbolWord
			dw.sameSymbolWord = map.put(dw.Key, dw);
		}
	}

	/**
	 * For each found word with classifiers, each comma-separated entry is split into the text
	 * before "(" and the pinyin between "(" and ")". The pinyin's tone index is searched across
	 * PinyinTones.allTones. When one is found, a new word is added whose key is prefix plus word
	 * key, whose pinyin is the plain classifier pinyin followed by the word's pinyin, and whose
	 * tones start with that index.
	 */
	private void collectClassifierWithWord(ArrayList<DictionaryWord> dwList, ArrayList<DictionaryWord> out) {
		for (DictionaryWord dw : dwList) {
			StringBuildHelper sb = sbThreadLocal.get();
			String classifiers = dw.classifiers;
			if (StringHelper.isEmpty(classifiers)) {
				continue;
			}
			String[] classifers = classifiers.split(",");
			StringHelper.trimAll(classifers);
			for (String c : classifers) {
				String prefix = StringHelper.substringBefore(c, "(").trim();
				final String pinyin;
				sb.builder.setLength(0);
				sb.builder.append(c);
				sb.deleteBeforeString("(");
				sb.removeFrom(")");
				sb.trimChar(' ');
				pinyin = PinyinTones.replaceTechnicalTones(sb.toString());
				int toneIndex = -1;
				if (!StringHelper.isEmpty(pinyin)) {
					// allTones is published by setupTonesWhenLoaded; pinyinTones is one of the
					// required word packs, so it is set once word splitting can see the word maps.
					LangHelper.validate(PinyinTones.allTones != null);
					PinyinTones[] content = PinyinTones.allTones;
					for (PinyinTones tones : content) {
						int find = tones.findToneIndex(pinyin);
						if (find >= 0) {
							toneIndex = find;
							break;
						}
					}
				}
				// Entries whose pinyin has no tone index are skipped; so are entries with no
				// pinyin, since toneIndex stays -1.
				if (toneIndex >= 0) {
					String plainPinyin = toPlainPinyin(pinyin);
					DictionaryWord dwChinese = new DictionaryWord();
					dwChinese.Key = prefix + dw.Key;
					dwChinese.Pinyin = plainPinyin + " " + dw.Pinyin;
					dwChinese.Tones = String.valueOf(toneIndex) + dw.Tones;
					out.add(dwChinese);
				}
			}
		}
	}

	/**
	 * Spaces are removed from the query, and from each candidate's pinyin along with ü turned into
	 * u; operation.compare then gets candidate first and query second. Matches are appended in
	 * library order.
	 */
	private void findWordsNXByPlainPinyin(CharSequence pinyinStart, Operation operation, Collection<DictionaryWord> out2,
			ArrayList<DictionaryWord> dictionaty) {
		StringBuildHelper dw = StringBuildHelper.acquire();
		StringBuildHelper sourceString = StringBuildHelper.acquire();
		sourceString.builder.setLength(0);
		sourceString.builder.append(pinyinStart);
		sourceString.removeSpaces();
		for (int i = 0, n = IArrayUtils.sizeOf(dictionaty); i < n; i += 1) {
			final DictionaryWord dw2 = dictionaty.get(i);
			dw.clear();
			dw.setContent(dw2.Pinyin);
			dw.removeSpaces();
			dw.replaceChars('ü', 'u');
			final boolean containing = operation.compare(dw, sourceString);
			if (containing) {
				out2.add(dw2);
			}
		}
	}

	/**
	 * Walks the homograph chain from word and returns the first entry whose pinyin equals pinyin
	 * exactly; when none matches, the loop leaves word null and null is returned.
	 */
	private DictionaryWord getDictionaryWordByPinyin(String pinyin, DictionaryWord word) {
		for (; word != null; word = word.sameSymbolWord) {
			String wordPinyin = word.getPinyin();
			if (StringHelper.isEqual(wordPinyin, pinyin)) {
				return word;
			}
		}
		return word;
	}

	private boolean isHowToDrawAnimatedImage(String s) {
		DictionaryWord dw = mapKeyToWordsDictionary1.get(s);
		if (dw == null) {
			return false;
		}
		return dw.isHowToDrawAnimatedImage;
	}

	/**
	 * True only for non-punctuation Asian text; null, punctuation and other text need no pinyin.
	 */
	private boolean isMustHavePinyin(DictionaryWord dw) {
		if (dw == null)
			return false;
		if (dw.isPunctuation()) {
			return false;
		}
		if (dw.isAsiaString()) {
			return true;
		}
		return false;
	}

	private void log(String s) {
		logged.add(s);
		System.out.println(s);
	}

	/**
	 * Recursively adds every substring of the given length, starting at startPosition and moving
	 * one character at a time until fewer than length characters remain. Example: "ABCD" with
	 * length 2 adds "AB", "BC" and "CD". The builder is the thread-local one and is refilled on
	 * each call.
	 */
	private void makeWords(String s, ArrayList<String> a, int startPosition, int length) {
		LangHelper.validateWithMessage(s != null, "rawText in null in makeWords");
		if (s.length() - startPosition < length) {
			return;
		}
		if (length == s.length()) {
			a.add(s);
		} else {
			StringBuildHelper sb = sbThreadLocal.get();
			sb.builder.setLength(0);
			sb.builder.append(s);
			for (int i = startPosition; i > 0; --i) {
				sb.deleteFirstChar();
			}
			sb.length();
			sb.builder.setLength(length);
			a.add(sb.toString());
		}
		makeWords(s, a, startPosition + 1, length);
	}

	/**
	 * For each position that must have pinyin, swaps in the homograph from the sameSymbolWord
	 * chain whose pinyin equals that position's syllable. It runs up to the longer of the two
	 * inputs and is called only after validatePinyin has accepted every position.
	 */
	private void patchDictionaryWordsPinyin(String[] pinyins, List<DictionaryWord> symbols) {
		int maxIdx = Math.max(ArrayUtils.lengthOfArray(pinyins), IArrayUtils.sizeOf(symbols));
		for (int i = 0; i < maxIdx; ++i) {
			DictionaryWord dw = ArrayUtils.getAt(i, symbols);
			if (this.isMustHavePinyin(dw)) {
				String pinyin = ArrayUtils.getArrayAt(i, pinyins);
				DictionaryWord word3 = getDictionaryWordByPinyin(pinyin, dw);
				if (word3 != dw && word3 != null) {
					symbols.set(i, word3);
				}
			}
		}
	}

	/**
	 * Drops entries equal in key and definition, then bubble-sorts by the shared comparator after
	 * giving it the sentence. The lock keeps another thread from changing the comparator's
	 * sentence in the middle of a sort.
	 */
	private void postProcess(String chinese, List<DictionaryWord> dwList) {
		ArrayUtils.removeDuplicatesBy(dwList, byDefinitionAndKey);
		synchronized (bottomDictionaryComparator) {
			bottomDictionaryComparator.setSentence(chinese);
			ArrayUtils.bubbleSort(dwList, bottomDictionaryComparator);
		}
	}

	/**
	 * Returns a loader for one word pack. It fills pack, which also numbers the words, and
	 * validates a non-empty pack with a keyed first word. It then queues a merge step on the
	 * fallback executor that adds the pack to the shared lists and maps and reports fileName to
	 * subpackLoaded.
	 */
	private Runnable read(final ArrayList<DictionaryWord> pack, final String fileName, final String folderForExternalBuild) {
		return new NamedRunnable("read " + fileName) {
			@Override
			public void run() {
				final DictionaryWord[] readData = loadDictionaryWords(pack, fileName, folderForExternalBuild);

				GdxHelper.isDesktop();

				final DictionaryWord first = IArrayUtils.firstOfArray(readData);
				LangHelper.validateWithMessage(first != null, "addDictionaryToList is empty, name: " + fileName);
				LangHelper.validateWithMessage(first.Key != null, "first.Key is null, name: " + fileName);
				LangHelper.validateWithMessage(App.instance == null || WordsDatabaseApi.getInstance() != null, "WordsDatabaseApi is null");

				Runnable sync = new NamedRunnable("readPutResult " + fileName) {
					@Override
					public void run() {
						// one pack at a time: the lists and maps are shared and the executor has several threads
						synchronized (wordsDictionaryAll) {
						IArrayUtils.addAllArray(wordsDictionaryAll, readData);
						final int firstKeyLen = ArrayUtils.lengthOf(first.Key);
						// The first key's length decides the map: the single-character pack goes
						// to mapKeyToWordsDictionary1 and also feeds classiefiers; every other
						// pack goes to mapKeyToWordsDictionary234.
						if (firstKeyLen == 1) {
							final int n = ArrayUtils.lengthOfArray(readData);
							for (int i = 0; i < n; i += 1) {
								DictionaryWord dw = readData[i];
								final String dwClassi = dw.classifiers;
								if (!StringHelper.isEmpty(dwClassi)) {
									ArrayList<String> parts = StringHelper.split(dwClassi, ',');
									Set<String> _classifiers = classiefiers;
									for (int j = 0, n1 = IArrayUtils.sizeOf(parts); j < n1; j += 1) {
										String val = parts.get(j);
										_classifiers.add(val);
									}
									LangHelper.releaseList(parts);
								}
							}
							WordsDatabaseApi.addAllToMap(WordsDatabaseApi.this, mapKeyToWordsDictionary1, readData);
						} else {
							WordsDatabaseApi.addAllToMap(WordsDatabaseApi.this, mapKeyToWordsDictionary234, readData);
						}
						notifySubpackLoaded(WordsDatabaseApi.this, fileName);
						}
					}
				};
				LangHelper.fallbackLoadExecutor.executeNamed((NamedRunnable) sync);
			}
		};
	}

	/**
	 * Sorts longest first, then walks from the shortest end and removes a word when a strictly
	 * longer word earlier in the list contains it. The inner loop stops at the first word of equal
	 * length, since only longer words come before. Example: ABC, AB, BC, XY become ABC, XY.
	 */
	private void removeIncludes(ArrayList<DictionaryWord> out) {
		ArrayUtils.bubbleSort(out, DictionaryWord.keyLengthDescComparator);
		for (int i = out.size() - 1; i >= 0; --i) {
			final DictionaryWord maxWord = out.get(i);
			for (int j = 0; j < i; ++j) {
				final DictionaryWord includingWord = out.get(j);
				if (maxWord.Key.length() == includingWord.Key.length()) {
					break;
				}
				boolean contains = includingWord.Key.contains(maxWord.Key);
				if (contains) {
					out.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * For each dictionary word, every occurrence of its key in the joined keys of out is
	 * overwritten with the word's own single-character entries, so the characters take the pinyin
	 * used in that word. String positions are used as list indices, so each entry of out must have
	 * a one-character key.
	 */
	private void replaceSingleSymbolsWithCorrectPinyinFromList(String chinese, List<DictionaryWord> out,
															   ArrayList<DictionaryWord> dwList) {
		LangHelper.validateWithMessage(chinese != null, "translationInChinese is null for replaceSingleSymbolsWithCorrectPinyinFromList ");
		for (DictionaryWord dw : dwList) {
			if (dw.isFromDictionary()) {
				String string2 = toString(out);
				int id = -1;
				while (true) {
					id = string2.indexOf(dw.Key, id + 1);
					if (id < 0) {
						break;
					}
					DictionaryWord[] singled = dw.toSingleSymbols(WordsDatabaseApi.this, true);
					for (int i = 0, n = singled.length; i < n; i += 1) {
						try {
							DictionaryWord tryDw = singled[i];
							out.set(id + i, tryDw);
						} catch (Exception e) {
							throw LangHelper.RuntimeExceptionEx.create("data: " + dw + " id " + id + " translationInChinese " + chinese, e);
						}
					}
				}
			}
		}
	}

	/**
	 * Splits on ';' and trims each part. Example: "a; b ;c" gives a, b and c. An empty definition
	 * yields one empty string.
	 */
	public String[] _getSplitTranslations(String definition) {
		StringBuildHelper sb = StringBuildHelper.acquire();
		sb.builder.setLength(0);
		sb.builder.append(definition);
		definition = sb.toString();
		String[] a = definition.split(";");
		int i = 0;
		for (int n = a.length; i < n; i += 1) {
			String s = a[i];
			a[i] = s.trim();
		}
		return a;
	}

	/**
	 * Adds the key to the sentence's comma-separated chineseAdditional list and saves the
	 * sentence. removeSentenceDisabledWords and isWordInRemoveFilter read that list.
	 */
	public void addWordToRemoveFilter(Sentence sentence, DictionaryWord word) {
		StringBuildHelper sb = StringBuildHelper.acquire();
		String chineseAdditional = sb.mergeSplits(sentence.chineseAdditional, word.Key, ",");
		sentence.chineseAdditional = chineseAdditional;
		apiLectionsStudyProgressApi.saveCurrentDocument(sentence);
	}

	/**
	 * Replaces the whole classifiers text with the given pinyin after replacing technical tones,
	 * then saves the word's library.
	 */
	public void changeClassifier(DictionaryWord word, String pinyin) {
		pinyin = PinyinTones.replaceTechnicalTones(pinyin);
		word.classifiers = pinyin;
		saveDictionary(word);
	}

	public void changeDebugFavorites(DictionaryWord word, boolean isFavorite) {
		this.favoritesWords.setKnown(word, isFavorite);
	}

	/**
	 * The cache entry is dropped so the next getSplitTranslations splits the new definition.
	 */
	public void changeDefinition(DictionaryWord word, String newDefinition) {
		word.Definition = newDefinition;
		cache.removeKey(word);
		saveDictionary(word);
	}

	/**
	 * Works on the cached array itself, so the cache follows the change. When the two indices
	 * differ, the element at the larger index is stored into the smaller one after
	 * ArrayUtils.shift moves the rest. An unknown translation leaves the order as it was, but the
	 * definition is still rejoined with ';' and saved.
	 */
	public void changeTranslationPos(DictionaryWord word, String translation, int newPos) {
		String[] translations = getSplitTranslations(word);
		int oldPosIndex = ArrayUtils.indexOf(translation, translations);
		if (oldPosIndex >= 0) {
			int start = Math.min(oldPosIndex, newPos);
			int end = Math.max(oldPosIndex, newPos);
			if (start != end) {
				String dw = translations[end];
				ArrayUtils.shift(-1, end, translations);
				ArrayUtils.shift(1, start, translations);
				translations[start] = dw;
			}
		}
		StringBuildHelper sb = sbThreadLocal.get();
		sb.joinArray(translations, ";");
		word.Definition = sb.toString();
		saveDictionary(word);
	}

	/**
	 * Each character becomes its first single-character entry. An unknown character is dropped
	 * when useDictionary is true and kept as a bare keyed placeholder when false. If pinyin is
	 * given, it is split on whitespace, and homographs are swapped in only when every position
	 * passes validatePinyin.
	 */
	public void collectSingleLenSymbols(String chinese, String py, List<DictionaryWord> out, boolean useDictionary) {
		LangHelper.validateWithMessage(chinese != null, "translationInChinese is null for collectSingleLenSymbols");
		for (int i = 0, sentenceSymbolCount = chinese.length(); i < sentenceSymbolCount; i += 1) {
			char singleChar = chinese.charAt(i);
			String str = String.valueOf(singleChar);
			DictionaryWord symbolDwChinese = mapKeyToWordsDictionary1.get(str);
			if (symbolDwChinese != null) {
				LangHelper.validateWithMessage(symbolDwChinese.Key != null, "collectSingleLenSymbols dw key is null");
				out.add(symbolDwChinese);
			} else if (!useDictionary) {
				DictionaryWord dw = new DictionaryWord();
				dw.Key = str;
				out.add(dw);
			}
		}
		boolean isPinyinSet = !StringHelper.isEmpty(py);
		if (isPinyinSet) {
			String _py = StringHelper.normalizeWhitespace(py);
			String[] pinyins = _py.split(" ");
			boolean isPinyinHasInvalidLen = !validatePinyin(pinyins, out);
			if (!isPinyinHasInvalidLen) {
				patchDictionaryWordsPinyin(pinyins, out);
			}
		}
	}

	/**
	 * A screenShown notice whose screen enum ordinal is 309, 310 or 327 sets menuScreenShown,
	 * which releases the second load batch. A model content change reloads everything and
	 * invalidates all textures.
	 */
	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.isType(ScreenApi.EventsId.screenShown)) {
			int screenOrdinal = Classes.getEnum((Class) notice.getFirstArg()).ordinal();
			if (screenOrdinal == 309 || screenOrdinal == 310 || screenOrdinal == 327) {
				menuScreenShown.setValue(true);
			}
		}
		if (notice.isType(ScreenApi.ScreenApiEvent.ModelContentChangeDetected)) {
			reload();
			Texture.invalidateAllTextures(Gdx.app);
		}
	}

	/**
	 * Loads the tones and the four word packs synchronously when the first library is empty,
	 * waiting on a unique tag. The merge steps run on the fallback executor, so it then polls
	 * isDictionaryWordsBinariesLoaded every 10 ms. While polling, it sets locked on whichever
	 * executor owns the current thread and clears it afterwards.
	 */
	public void debugLoadDictionaties() {
		synchronized (this) {
			if (wordsDictionary1.isEmpty()) {
				TaskExecutor s = LangHelper.pickHeavyExecutor();
				reloadInit();
				Runnable dict1 = read(wordsDictionary1, "66026267#8", "Dict1#8");
				Runnable dict2 = read(wordsDictionary2, "66026268#12", "Dict2#12");
				Runnable dict3 = read(wordsDictionary3, "66026269#5", "Dict3#5");
				Runnable dict4 = read(wordsDictionary4, "66026270#6", "Dict4#6");
				final String waitForTag = "dictionary_" + System.currentTimeMillis();
				Runnable[] all = { DictionaryRes.pinyinTones, dict1, dict2, dict3, dict4 };
				for (Runnable runnable : all) {
					s.executeTagged(waitForTag, runnable);
				}
				s.waitForTag(waitForTag);
				System.currentTimeMillis();
				TaskExecutor current = null;
				synchronized (TaskExecutor.executors) {
					for (TaskExecutor executor : TaskExecutor.executors) {
						if (executor != null && executor.isCurrentThreadInExecutor()) {
							current = executor;
							break;
						}
					}
				}
				if (current != null) {
					current.locked = true;
				}
				while (isDictionaryWordsBinariesLoaded.isFalse()) {
					System.currentTimeMillis();
					LangHelper.sleepQuietly(10);
				}
				if (current != null) {
					current.locked = false;
				}
			}
		}
	}

	/**
	 * Forces menuScreenShown so the second batch is queued, waits for the fallback executor to
	 * drain, and then blocks until loading and the post-load pass are finished.
	 */
	public void debugReloadAndWait() {
		reload();
		menuScreenShown.setValue(true);
		LangHelper.fallbackLoadExecutor.waitAllDone();
		setupDone = true;
		isAllBinariesLoaded.awaitTrue();
		setupStrokesForLongWordsCalculated.awaitTrue();
		setupIsHowToDrawAnimatedImageCalculated.awaitTrue();
	}

	/**
	 * Scans every one-character key and adds the head entry of each key that op accepts;
	 * homographs further along the chain are not added.
	 */
	public void find1LenWordsWithSymbol(String symbol, Operation op, Collection<DictionaryWord> out) {
		for (String k : mapKeyToWordsDictionary1.keySet()) {
			boolean containing = op.compare(k, symbol);
			if (containing) {
				DictionaryWord dw = mapKeyToWordsDictionary1.get(k);
				ArrayUtils.addItem(out, dw);
			}
		}
	}

	public void find1WordsWithSymbol(char ch, Operation op, ArrayList<DictionaryWord> out) {
		for (String k : mapKeyToWordsDictionary1.keySet()) {
			boolean containing = op.compare(k, ch);
			if (containing) {
				DictionaryWord dw = mapKeyToWordsDictionary1.get(k);
				ArrayUtils.addItem(out, dw);
			}
		}
	}

	/**
	 * Same scan over the multi-character map; with Operation.CONTAINS it gives the longer words
	 * that contain sym.
	 */
	public void find2xLenWordsWithSymbol(CharSequence sym, Operation op, Collection<DictionaryWord> out) {
		for (String k : mapKeyToWordsDictionary234.keySet()) {
			boolean containing = op.compare(k, sym);
			if (containing) {
				DictionaryWord dw = mapKeyToWordsDictionary234.get(k);
				ArrayUtils.addItem(out, dw);
			}
		}
	}

	public void find2xWordsWithSymbol(char ch, Operation op, ArrayList<DictionaryWord> out) {
		for (String k : mapKeyToWordsDictionary234.keySet()) {
			boolean containing = op.compare(k, ch);
			if (containing) {
				DictionaryWord dw = mapKeyToWordsDictionary234.get(k);
				ArrayUtils.addItem(out, dw);
			}
		}
	}

	public ArrayList<DictionaryWord> find2xWordsWithSymbol(char c) {
		ArrayList<DictionaryWord> words = LangHelper.newEmptyArrayList();
		find2xWordsWithSymbol(c, Operation.CONTAINS, words);
		return words;
	}

	/**
	 * Returns null for a null or empty key; otherwise the head of the homograph chain from the map
	 * for the key's length.
	 */
	public DictionaryWord findInDictionary(String key) {
		if (StringHelper.isEmpty(key)) {
			return null;
		}
		return (ArrayUtils.lengthOf(key) == 1 ? mapKeyToWordsDictionary1 : mapKeyToWordsDictionary234).get(key);
	}

	@Deprecated
	public DictionaryWord findInDictionaryByPinyin(String pinyin) {
		for (DictionaryWord dw : wordsDictionaryAll) {
			if (dw.getPinyin().equals(pinyin) || dw.getTypePinyin().equals(pinyin)) {
				return dw;
			}
		}
		return null;
	}

	/**
	 * Adds each word whose definition contains the text, unless the list already holds a word with
	 * the same key, so only the first homograph is added.
	 */
	public void findInEnglish(String string, ArrayList<DictionaryWord> wordsDictionary) {
		for (DictionaryWord dw : wordsDictionaryAll) {
			if (StringHelper.contains(dw.getDefinition(), string)) {
				int index = ArrayUtils.indexOfBy(wordsDictionary, dw.Key, DictionaryWord.keyEqualsMatcher);
				if (-1 == index) {
					wordsDictionary.add(dw);
				}
			}
		}
	}

	public void findWords1LByPlainPinyin(CharSequence pinyinStart, Operation operation, ArrayList<DictionaryWord> out) {
		findWordsNXByPlainPinyin(pinyinStart, operation, out, wordsDictionary1);
	}

	public void findWords2LByPlainPinyin(CharSequence pinyinStart, Operation operation, Collection<DictionaryWord> out) {
		findWordsNXByPlainPinyin(pinyinStart, operation, out, wordsDictionary2);
	}

	public void findWords3LByPlainPinyin(CharSequence pinyinStart, Operation operation, Collection<DictionaryWord> out) {
		findWordsNXByPlainPinyin(pinyinStart, operation, out, wordsDictionary3);
	}

	public void findWords4XByPlainPinyin(CharSequence pinyinStart, Operation operation, Collection<DictionaryWord> out) {
		findWordsNXByPlainPinyin(pinyinStart, operation, out, wordsDictionary4);
	}

	public void findWordsWithSymbol(ArrayList<DictionaryWord> collection, String string, ArrayList<DictionaryWord> out) {
		for (int i = 0, n = IArrayUtils.sizeOf(collection); i < n; i += 1) {
			DictionaryWord dw = collection.get(i);
			boolean containing = StringHelper.contains(dw.Key, string);
			if (containing) {
				ArrayUtils.addItem(out, dw);
			}
		}
	}

	/**
	 * Keeps a word when the count StringHelper.countMatches gives for txt in its key, compared by
	 * operation against matchValue, holds.
	 */
	public void findWordsWithSymbol(ArrayList<DictionaryWord> collection, Collection<DictionaryWord> out, Operation operation, int matchValue,
			String... txt) {
		for (int i = 0, n = IArrayUtils.sizeOf(collection); i < n; i += 1) {
			DictionaryWord dw = collection.get(i);
			boolean containing = Operation.Methods.compareLong(operation, StringHelper.countMatches(dw.Key, txt), matchValue);
			if (containing) {
				ArrayUtils.addItem(out, dw);
			}
		}
	}

	public ArrayList<DictionaryWord> findWordsWithSymbol(ArrayList<DictionaryWord> symbols2, Operation operation, int value, String... txt) {
		ArrayList<DictionaryWord> out = LangHelper.newEmptyArrayList();
		findWordsWithSymbol(symbols2, out, operation, value, txt);
		return out;
	}

	/**
	 * For a multi-character word, the list is rebuilt as: the word, then its known characters,
	 * then the sentence's words not already present by pinyin and tones, with grammar groups
	 * inserted after entries. Returns false and leaves the list untouched for a single-character
	 * word.
	 */
	public boolean getBottomDictionaryListOnWordSelected(Sentence sentence, DictionaryWord word, ArrayList<DictionaryWord> bottomDictionary) {
		if (word.Key.length() > 1) {
			splitToSingleSymbolsFromDictionary(word, bottomDictionary);
			bottomDictionary.add(0, word);
			ArrayList<DictionaryWord> fromSentence = LangHelper.newEmptyArrayList();
			splitSentenceForBottomDictionary(sentence, fromSentence);
			ArrayUtils.removeAllEqual(fromSentence, bottomDictionary, DictionaryWord.pinyinTonesComparator);
			IArrayUtils.addAllList(bottomDictionary, fromSentence);
			insertGramma(bottomDictionary, fromSentence, sentence);
			PoolLv1.release(fromSentence);
			return true;
		}
		return false;
	}

	public void getDictionaryLen1PrintableWord(Collection<DictionaryWord> words, HSKLevel hskLevel) {
		// Keeps single-character words whose stored drawing flag is set and whose level matches.
		ArrayUtils.filterCollect(wordsDictionary1, hasDrawAnimation, hskLevelMatch, hskLevel, words);
	}

	public ArrayList<DictionaryWord> getDictionaryLen1PrintableWord(HSKLevel hskLevel) {
		ArrayList<DictionaryWord> words = LangHelper.newEmptyArrayList();
		ArrayUtils.filterCollect(wordsDictionary1, hasDrawAnimation, hskLevelMatch, hskLevel, words);
		return words;
	}

	public ArrayList<DictionaryWord> getDictionaryLen1PrintableWord(Integer hsk) {
		ArrayList<DictionaryWord> words = LangHelper.newEmptyArrayList();
		ArrayUtils.filterCollect(wordsDictionary1, hasDrawAnimation, hskEqualsCall, hsk, words);
		return words;
	}

	/**
	 * Appends the whole homograph chain for the key, head first.
	 */
	public void getDictionaryWord(String symbol, List<DictionaryWord> out) {
		HashMap<String, DictionaryWord> m = ArrayUtils.lengthOf(symbol) == 1 ? mapKeyToWordsDictionary1 : mapKeyToWordsDictionary234;
		DictionaryWord dictionaryWord = m.get(symbol);
		while (dictionaryWord != null) {
			out.add(dictionaryWord);
			dictionaryWord = dictionaryWord.sameSymbolWord;
		}
	}

	public ArrayList<DictionaryWord> getDictionaryWordWithClassifiers() {
		return ArrayUtils.filterToList(wordsDictionaryAll, hasClassifiersFilter);
	}

	public ArrayList<DictionaryWord> getDictionaryWords(HSKLevel hsk) {
		return ArrayUtils.collectMatches(wordsDictionaryAll, DictionaryWord.hskLevelMatcher, hsk);
	}

	/**
	 * Needs grammaZhList loaded, which is validated, and grouped, otherwise nothing is added.
	 * Groups that match the text are appended to out, and then the whole of out is deduplicated,
	 * including entries it held before.
	 */
	public void getGrammarPoints(String chinese, List out,
			ArrayList<DictionaryWord> contentDw, Sentence sentence) {
		if (StringHelper.isEmpty(chinese)) {
			return;
		}
		DictionaryRes.grammaZhList.validateIsLoaded();
		if (!(DictionaryRes.grammaZhList.content instanceof ZhGrammaGroup[])) {
			return;
		}
		ZhGrammaGroup[] grammaList = (ZhGrammaGroup[]) DictionaryRes.grammaZhList.getContent();
		ArrayList<Object> list = LangHelper.newEmptyArrayList();

		for (ZhGrammaGroup g : grammaList) {
			boolean matches;
			matches = g.matchesSentence(chinese, sentence);
			if (matches) {
				IArrayUtils.addIfAbsent(list, g);
			}
		}

		IArrayUtils.addAllIterable(out, list);
		ArrayUtils.removeDuplicates(out);
		PoolLv1.release(list);
	}

	/**
	 * Counts distinct keys, so homographs at the same level count once.
	 */
	public int getHSKLibCount(int level) {
		HashSet<String> set = new HashSet<String>();
		for (DictionaryWord dw : wordsDictionaryAll) {
			if (dw.Hsk == level) {
				set.add(dw.Key);
			}
		}
		return set.size();
	}

	@Deprecated
	public LectionMenuType getLectionDifficulyRating(Sentence[] chineseSentences) {
		int[] wordsPerHSK = getWordsCountPerHsk(chineseSentences);
		int count1_2 = wordsPerHSK[0] + wordsPerHSK[1];
		int count3_4 = wordsPerHSK[2] + wordsPerHSK[3];
		int count5_6 = wordsPerHSK[4] + wordsPerHSK[5];
		int totalCount = CalcUtils.sum(wordsPerHSK);
		float p1 = CalcUtils.percent(count1_2, totalCount);
		float p2 = CalcUtils.percent(count3_4, totalCount);
		float p3 = CalcUtils.percent(count5_6, totalCount);
		if (p1 > p2 && p1 > p3) {
			return LectionMenuType.Begginer;
		}
		if (p2 > p1 && p2 > p3) {
			return LectionMenuType.Intermediate;
		}
		if (p3 > p1 && p3 > p2) {
			return LectionMenuType.Advanced;
		}
		return LectionMenuType.none;
	}

	/**
	 * Lengths 1 to 3 select their lists; every other length, including 0 and anything above 3,
	 * gets wordsDictionary4.
	 */
	public ArrayList<DictionaryWord> getLibraray(int keyLen) {
		switch (keyLen) {
		case 1:
			return wordsDictionary1;
		case 2:
			return wordsDictionary2;
		case 3:
			return wordsDictionary3;
		}
		return wordsDictionary4;
	}

	/**
	 * Splits dropping unknown characters and taking pinyin from the longer words found, then joins
	 * each entry's pinyin with spaces.
	 */
	public String getPinyinFor(String sentence) {
		ArrayList<DictionaryWord> dwSentence = LangHelper.newEmptyArrayList();
		splitToSingleSymbols(sentence, dwSentence, true, true);
		ArrayList<String> mapped = ArrayUtils.mapToList(dwSentence, DictionaryWord.pinyinSelector);
		StringBuildHelper sb = StringBuildHelper.acquire();
		sb.appendJoined(mapped, " ");
		String r = sb.toString();
		PoolLv1.release(dwSentence);
		PoolLv1.release(mapped);
		return r;
	}

	public String getPlainPinyinFor(String sentence, String splitter) {
		ArrayList<DictionaryWord> dwSentence = LangHelper.newEmptyArrayList();
		splitToSingleSymbols(sentence, dwSentence, true, true);
		ArrayList<String> mapped = ArrayUtils.mapToList(dwSentence, DictionaryWord.rawPinyinSelector);
		StringBuildHelper sb = StringBuildHelper.acquire();
		sb.appendJoined(mapped, splitter);
		String r = sb.toString();
		PoolLv1.release(dwSentence);
		PoolLv1.release(mapped);
		return r;
	}

	/**
	 * Splits the definition on ';' through splitExtended with a limit argument of 3, picks the
	 * first part that isShorterThan accepts for 10, or else the alphabetically first part, and
	 * removes parentheses from it.
	 */
	public String getPreviousCharacterBottomDefinitionHintWord(DictionaryWord dw) {
		final String definition = dw.getDefinition();
		ArrayList<String> translations = StringHelper.splitExtended(definition, ';', null, false, 3);
		String pick = ArrayUtils.findFirstMatching(translations, StringHelper.isShorterThan, 10);
		if (pick == null) {
			ArrayUtils.sortWith(translations, StringHelper.stringComparator);
			pick = IArrayUtils.firstElementOfList(translations);
		}
		String[] a = { "(", ")" };
		for (int i = 0; i < 2; i += 1) {
			pick = StringHelper.replace(pick, a[i], "");
		}
		LangHelper.releaseList(translations);
		return pick;
	}

	/**
	 * Returns null when the radical set is not loaded yet, the word is null or it has no radical.
	 */
	public RadicalData getRadicalData(DictionaryWord dw) {
		if (!DictionaryRes.RadicalData.isLoaded()) {
			return null;
		}
		if (dw == null) {
			return null;
		}
		String key = dw.radical;
		if (StringHelper.isEmpty(key)) {
			return null;
		}
		return RadicalData.findBySymbol(key, (RadicalData[]) DictionaryRes.RadicalData.getContent());
	}

	/**
	 * Draws at random up to three times the list size, for example 3000 draws for 1000 words, and
	 * returns null when no drawn word has the drawing flag.
	 */
	public DictionaryWord getRandomDictionaryLen1PrintableWord() {
		ArrayList<DictionaryWord> col = this.wordsDictionary1;
		final EachElementAction<DictionaryWord> call = hasDrawAnimation;
		DictionaryWord dw = ArrayUtils.randomElement(col);
		int countAttempt = IArrayUtils.sizeOf(col) * 3;
		while (!call.run(dw, 0)) {
			dw = ArrayUtils.randomElement(col);
			if (--countAttempt == 0) {
				dw = null;
				break;
			}
		}
		return dw;
	}

	public DictionaryWord getRandomDictionaryLen1Word() {
		return ArrayUtils.randomElement(wordsDictionary1);
	}

	public DictionaryWord getRandomDictionaryLen2Word() {
		return ArrayUtils.randomElement(wordsDictionary2);
	}

	public DictionaryWord getRandomDictionaryLen3Word() {
		return ArrayUtils.randomElement(wordsDictionary3);
	}

	public ArrayList<DictionaryWord> getRandomDictionaryWord(int count) {
		return getRandomDictionaryWord(count, null);
	}

	/**
	 * Loops until count distinct words pass len, with no attempt limit, so count must not exceed
	 * the number of matching words. The result follows the set's iteration order.
	 */
	public ArrayList<DictionaryWord> getRandomDictionaryWord(int count, WordLen len) {
		ArrayList<DictionaryWord> dictionaryWords = LangHelper.newEmptyArrayList();
		HashSet<DictionaryWord> wordSet = LangHelper.newHashSet();

		while (wordSet.size() < count) {
			DictionaryWord rndDw = getRandomDictionaryWord();
			if (len != null) {
				final boolean run = len.run(rndDw, 0);
				if (!run) {
					continue;
				}
			}
			wordSet.add(rndDw);
		}

		ArrayUtils.addAllTo(wordSet, dictionaryWords);

		PoolLv1.release(wordSet);

		return dictionaryWords;
	}

	public DictionaryWord getRandomDictionaryWord() {
		return ArrayUtils.randomElement(wordsDictionaryAll);
	}

	public DictionaryWord getRandomDictionaryWordLen1WithHsk(HSKLevel hsk) {
		return ArrayUtils.randomMatching(wordsDictionary1, DictionaryWord.hskLevelMatcher, hsk);
	}

	public DictionaryWord getRandomDictionaryWordWithHsk(HSKLevel hsk) {
		return ArrayUtils.randomMatching(wordsDictionaryAll, DictionaryWord.hskLevelMatcher, hsk);
	}

	/**
	 * The cast needs the grouped array, so this must run after the grammar transform.
	 */
	public ZhGrammaGroup getRandomGrammaPoint() {
		DictionaryRes.grammaZhList.validateIsLoaded();
		ZhGrammaGroup[] grammaList = (ZhGrammaGroup[]) DictionaryRes.grammaZhList.getContent();
		return ArrayUtils.randomOf(grammaList);
	}

	public Sentence getRandomSentence() {
		ArrayList<Sentence> list = getRandomSentenceList();
		return ArrayUtils.randomElement(list);
	}

	/**
	 * Sentences of the lection currently selected in the study progress api.
	 */
	public ArrayList<Sentence> getRandomSentenceList() {
		LectionsStudyProgressApi studyProgressApi = this.apiLectionsStudyProgressApi;
		return apiLectionsDataApi.getData(studyProgressApi.currentLection.getValue());
	}

	/**
	 * Splits the sentence as for the bottom list and checks the longest words first. It returns
	 * the first word that contains the caret's character where the word's first occurrence in the
	 * sentence plus that character's index in the word equals caret, or typedWord when none does.
	 * Example: "ABCD", caret 2 and word "BC" give 1 plus 1, so BC is returned.
	 */
	public DictionaryWord getSelectedWord(Sentence sentence, DictionaryWord typedWord, int caret) {
		ArrayList<DictionaryWord> bottomDictionary = LangHelper.newEmptyArrayList();
		try {
			splitSentenceForBottomDictionary(sentence, bottomDictionary);
			String debug = typedWord.Key;
			char currentCharacter = sentence.chinese.charAt(caret);
			ArrayUtils.sortWith(bottomDictionary, DictionaryWord.keyLengthDescComparator);
			IArrayUtils.sizeOf(bottomDictionary);
			for (DictionaryWord dwChinese : bottomDictionary) {
				int inWordIndex = dwChinese.Key.indexOf(currentCharacter);
				if (inWordIndex >= 0) {
					String tt = dwChinese.Key;
					int indexOf = sentence.getChinese().indexOf(tt);
					if (inWordIndex + indexOf == caret) {
						return dwChinese;
					}
				}
			}

		} finally {
			PoolLv1.release(bottomDictionary);
		}
		return typedWord;
	}

	public void getSplitTranslations(DictionaryWord dw, List<String> out) {
		String[] split = getSplitTranslations(dw);
		IArrayUtils.addAllArray(out, split);
	}

	/**
	 * Returns the cached array itself, so a caller that changes it changes the cache, as
	 * changeTranslationPos does.
	 */
	public String[] getSplitTranslations(DictionaryWord word) {
		String[] cached = cache.get(word);
		if (cached != null) {
			return cached;
		}
		String[] translations = _getSplitTranslations(word.Definition);
		cache.put(word, translations);
		return translations;
	}

	/**
	 * A stored positive count wins; a single-character word returns its stored value even when 0.
	 * Longer words sum their characters' counts, and 0 comes back when any character lacks an
	 * entry. Example: 7 and 9 give 16. The sum is narrowed to byte, so totals above 127 wrap.
	 */
	public byte getStrokesCount(DictionaryWord dw) {
		byte strokes = dw.Strokes;
		if (strokes > 0) {
			return strokes;
		}
		if (dw.isSingleCharWord()) {
			return dw.Strokes;
		}
		int lineCount = dw.lenght();
		int r = 0;
		for (int i = 0; i < lineCount; ++i) {
			char _char = dw.Key.charAt(i);
			DictionaryWord singleKeyWord = mapKeyToWordsDictionary1.get(String.valueOf(_char));
			if (singleKeyWord == null) {
				return 0;
			}
			r += singleKeyWord.Strokes;
		}
		return (byte) r;
	}

	/**
	 * Reads one text file per character from a fixed local folder and returns the character, " =>
	 * " and the rest of the first line that starts with the prefix. Returns null for a missing or
	 * empty file or when no line matches.
	 */
	public synchronized String getSymbolRadicalsText2(char _char) {
		File _file = new File("c:/chinese/chineseOrg/" + _char + ".txt");
		if (!(_file.exists() && _file.length() > 0)) {
			return null;
		}
		String[] lines = FileUtils.readLinesArray(_file);
		for (String line : lines) {
			final String prefix = "Ideographic Structure : ";
			if (line.startsWith(prefix)) {
				return _char + " => " + line.substring(prefix.length());
			}
		}
		return null;
	}

	public void getSymbolsHSK(int level, ArrayList<DictionaryWord> wordsDictionary) {
		for (DictionaryWord dw : wordsDictionaryAll) {
			if (dw.Hsk == level) {
				wordsDictionary.add(dw);
			}
		}
	}

	/**
	 * Counts pinyin syllables into the given map. The split keeps placeholders and also appends
	 * the longer words found, so a syllable can be counted both for its character and for the word
	 * containing it. Entries without pinyin are skipped.
	 */
	public ObjectIntMap<String> getTonesPercent(ObjectIntMap<String> mapTones, Sentence[] sentences) {
		ArrayList<DictionaryWord> dwList = PoolLv2.list();
		for (Sentence s : sentences) {
			splitToSingleSymbols(s.getChinese(), dwList, false);
		}
		for (DictionaryWord dw : dwList) {
			String wdwPinyin = dw.getPinyin();
			if (wdwPinyin == null) {
				continue;
			}
			if (wdwPinyin.contains(" ")) {
				String[] split = wdwPinyin.split(" ");
				for (String oneWordPinyin : split) {
					mapTones.getAndIncrement(oneWordPinyin, 1, 1);
				}
			} else {
				mapTones.getAndIncrement(wdwPinyin, 1, 1);
			}
		}
		PoolLv2.free(dwList);
		return mapTones;
	}

	/**
	 * Number of rows in the tone chart times 5 tones; needs pinyinTones loaded.
	 */
	public int getTotalPinyinTones() {
		int tonesCount = 5;
		int pinyinCount = DictionaryRes.pinyinTones.getContent().length;
		return pinyinCount * tonesCount;
	}

	/**
	 * Counts distinct pinyin syllables among words of the given level, splitting multi-syllable
	 * pinyin on spaces.
	 */
	public int getTotalPinyinTones(int hsk) {
		ObjectIntMap<String> tonesSet = PoolLv2.get(ObjectIntMap.class);
		for (DictionaryWord dw : wordsDictionaryAll) {
			if (dw.Hsk == hsk) {
				String wdwPinyin = dw.getPinyin();
				if (wdwPinyin == null) {
					continue;
				}
				if (wdwPinyin.contains(" ")) {
					String[] split = wdwPinyin.split(" ");
					for (String oneWordPinyin : split) {
						tonesSet.getAndIncrement(oneWordPinyin, 1, 1);
					}
				} else {
					tonesSet.getAndIncrement(wdwPinyin, 1, 1);
				}
			}
		}
		int r = tonesSet.size;
		PoolLv2.free(tonesSet);
		return r;
	}

	/**
	 * Joins the pinyin of each entry from a split that drops unknown characters and takes pinyin
	 * from the longer words found.
	 */
	public String getTypingPinyin(Sentence sentence) {
		ArrayList<DictionaryWord> splittedSentence = LangHelper.newEmptyArrayList();
		splitToSingleSymbols(sentence.getChinese(), splittedSentence, true, true);
		StringBuildHelper sb = StringBuildHelper.acquire();
		for (DictionaryWord dw : splittedSentence) {
			sb.appendSequence(dw.Pinyin);
		}
		PoolLv1.release(splittedSentence);
		return sb.toString();
	}

	/**
	 * The split used here leaves out the multi-character phase, so only known single characters
	 * are counted, summed over all sentences. The result holds levels 1 to 6 at indices 0 to 5;
	 * other levels are not counted.
	 */
	public int[] getWordsCountPerHsk(Sentence[] sentences) {

		ArrayList<DictionaryWord> symbolsPerSentence = LangHelper.newEmptyArrayList();
		ArrayList<DictionaryWord> averageAllSentences = LangHelper.newEmptyArrayList();
		for (Sentence s : sentences) {
			symbolsPerSentence.clear();
			splitToWordsForHSKLevelCalculation(s, symbolsPerSentence);
			ArrayUtils.addAllTo(symbolsPerSentence, averageAllSentences);
		}
		PoolLv1.release(symbolsPerSentence);

		ArrayList<HSKLevel> levels = ArrayUtils.mapToList(averageAllSentences, DictionaryWord.hskLevelSelector);
		int hsk1 = ArrayUtils.countEqual(levels, HSKLevel.HSK1);
		int hsk2 = ArrayUtils.countEqual(levels, HSKLevel.HSK2);
		int hsk3 = ArrayUtils.countEqual(levels, HSKLevel.HSK3);
		int hsk4 = ArrayUtils.countEqual(levels, HSKLevel.HSK4);
		int hsk5 = ArrayUtils.countEqual(levels, HSKLevel.HSK5);
		int hsk6 = ArrayUtils.countEqual(levels, HSKLevel.HSK6);
		int[] r = { hsk1, hsk2, hsk3, hsk4, hsk5, hsk6 };

		LangHelper.releaseLists(averageAllSentences, levels);
		return r;
	}

	/**
	 * Rebuilds the list so that grammar groups matching each word's key follow that word. Because
	 * getGrammarPoints deduplicates the growing list after each word, a group matched by several
	 * words is kept once.
	 */
	public void insertGramma(ArrayList dw, ArrayList<DictionaryWord> contentDw, Sentence sentence) {
		List list = PoolLv2.list();
		for (int i = 0, n = dw.size(); i < n; i += 1) {
			Object element = dw.get(i);
			list.add(element);
			if (element instanceof DictionaryWord) {
				String word2 = ((DictionaryWord) element).Key;
				getGrammarPoints(word2, list, contentDw, sentence);
			}
		}
		dw.clear();
		IArrayUtils.addAllCollection(dw, list);
		PoolLv2.free(list);
	}

	/**
	 * When enabled, each word that has an entry in the frequency map is followed by that entry in
	 * the list.
	 */
	public void insertHanzidbOrgTranslationSymbols(ArrayList list) {
		if (insertHanzidbOrgTranslationSymbolsDisabled) {
			return;
		}
		ArrayList data = PoolLv2.list();
		for (Object o : list) {
			data.add(o);
			if (o instanceof DictionaryWord) {
				DictionaryWord dw = (DictionaryWord) o;
				Object hanzidbOrg = DictionaryRes.wordsFrequencyMap.getContentMap().get(dw.Key);
				if (hanzidbOrg != null) {
					data.add(hanzidbOrg);
				}
			}
		}
		list.clear();
		IArrayUtils.addAllCollection(list, data);
		PoolLv2.free(data);
	}

	public void inverseDebugFavorites(DictionaryWord dw) {
		boolean isDebugFavorites = isDebugFavorites(dw);
		this.favoritesWords.setKnown(dw, !isDebugFavorites);
	}

	/**
	 * Characters are checked through their single-character entries; a character without an entry
	 * makes the result false.
	 */
	public boolean isAllSymbolsCanBeSownWithDrawAnimatedImage(DictionaryWord dw) {
		final String key = dw.Key;
		if (dw.isSingleCharWord()) {
			return isHowToDrawAnimatedImage(key);
		}
		ArrayList<DictionaryWord> splittedSymbols = LangHelper.newEmptyArrayList();
		try {
			splitToSingleSymbols(key, splittedSymbols);
			for (DictionaryWord wordSymbol : splittedSymbols) {
				String str = wordSymbol.Key;
				final boolean draw = isHowToDrawAnimatedImage(str);
				if (!draw) {
					return false;
				}
			}
			return true;
		} finally {
			PoolLv1.release(splittedSymbols);
		}
	}

	/**
	 * True when the word was marked as a classifier by its definition in the post-load pass, or
	 * when its key appears among the classifier strings of single-character words.
	 */
	public boolean isClassifier(DictionaryWord word) {
		if (classifiersList.contains(word)) {
			return true;
		}
		if (classiefiers.contains(word.Key)) {
			return true;
		}
		return false;
	}

	public boolean isDebugFavorites(DictionaryWord word) {
		return this.favoritesWords.knowDatabase.contains(word.Key);
	}

	/**
	 * Compares by identity with the five library lists, so a copy of a library is not recognised.
	 */
	public boolean isDictionary(List<DictionaryWord> dictionaryCollection) {
		if (dictionaryCollection == wordsDictionary1) {
			return true;
		}
		if (dictionaryCollection == wordsDictionary2) {
			return true;
		}
		if (dictionaryCollection == wordsDictionary3) {
			return true;
		}
		if (dictionaryCollection == wordsDictionary4) {
			return true;
		}
		return dictionaryCollection == wordsDictionaryAll;
	}

	public boolean isDictionaryWord(String key) {
		return findInDictionary(key) != null;
	}

	/**
	 * False unless the notErhua set is loaded and the character at position is 儿. A listed word
	 * also returns false when its first occurrence in the sentence puts its 儿 at position;
	 * otherwise the result is true. Example: a word whose 儿 is at index 1, found at index 3,
	 * excludes position 4.
	 */
	public boolean isErhua(Sentence sentence, int position) {
		if (!DictionaryRes.notErhua.isLoaded()) {
			return false;
		}
		DictionaryWord[] notErhua = (DictionaryWord[]) DictionaryRes.notErhua.getContent();
		final String chinese = sentence.getChinese();
		char charRead = chinese.charAt(position);
		if (charRead != '儿') {
			return false;
		}
		for (DictionaryWord dw : notErhua) {
			int index = chinese.indexOf(dw.Key);
			if (index < 0) {
				continue;
			}
			int i = dw.Key.indexOf('儿');
			toPlainPinyin(dw.getPinyin(this, i));
			int notErhuaStart = index + i;
			if (notErhuaStart == position) {
				return false;
			}
		}
		return true;
	}

	public boolean isKnown(DictionaryWord dw) {
		return this.known.knowDatabase.contains(dw.Key);
	}

	public boolean isUserWellKnownWord(DictionaryWord dw) {
		return known.knowDatabase.contains(dw.Key);
	}

	/**
	 * Splits the comma-separated list and looks for the word's key among the parts; an empty list
	 * means no word is filtered.
	 */
	public boolean isWordInRemoveFilter(Sentence sentence, DictionaryWord tmpWord) {
		String chineseAdditional = sentence.chineseAdditional;
		if (StringHelper.isEmpty(chineseAdditional)) {
			return false;
		}

		StringBuildHelper sb = StringBuildHelper.acquire();
		sb.setContent(chineseAdditional);

		String rem = sb.toString();
		String[] split = rem.split(",");
		return ArrayUtils.arrayContains(tmpWord.Key, split);
	}

	@Override
	public void processRequest(HttpRequest request) throws IOException {
		HTMLReflectHelper.handleCommand(this, request);
		{
			String action = request.getAction();
			if (StringHelper.isEqual(action, "printShedulersState")) {
				debugExecutors = LangHelper.newEmptyArrayList();
				for (TaskExecutor e : TaskExecutor.executors) {
					StringBuilder st = PoolLv1.obtain(StringBuilder.class);
					String lastTaskTime = "status";
					e.appendDebugInfo(lastTaskTime, st);
					debugExecutors.add(st.toString());
					PoolLv1.release(st);
					debugExecutors.add(".........." + e);

					ArrayList<String> logs = e.logs;
					if (logs != null) {
						for (int i = 0, n = logs.size(); i < n; i += 1) {
							String logLine = logs.get(i);
							debugExecutors.add("log: " + i + logLine);
						}
					}
				}

				for (String s : requiredAllBinariesPackNames) {
					debugExecutors.add("completedSubpacks requiredAllBinariesPackNames " + s + ": " + completedSubpacks.contains(s));
				}
				for (String s : requiredPackWordsBinariesWaitChecker) {
					debugExecutors.add("completedSubpacks requiredPackWordsBinariesWaitChecker " + s + ": " + completedSubpacks.contains(s));
				}
				return;
			}
		}
	}

	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
		writer.writeCommands(true, "refresh", "printShedulersState");
		if (debugExecutors != null) {
			writer.listTable("debugExecutors", debugExecutors);
		}
		writer.listTable("logged", logged);
	}

	public ArrayList<String> debugExecutors;

	/**
	 * Resets state, then queues only the single-character pack at once. The other packs, every
	 * DictionaryRes, the word stores and the UI preload run only after menuScreenShown is true,
	 * either now or through a listener on the flag.
	 */
	public void reload() {
		reloadInit();
		final TaskExecutor exec = LangHelper.fallbackLoadExecutor;
		final Runnable dict1 = read(wordsDictionary1, "66026267#8", "Dict1#8");
		final Runnable dict2 = read(wordsDictionary2, "66026268#12", "Dict2#12");
		final Runnable dict3 = read(wordsDictionary3, "66026269#5", "Dict3#5");
		final Runnable dict4 = read(wordsDictionary4, "66026270#6", "Dict4#6");

		ArrayList<Runnable> onMainMenuOpenedLoads = LangHelper.newEmptyArrayList();
		onMainMenuOpenedLoads.add(dict1);

		ArrayList<Runnable> onMainMenuClosedLoads = LangHelper.newEmptyArrayList();
		onMainMenuClosedLoads.add(dict2);
		onMainMenuClosedLoads.add(dict3);
		onMainMenuClosedLoads.add(dict4);
		IArrayUtils.addAllArray(onMainMenuClosedLoads, DictionaryRes.values());
		onMainMenuClosedLoads.add(taskLoadFavoritesAndKnown);
		onMainMenuClosedLoads.add(preloadUiFiles);
		ArrayUtils.validateNoDuplicates(onMainMenuOpenedLoads);
		ArrayUtils.validateNoDuplicates(onMainMenuClosedLoads);
		exec.executeAll("reloadBeforeMenu", onMainMenuOpenedLoads);
		Hboolean menuScreenShown = this.menuScreenShown;
		if (menuScreenShown == null || menuScreenShown.isTrue()) {
			exec.executeAll("reloadAfterMenu", onMainMenuClosedLoads);
		} else {
			// the remaining packs are loaded once the menu screen was shown
			ArrayList<Runnable> a = LangHelper.toArrayList(onMainMenuClosedLoads);
			menuScreenShown.addListener(exec.lockedBy("reloadAfterMenu", menuScreenShown, a));
		}

		// Only desktop schedules the delayed completeness check.
		startAllLoadedChecker(exec);
		PoolLv1.release(onMainMenuOpenedLoads);
		PoolLv1.release(onMainMenuClosedLoads);
	}

	/**
	 * Lowers the load flags, gives both wait-checkers fresh copies so nulling never touches the
	 * original name arrays, and empties both maps and all five lists.
	 * setupStrokesForLongWordsCalculated is not reset here.
	 */
	public void reloadInit() {
		isAllBinariesLoaded.setValue(false);
		isDictionaryWordsBinariesLoaded.setValue(false);
		isDictionarySingleSymbolFirstBinaryLoaded.setValue(false);
		setupIsHowToDrawAnimatedImageCalculated.setValue(false);

		requiredPackAllBinariesWaitChecker = ArrayUtils.copyStrings(requiredAllBinariesPackNames);
		String[] wordsPackNames = this.requiredWordsBinariesPackNames;
		String[] wordsPackNamesCopy;
		if (wordsPackNames == null) {
			wordsPackNamesCopy = null;
		} else {
			int length = wordsPackNames.length;
			wordsPackNamesCopy = new String[length];
			if (length > 0) {
				System.arraycopy(wordsPackNames, 0, wordsPackNamesCopy, 0, length);
			}
		}
		requiredPackWordsBinariesWaitChecker = wordsPackNamesCopy;

		mapKeyToWordsDictionary1.clear();
		mapKeyToWordsDictionary234.clear();
		ArrayList<DictionaryWord>[] dictionaries = new ArrayList[]{wordsDictionary1, wordsDictionary2, wordsDictionary3, wordsDictionary4,
			wordsDictionaryAll};
		for (int i = 0, n = dictionaries.length; i < n; i += 1) {
			ArrayList<DictionaryWord> wordList = dictionaries[i];
			if (wordList != null) {
				wordList.clear();
			}
		}
	}

	/**
	 * Removes every word whose key equals a trimmed entry of the sentence's list. Exceptions are
	 * printed, and on desktop or mixed setups they are turned into a failure.
	 */
	public void removeSentenceDisabledWords(Sentence s,
			ArrayList<DictionaryWord> chineseDW) {
		try {
			ArrayList<String> additionals = s.getChineseAdditional();
			for (String add_s : additionals) {
				ArrayUtils.removeMatchingReversed(chineseDW, StringHelper.trim(add_s), DictionaryWord.keyEqualsMatcher);
			}
			LangHelper.releaseList(additionals);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (GdxHelper.isDesktop() || GdxHelper.isMixedOrDesktop()) {
				LangHelper.failCause(ex);
			}
		}
	}

	/**
	 * Uses mergeSplitsPooled where addWordToRemoveFilter uses mergeSplits, then saves the sentence
	 * the same way.
	 */
	public void removeWordToRemoveFilter(Sentence sentence, DictionaryWord word) {
		StringBuildHelper sb = StringBuildHelper.acquire();
		String chineseAdditional = sb.mergeSplitsPooled(sentence.chineseAdditional, word.Key, ",");
		sentence.chineseAdditional = chineseAdditional;
		apiLectionsStudyProgressApi.saveCurrentDocument(sentence);
	}

	/**
	 * Walks the words, and each Chinese-key word takes the next non-blank syllable of the sentence
	 * pinyin; other entries take none. A homograph with that pinyin replaces the word, and the
	 * walk stops when syllables run out.
	 */
	public void replacePinyin(Sentence currentSentence, ArrayList<DictionaryWord> dwList) {
		StringBuildHelper sb = StringBuildHelper.acquire();
		sb.setContent(currentSentence.pinyin);
		sb.normalize();
		String[] split = sb.toString().split(" ");
		ArrayList<String> pinyins = PoolLv2.list();
		IArrayUtils.addAllArray(pinyins, split);
		ArrayUtils.keepIf(pinyins, nonEmptyStringFilter);
		for (int i = 0, n = dwList.size(); i < n; i += 1) {
			DictionaryWord dw = dwList.get(i);
			boolean isDictionaryWord = StringHelper.isChinese(dw.Key);
			if (!isDictionaryWord) {
				continue;
			}
			String nextPinyin = ArrayUtils.removeFirst(pinyins);
			if (nextPinyin == null) {
				break;
			}
			DictionaryWord newWord = searchSymbolWithPinyin(dw, nextPinyin);
			if (newWord != null) {
				dwList.set(i, newWord);
			}
		}
		PoolLv2.free(pinyins);
	}

	/**
	 * Null means keep the current entry: it already has this pinyin, or the key has no
	 * single-character entry. Otherwise it tries the chain head, then entries with the same key
	 * between five places before and five places after the head in wordsDictionary1. Example: a
	 * head at 100 searches 95 to 104, so same-key entries must sit close together in file order.
	 */
	private DictionaryWord searchSymbolWithPinyin(DictionaryWord dw, String nextPinyin) {
		String wdwPinyin = dw.Pinyin;
		if (wdwPinyin != null) {
			if (wdwPinyin.equalsIgnoreCase(nextPinyin)) {
				return null;
			}
		}
		HashMap<String, DictionaryWord> singles = this.mapKeyToWordsDictionary1;
		DictionaryWord singleDw = singles.get(dw.Key);
		if (singleDw == null) {
			return null;
		}
		if (dw != singleDw) {
			if (singleDw.Pinyin.equalsIgnoreCase(nextPinyin)) {
				return singleDw;
			}
		}
		int index = ArrayUtils.indexOfIdentity(singleDw, wordsDictionary1);
		for (int i = Math.max(0, index - 5), n = Math.min(IArrayUtils.sizeOf(wordsDictionary1), index + 5); i < n; i += 1) {
			DictionaryWord inDw = wordsDictionary1.get(i);
			if (inDw.Key.equals(dw.Key)) {
				if (inDw.Pinyin.equalsIgnoreCase(nextPinyin)) {
					return inDw;
				}
			}
		}
		return null;
	}

	/**
	 * For a longer word the character index is found by searching the sentence from caret minus
	 * the word's length; String.indexOf treats a negative start as 0. The event gets the word,
	 * sentence, caret and that index, and then statistics are told.
	 */
	private void selectSymbol(Sentence sentence, DictionaryWord typedWord, int caret, LocalEventsId eventId) {
		DictionaryWord dw = getSelectedWord(sentence, typedWord, caret);
		int charIndex = !dw.isSingleCharWord() ? sentence.chinese.indexOf(dw.Key, caret - dw.lenght()) : caret;
		event.fire(eventId, dw, sentence, caret, charIndex);
		apiStatisticsWordsApi.topReadingCharacterSelected(sentence, typedWord, dw);
	}

	/**
	 * For every multi-character head entry without pinyin, fills it from its characters and saves;
	 * each save queues a write of that word's whole library.
	 */
	private void setupMissingPinyinInDictionary() {
		for (DictionaryWord b : mapKeyToWordsDictionary234.values()) {
			if (setupMissingPinyin(b)) {
				saveDictionary(b);
			}
		}
	}

	/**
	 * On desktop only, one minute later, it reposts itself to the main thread if needed. It then
	 * logs every executor and checks that each required pack name is in completedSubpacks, failing
	 * with the executor state if one is missing.
	 */
	private void startAllLoadedChecker(final TaskExecutor exec) {
		if (GdxHelper.isDesktop()) {
			exec.executeWithDelay("reloadiDictChecker", 60000L, new NamedRunnable("reloadiDictChecker") {
				@Override
				public void run() {
					if (!GdxHelper.isMainThread()) {
						Gdx.app.postRunnable(this);
					} else {
						for (TaskExecutor executor : TaskExecutor.executors) {
							executor.logDebugInfo("status");
							logMessage(WordsDatabaseApi.this, "WordsDatabaseApi.RR" + executor);
						}
						try {
							for (String s : requiredAllBinariesPackNames) {
								LangHelper.validateWithMessage(completedSubpacks.contains(s), "Missing loaded " + s);
							}
							logMessage(WordsDatabaseApi.this, "WordsDatabaseApi. TOTAL WORDS " + wordsDictionaryAll.size());
						} catch (Exception e) {
							LangHelper.failWithCause(exec.toString(), e);
						}
						TaskExecutor.statusCheckPending = false;
					}
				}
			});
		}
	}

	/**
	 * Reads the list file on first use. Selecting merges the character in with mergeSplits,
	 * removing uses mergeSplitsPooled, and the file is rewritten only when the text changed.
	 */
	public void selectCharToFix(Character key, boolean selectOrRemove) {
		if (this.charsToFix == null) {
			this.charsToFix = FileUtils.readText(ToolsAndSettings.fixGlyphFile);
		}
		StringBuildHelper sb = StringBuildHelper.acquire();
		final String selectedText;
		if (selectOrRemove) {
			selectedText = sb.mergeSplits(charsToFix, "" + key, ",");
		} else {
			selectedText = sb.mergeSplitsPooled(charsToFix, "" + key, ",");
		}
		if (!StringHelper.isEqual(charsToFix, selectedText)) {
			FileUtils.writeText(ToolsAndSettings.fixGlyphFile, charsToFix = selectedText);
		}
	}

	public String charsToFix;

	public boolean isSelectedToFix(Character key) {
		return false;
	}

	public void setKnown(DictionaryWord word, boolean isKnow) {
		known.setKnown(word, isKnow);
	}

	public void setShowCharacterDrawing(Callable.CP<String> listener) {
		if (listener == null) {
			listener = Callable.NOOP;
		}
		this.showCharacterDrawing = listener;
	}

	@Override
	public void setupApp(App app) {
		this.apiLoadingResourcesApi = app.getApi(LoadingResourcesApi.class);
		this.apiLectionsDataApi = app.getApi(LectionsSentencesMenuDataApi.class);
		this.apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
		this.apiScreenApi = app.getApi(ScreenApi.class);
		this.apiPlatformApi = app.getApi(PlatformApi.class);
		this.apiEnRuTranslation = app.getApi(DefinitionTranslator.class);
		this.apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
		consumeEventsFor(app, ScreenApi.class);
		if (!setupDone) {
			LangHelper.validateWithMessage(!setupDone, String.valueOf(setupDone));
			reload();
			setupDone = true;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					PoolLv2.getPool(TranslationOneMeaning.class, 200 * 2);
					PoolLv2.getPool(GrammaZhSymbol.class, 200 * 2);
					PoolLv2.getPool(HskTopCornerInfo.class, 100 * 2);
					PoolLv2.getPool(ReadingSymbolAndPinyin.class, 100 * 2);
					PoolLv2.getPool(ChineseBottomPinyin.class, 100 * 2);
				}
			});
		}
	}

	/**
	 * Finish callback for a sentence set. The DictionaryRes field is read when the callback runs,
	 * since during the set's constructor that field is still unassigned. Sentence ids count up
	 * from startId.
	 */
	public Runnable setupContentIds(final DictionaryResConfig type, final int startId) {
		return new Runnable() {
			@Override
			public void run() {
				DictionaryRes sentenceDr = DictionaryRes.find(type);
				Sentence[] sentences = (Sentence[]) sentenceDr.getContent();
				IdSetter.Methods.setIds(startId, sentences);
			}
		};
	}

	/**
	 * Returns false at once for a word that already has pinyin. Otherwise every character must be
	 * known, the word must have no homograph chain and each character's tones must be one
	 * character long. Example: characters with pinyin a and b and tones 1 and 4 give "a b" and
	 * "14".
	 */
	public boolean setupMissingPinyin(DictionaryWord b) {
		final String bPinyin = b.Pinyin;
		boolean isEmptyList = StringHelper.isEmpty(bPinyin);
		if (!isEmptyList) {
			return false;
		}
		LangHelper.validateWithMessage(StringHelper.isEmpty(b.Tones), "Tones must be empty: " + b);
		ArrayList<DictionaryWord> list = LangHelper.newEmptyArrayList();
		collectSingleLenSymbols(b.Key, null, list, true);

		final int bKeySize = ArrayUtils.lengthOf(b.Key);
		final int listCount = ArrayUtils.sizeOf(list);
		LangHelper.validateWithMessage(listCount == bKeySize, " list " + list.size() + " vs " + b.Key.length() + " d.Key >" + b.Key + "<");
		b.Pinyin = "";
		b.Tones = "";

		for (DictionaryWord listDw : list) {
			b.Pinyin += listDw.Pinyin + " ";
			final DictionaryWord sameSymbolWord = b.sameSymbolWord;
			LangHelper.validate(sameSymbolWord == null);
			final boolean len1 = ArrayUtils.hasLength(listDw.Tones, 1);
			LangHelper.validate(len1);
			b.Tones = b.Tones + listDw.Tones;
		}
		b.Pinyin = StringHelper.trim(b.Pinyin);
		PoolLv1.release(list);
		return true;
	}

	public void showCharacterDrawing(String symbol) {
		showCharacterDrawing.call(symbol);
	}

	/**
	 * Keeps unknown characters as placeholders and appends the longer words found after the
	 * characters.
	 */
	public void splitSentence(Sentence sentence, List<DictionaryWord> out) {
		splitToSingleSymbols(sentence.getChinese(), out, false);
	}

	/**
	 * Drops unknown characters, uses the sentence pinyin to choose homographs and appends the
	 * longer words, then deduplicates and sorts for this sentence.
	 */
	public void splitSentenceForBottomDictionary(Sentence sentence, List<DictionaryWord> out) {
		boolean deleteIncludes = true;
		splitToSingleSymbols(sentence.getChinese(), out, sentence.pinyin, false, true, deleteIncludes);
		postProcess(sentence.getChinese(), out);
	}

	public void splitSentenceForBottomDictionary(String chinese, List<DictionaryWord> out) {
		splitToSingleSymbols(chinese, out, null, false, true, true);
		postProcess(chinese, out);
	}

	@Deprecated
	public List<DictionaryWord> splitSentences(List<? extends Sentence> sentences) {
		ArrayList<DictionaryWord> out = new ArrayList<DictionaryWord>();
		for (Sentence s : sentences) {
			splitSentence(s, out);
			postProcess(s.chinese, out);
		}
		return out;
	}

	public void splitToSingleSymbols(Sentence sentence, List<DictionaryWord> out) {
		splitToSingleSymbols(sentence.getChinese(), out);
	}

	/**
	 * A single-character word is added as it is; otherwise only the known characters of the key
	 * are added, because the multi-character phase is switched off.
	 */
	public synchronized void splitToSingleSymbolsFromDictionary(DictionaryWord dictionaryWord, List<DictionaryWord> out) {
		if (dictionaryWord.isSingleCharWord()) {
			out.add(dictionaryWord);
			return;
		}
		final String by = dictionaryWord.Key;
		boolean selectOnlyFromDictionary = true;
		boolean deleteIncludes = true;
		splitToSingleSymbols(by, out, null, selectOnlyFromDictionary, deleteIncludes, false);
	}

	/**
	 * Despite the name, the switched-off multi-character phase means only known single characters
	 * are produced.
	 */
	public synchronized void splitToWordsForHSKLevelCalculation(Sentence sentence1, List<DictionaryWord> out) {
		boolean selectOnlyFromDictionary = false;
		boolean deleteIncludes = true;
		splitToSingleSymbols(sentence1.getChinese(), out, null, selectOnlyFromDictionary, deleteIncludes, false);
	}

	public void toSimplified(DictionaryWord word) {
		String k = word.Key;
		word.Key = toSimplified(k);
	}

	public void topReadingCharacterHighlite(Sentence sentence, DictionaryWord typedWord, int caret) {
		this.selectSymbol(sentence, typedWord, caret, LocalEventsId.showInTopReadingHighlitedSymbolWhileTyping);
	}

	public void topReadingCharacterSelected(Sentence sentence, DictionaryWord typedWord, int caret) {
		this.selectSymbol(sentence, typedWord, caret, LocalEventsId.showInDictionaryUserSelectedWord);
	}

	private void translateToRussian(DictionaryWord word, StringBuildHelper sb) {
	}

	/**
	 * Returns the definition text through a pooled builder after passing it to the private
	 * overload.
	 */
	public String translateToRussian(DictionaryWord word) {
		StringBuildHelper sb = StringBuildHelper.acquire();
		sb.setContent(word.Definition);
		translateToRussian(word, sb);

		return sb.toString();
	}

	public boolean validateData(DictionaryWord[] dictionaryWord) {
		for (int i = 0, n = dictionaryWord.length; i < n; i += 1) {
			DictionaryWord dw = dictionaryWord[i];
			LangHelper.validate(dw.Key != null);
		}
		return true;
	}

	/**
	 * A null symbol fails, so a pinyin list longer than the symbols fails. Punctuation passes with
	 * empty pinyin or pinyin equal after stripping ignored characters. Asian text needs a
	 * homograph with exactly this pinyin, and other text needs empty pinyin or pinyin equal to its
	 * key.
	 */
	private boolean validatePinyin(String pinyin, DictionaryWord chineseSymbol) {
		if (chineseSymbol == null) {
			return false;
		}
		if (chineseSymbol.isPunctuation()) {
			boolean isPunct = StringHelper.isEmpty(pinyin);
			if (isPunct) {
				return true;
			}
			boolean isPunct2 = StringHelper.isEqual(StringHelper.strip(chineseSymbol.Key, StringHelper.ignoredChars), StringHelper.strip(pinyin, StringHelper.ignoredChars));
			if (isPunct2) {
				return true;
			}
		}
		if (chineseSymbol.isAsiaString()) {
			return this.getDictionaryWordByPinyin(pinyin, chineseSymbol) != null;
		} else {
			if (StringHelper.isEmpty(pinyin)) {
				return true;
			}
			return StringHelper.isEqual(chineseSymbol.Key, pinyin);
		}
	}

	private boolean validatePinyin(String[] pinyins, List<DictionaryWord> symbols) {
		// Checks position by position up to the longer of the two inputs and stops at the first
		// failure.
		int maxIdx = Math.max(ArrayUtils.lengthOfArray(pinyins), IArrayUtils.sizeOf(symbols));
		for (int i = 0; i < maxIdx; ++i) {
			String c = ArrayUtils.getArrayAt(i, pinyins);
			DictionaryWord word = ArrayUtils.getAt(i, symbols);
			final boolean validate = this.validatePinyin(c, word);
			if (!validate) {
				return false;
			}
		}
		return true;
	}

	public static boolean hasHowToDrawAnimatedImage(WordsDatabaseApi api, String s) {
		return api.isHowToDrawAnimatedImage(s);
	}

	public static void logMessage(WordsDatabaseApi wordsDatabaseApi, String msg) {
		wordsDatabaseApi.log(msg);
	}

	/**
	 * The raw HashMap picks the private chaining overload of addAll, not the ObjectMap one.
	 */
	public static void addAllToMap(WordsDatabaseApi api, HashMap map, DictionaryWord[] readData) {
		api.addAll(map, readData);
	}

	public static void notifySubpackLoaded(WordsDatabaseApi api, String fileName) {
		api.subpackLoaded(fileName);
	}

	public static boolean isWordSymbolsDrawable(WordsDatabaseApi api, DictionaryWord word) {
		return api._isWordsAllSymbolsHasSymbolImage(word);
	}

	/**
	 * Without a libGDX files backend, the same symbb path is resolved under the desktop resource
	 * folder; otherwise it is an internal asset.
	 */
	public static FileHandle getSymbolFile(char chineseChar) {
		if (Gdx.files == null) {
			return new FileHandle(new File(ToolsAndSettings.desktopResFolder, "symbb/" + chineseChar + ".gi"));
		}
		String internalPath = "symbb/" + chineseChar + ".gi";
		return Gdx.files.internal(internalPath);
	}

	public static FileHandle getSymbolFileForWord(DictionaryWord word) {
		return getSymbolFile(word.getFirstChar());
	}

	/**
	 * Appends the pack to out and requires it to be non-empty. Ids are then numbered across all of
	 * out, so out must hold only this pack, as it does after reloadInit. Example: a first key of
	 * length 3 starts at 200000; length 6 is capped to 4 and starts at 300000.
	 */
	public static DictionaryWord[] loadDictionaryWords(ArrayList<DictionaryWord> out, String fileName, String old) {
		DictionaryWord[] loaded = ToolsAndSettings.loadDataArray(fileName, old, DictionaryWord.class);
		IArrayUtils.addAllArray(out, loaded);
		LangHelper.validateWithMessage(!out.isEmpty(), "addDictionaryToList List is empty");
		final int keyLen = IArrayUtils.firstElementOfList(out).Key.length();
		// ids of each library start at a multiple of 100000, by key length
		final int libraryNumber = (Math.min(4, keyLen) - 1);
		int startLibId = libraryNumber * 100 * 1000 + 0;
		IdSetter.Methods.setIds(startLibId, out);
		out.trimToSize();
		return loaded;
	}

	/**
	 * Saves the whole library for the word's key length on the fallback executor under the
	 * "saveDictionary" tag, then asks the screen api to relink. The word must belong to that list
	 * for the change to be written.
	 */
	private void saveDictionary(final DictionaryWord word) {
		final ArrayList<DictionaryWord> dictionary = getLibraray(word.Key.length());

		final Runnable doSave = new NamedRunnable("saveDictionary") {
			@Override
			public void run() {
				saveDictionaryListToDefaultFile(dictionary);
			}
		};
		LangHelper.fallbackLoadExecutor.executeTagged("saveDictionary", doSave);
		apiScreenApi.scheduleRelink();
	}

	/**
	 * Validates the name, then under a lock removes it from both wait-checkers and reads whether
	 * each is now empty. When all packs are done, it queues the post-load pass; when the word
	 * packs are done on desktop, it fills missing pinyin. Flags and notices are set by a runnable
	 * on the main thread, or on the heavy executor when there is no Gdx app.
	 */
	private void subpackLoaded(final String name) {
		LangHelper.validateWithMessage(ArrayUtils.arrayContains(name, requiredAllBinariesPackNames), "Name is not name list; " + name);
		final boolean allLoaded;
		final boolean allWordsLoaded;
		synchronized (requiredAllBinariesPackNames) {
			ArrayUtils.nullOutIdentity(name, requiredPackAllBinariesWaitChecker);
			ArrayUtils.nullOutIdentity(name, requiredPackWordsBinariesWaitChecker);
			allLoaded = ArrayUtils.allNull(requiredPackAllBinariesWaitChecker);
			allWordsLoaded = ArrayUtils.allNull(requiredPackWordsBinariesWaitChecker);
		}
		final boolean isSingleWordBinary = "66026267#8".equals(name);
		if (allLoaded) {
			LangHelper.pickHeavyExecutor();

			// Waits for isAllBinariesLoaded, which the runnable posted at the end of this method
			// sets.
			LangHelper.pickHeavyExecutor().executeNamedWhenTrue(isAllBinariesLoaded, "setupWordsStrokesCount", new Runnable() {
				private boolean assertWordsUnique(ArrayList<DictionaryWord> dictionary) {
					ArrayList<String> words = LangHelper.newEmptyArrayList();
					Callable.CRP<String, DictionaryWord> c = DictionaryWord.keySelector;
					HashSet<String> uniques = LangHelper.newHashSet();
					try {
						for (int i = 0, n = dictionary.size(); i < n; i += 1) {
							DictionaryWord dw = dictionary.get(i);
							boolean unique = uniques.add(c.call(dw));
							if (!unique) {
								break;
							}
						}
					} finally {
						PoolLv1.release(uniques);
					}
					PoolLv1.release(words);
					return true;
				}

				@Override
				public void run() {
					TimeLog.Event opt = TimeLog.begin("setupWordsStrokesCount/owToDrawSymbol");
					ArrayUtils.forEachTimed("setupWordsStrokesCount2", wordsDictionary2, setupWordsStrokesCount);
					ArrayUtils.forEachTimed("setupWordsStrokesCount3", wordsDictionary3, setupWordsStrokesCount);
					ArrayUtils.forEachTimed("setupWordsStrokesCount4", wordsDictionary4, setupWordsStrokesCount);
					ArrayUtils.forEachTimed("setupIsHowToDrawAnimatedImage2", wordsDictionary2, setupIsHowToDrawAnimatedImage);
					ArrayUtils.forEachTimed("setupIsHowToDrawAnimatedImage3", wordsDictionary3, setupIsHowToDrawAnimatedImage);
					ArrayUtils.forEachTimed("setupIsHowToDrawAnimatedImage4", wordsDictionary4, setupIsHowToDrawAnimatedImage);
					DictionaryWord.currentState = DictionaryWord.calculatedState;
					classifiersList.clear();
					final String[] filter = new String[] { "classifier for", "(classifier)" };
					ArrayUtils.collectMatchingInto(wordsDictionary1, DictionaryWord.definitionContainsAnyMatcher, filter, classifiersList);
					setupStrokesForLongWordsCalculated.setValue(true);
					setupIsHowToDrawAnimatedImageCalculated.setValue(true);
					TimeLog.end(opt);
				}
			});

		}
		if (allWordsLoaded && GdxHelper.isDesktop()) {
			setupMissingPinyinInDictionary();
		}
		Runnable call = new NamedRunnable("subpackLoaded call") {
			@Override
			public void run() {
				// read when it runs: the loaders' posts may run in another order than their checks
				isAllBinariesLoaded.setValue(ArrayUtils.allNull(requiredPackAllBinariesWaitChecker));
				isDictionaryWordsBinariesLoaded.setValue(ArrayUtils.allNull(requiredPackWordsBinariesWaitChecker));
				completedSubpacks.add(name);
				fireNotice(EventsId.dictionarySubpackLoaded);
				if (allWordsLoaded) {
					fireNotice(EventsId.dictionaryAllWordsPacksLoaded);
				}
				if (allLoaded) {
					fireNotice(EventsId.dictionaryAllWordsPacksAndDataPackagesLoaded);
				}
				if (isSingleWordBinary) {
					isDictionarySingleSymbolFirstBinaryLoaded.setValue(true);
				}
			}
		};
		Application gdxApp = Gdx.app;
		if (gdxApp != null) {
			gdxApp.postRunnable(call);
		} else {
			LangHelper.pickHeavyExecutor().executeNamed((NamedRunnable) call);
		}
	}

	/**
	 * Joins the keys of the list through the thread-local builder;
	 * replaceSingleSymbolsWithCorrectPinyinFromList searches this text for word keys.
	 */
	private String toString(List<DictionaryWord> out2) {
		StringBuildHelper sb = sbThreadLocal.get();
		for (DictionaryWord dw : out2) {
			sb.appendSequence(dw.Key);
		}
		return sb.toString();
	}

	/**
	 * Null or empty input is returned as given. Otherwise marked vowels become plain vowels, tone
	 * marks are removed and spaces deleted, so a spaced, tone-marked pair of syllables comes back
	 * as one unmarked run.
	 */
	public static String toPlainPinyin(String pinyin) {
		if (StringHelper.isEmpty(pinyin)) {
			return pinyin;
		}

		StringBuildHelper sb = StringBuildHelper.acquire();
		sb.builder.setLength(0);
		sb.builder.append(pinyin);
		sb.normalize();
		sb.replaceCharsWith(StringHelper.aTones, "a");
		sb.replaceCharsWith(StringHelper.eTones, "e");
		sb.replaceCharsWith(StringHelper.iTones, "i");
		sb.replaceCharsWith(StringHelper.uTones, "u");
		sb.replaceCharsWith(StringHelper.oTones, "o");
		sb.replaceCharsWith(StringHelper.toneMarks, "");
		sb.replaceAll(" ", "");
		return sb.toString();
	}

	public DictionaryWord findInDictionary(String key, String pinyin, String tones) {
		return findInDictionary(key, pinyin, tones, true);
	}

	/**
	 * First looks for an exact match, then for key and pinyin (returning a copy given the
	 * requested tones), then for key and pinyin ignoring case. With logError set, a miss is logged
	 * and a new word with an empty definition is added to the library list only, not to the maps,
	 * and returned.
	 */
	public DictionaryWord findInDictionary(String key, String pinyin, String tones, boolean logError) {
		ArrayList<DictionaryWord> library = getLibraray(key.length());
		for (DictionaryWord dw : library) {
			String wordKey = dw.Key;
			if (wordKey.equals(key)) {
				String wordPinyin = dw.Pinyin;
				if (wordPinyin.equals(pinyin)) {
					String wordTones = dw.Tones;
					if (wordTones.equals(tones)) {
						return dw;
					}
				}
			}
		}
		for (DictionaryWord dw : library) {
			String wordKey = dw.Key;
			if (wordKey.equals(key)) {
				String wordPinyin = dw.Pinyin;
				if (wordPinyin.equals(pinyin)) {
					DictionaryWord copy = new DictionaryWord(dw);
					copy.Tones = tones;
					return copy;
				}
			}
		}
		for (DictionaryWord dw : library) {
			String wordKey = dw.Key;
			if (wordKey.equals(key)) {
				String wordPinyin = dw.Pinyin;
				if (wordPinyin.equalsIgnoreCase(pinyin)) {
					DictionaryWord copy = new DictionaryWord(dw);
					copy.Tones = tones;
					return copy;
				}
			}
		}

		if (logError) {
			String message = "WordsDatabase.findInDictionary missing () " + key + " " + pinyin + " " + tones;
			Log.log(message);
			DictionaryWord dw = new DictionaryWord();
			dw.Key = key;
			dw.Pinyin = pinyin;
			dw.Tones = tones;
			dw.Definition = "";
			library.add(dw);
			return dw;
		}
		return null;
	}

	/**
	 * Runs both phases of the six-argument split; deleteIncludes decides whether unknown
	 * characters are dropped.
	 */
	public synchronized void splitToSingleSymbols(String chinese, List<DictionaryWord> out, boolean selectOnlyFromDictionary, boolean deleteIncludes) {
		splitToSingleSymbols(chinese, out, null, selectOnlyFromDictionary, deleteIncludes, true);
	}

	public void splitToSingleSymbols(String chinese, List<DictionaryWord> out) {
		boolean selectOnlyFromDictionary = true;
		splitToSingleSymbols(chinese, out, selectOnlyFromDictionary);
	}

	public void splitToSingleSymbols(String chinese, List<DictionaryWord> out, boolean selectOnlyFromDictionary) {
		splitToSingleSymbols(chinese, out, selectOnlyFromDictionary, false);
	}

	/**
	 * The fifth argument is passed on as useDictionary: true drops unknown characters, false keeps
	 * placeholders. The sixth decides whether the multi-character phase runs at all. Callers hold
	 * the instance lock for the whole split.
	 */
	public synchronized void splitToSingleSymbols(String chinese, List<DictionaryWord> out, String pinyin, boolean selectOnlyFromDictionary,
			boolean deleteIncludes, boolean allowDeleteIncludes) {
		if (StringHelper.isEmpty(chinese)) {
			return;
		}
		final String _chinese = chinese.trim();
		collectSingleLenSymbols(_chinese, pinyin, out, deleteIncludes);
		LangHelper.validateWithMessage(_chinese != null, "translationInChinese is null");
		int l = _chinese.length();
		if (l == 1) {
			return;
		}
		if (!allowDeleteIncludes) {
			return;
		}
		// Candidate words run from min(6, length) characters down to 2. Example: "ABC" gives ABC,
		// then AB and BC.
		int maxWordLen = 6;
		int wordLen = Math.min(maxWordLen, l);
		ArrayList<String> words = LangHelper.newEmptyArrayList();
		while (true) {
			{
				if (wordLen < 2) {
					break;
				}
				makeWords(_chinese, words, 0, wordLen);
				--wordLen;
			}
		}
		ArrayList<DictionaryWord> dwList = LangHelper.newEmptyArrayList();
		for (String wordKey : words) {
			DictionaryWord dw = mapKeyToWordsDictionary234.get(wordKey);
			if (dw != null) {
				dwList.add(dw);
			}
		}
		// Keeps only the words that no longer found word contains.
		removeIncludes(dwList);
		// Without selectOnlyFromDictionary the longer words are appended after the characters.
		// With it, words formed with classifiers are added and all of them overwrite characters in
		// out, so out stays one entry per character.
		if (!selectOnlyFromDictionary) {
			out.addAll(dwList);
		} else {
			{
				ArrayList<DictionaryWord> classifiers = LangHelper.newEmptyArrayList();
				collectClassifierWithWord(dwList, classifiers);
				IArrayUtils.addAllList(dwList, classifiers);
				PoolLv1.release(classifiers);
			}
			replaceSingleSymbolsWithCorrectPinyinFromList(_chinese, out, dwList);
		}
		PoolLv1.release(dwList);
		PoolLv1.release(words);
	}

	public DictionaryWord getDictionaryWord(String key) {
		return (ArrayUtils.lengthOf(key) == 1 ? mapKeyToWordsDictionary1 : mapKeyToWordsDictionary234).get(key);
	}

	public RadicalData getRadicalData(String selectedChar) {
		DictionaryWord dictionaryWord = getDictionaryWord(selectedChar);
		return getRadicalData(dictionaryWord);
	}

	/**
	 * With logErrorWhenNull set, a missing word fails validation instead of returning null.
	 */
	public DictionaryWord getDictionaryWord(String key, boolean logErrorWhenNull) {
		HashMap<String, DictionaryWord> m = ArrayUtils.lengthOf(key) == 1 ? mapKeyToWordsDictionary1 : mapKeyToWordsDictionary234;
		DictionaryWord result = m.get(key);
		if (logErrorWhenNull) {
			String errorMessage = "getDictionaryWord() Not found word for symbol >" + key + "<";
			LangHelper.validateWithMessage(result != null, errorMessage);
		}
		return result;
	}

	public void getRandomDictionaryWordWithHsk(int i, Collection<DictionaryWord> list, List<HSKLevel> matchedHsk) {
		getRandomDictionaryWordWithHsk(i, list, matchedHsk, null);
	}

	/**
	 * Gives up after i times 30 draws, for example 150 for 5 words, so the collection may get
	 * fewer than i words.
	 */
	public void getRandomDictionaryWordWithHsk(int i, Collection<DictionaryWord> list, List<HSKLevel> matchedHsk, EachElementAction<DictionaryWord> match) {
		Set<DictionaryWord> wordList = LangHelper.newHashSet();
		int countAttempt = i * 30;
		while (wordList.size() < i) {
			DictionaryWord dw = ArrayUtils.randomMatching(wordsDictionaryAll, DictionaryWord.hskLevelListMatcher, matchedHsk);
			if (dw != null && (match == null || match.run(dw, 0))) {
				wordList.add(dw);
			}
			if (--countAttempt <= 0) {
				break;
			}
		}
		IArrayUtils.addAllIterable(list, wordList);
		PoolLv1.release(wordList);
	}

	/**
	 * Loops with no attempt limit until count distinct words are drawn, so the levels must match
	 * at least count words.
	 */
	public void getRandomDictionaryWordWithHsk(int count, List<DictionaryWord> out, HSKLevel... levels) {
		HashSet<DictionaryWord> wordSet = LangHelper.newHashSet();
		while (wordSet.size() < count) {
			wordSet.add(ArrayUtils.randomMatching(wordsDictionaryAll, DictionaryWord.hskLevelsMatcher, levels));
		}
		IArrayUtils.addAllIterable(out, wordSet);
		PoolLv1.release(wordSet);
	}

	public DictionaryWord getRandomDictionaryWordWithHsk(HSKLevel... hsk) {
		return ArrayUtils.randomMatching(wordsDictionaryAll, DictionaryWord.hskLevelsMatcher, hsk);
	}

	/**
	 * Unknown keys are skipped, and the input order is kept.
	 */
	public ArrayList<DictionaryWord> findInDictionary(String[] keys) {
		ArrayList<DictionaryWord> dw = LangHelper.newArrayListWithCapacity(keys.length);
		for (String key : keys) {
			DictionaryWord dw_i = findInDictionary(key);
			if (dw_i != null) {
				dw.add(dw_i);
			}
		}
		return dw;
	}

	public DictionaryWord getDictionaryWord(Comparator<DictionaryWord> c) {
		return ArrayUtils.findMax(wordsDictionaryAll, c);
	}

	/**
	 * Duplicate levels are removed first so each word is added once per distinct level.
	 */
	public ArrayList<DictionaryWord> getDictionaryWords(HSKLevel... levels) {
		ArrayList<DictionaryWord> out = LangHelper.newEmptyArrayList();
		ArrayList<HSKLevel> list = LangHelper.asArrayList(levels);
		ArrayUtils.removeDuplicates(list);
		for (HSKLevel level : list) {
			ArrayUtils.collectMatchingInto(wordsDictionaryAll, DictionaryWord.hskLevelMatcher, level, out);
		}
		return out;
	}

	/**
	 * Loads the conversion table on the calling thread if needed, even for empty input, then
	 * applies each pair's replacement in array order. Each replacement sees the results of the
	 * ones before it.
	 */
	public String toSimplified(String traditionalCharacters) {
		DictionaryRes simplifiedToTraditional = DictionaryRes.simplifiedToTraditional;
		if (!simplifiedToTraditional.isLoaded()) {
			simplifiedToTraditional.load();
		}
		simplifiedToTraditional.validateIsLoaded();
		if (StringHelper.isEmpty(traditionalCharacters)) {
			return traditionalCharacters;
		}
		ZhSymbolsData[] symbols = (ZhSymbolsData[]) simplifiedToTraditional.getContent();
		for (ZhSymbolsData data : symbols) {
			traditionalCharacters = traditionalCharacters.replace(data.traditionalTw, data.simplified);
		}
		return traditionalCharacters;
	}

}
