/*
 * Keeps a map from normalized pinyin to dictionary words and answers typed pinyin with the
 * matching words. setupApp defers setupData until word frequencies, word binaries and app setup
 * are all done; setupData then builds the single-word map and sets isLoaded. Both lookup methods
 * accept a prebuilt map, or build a temporary one from safeDictionary and release it before
 * returning. Maps are taken from PoolLv1 and given back with releaseNestedMap when they are
 * replaced.
 */
package com.belraren.api.support;

import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.NamedRunnable;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;

import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.time.TimeLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ApiRegister
@Keep
public class PinyinTextInputData extends AppHandler implements AppSetupListener {

	public transient WordsDatabaseApi apiWordsDatabaseApi;

	public HashMap<String, ArrayList<DictionaryWord>> pinyinToSentenceMapWithLength1;
	@Deprecated
	public HashMap<String, ArrayList<DictionaryWord>> pinyinToSentenceMapWithLengthAll;
	public final Hboolean isLoaded = new Hboolean(false);

	/**
	 * Skips words with no pinyin, empty tones or the pinyin "xx", and keys the rest by lower-cased
	 * pinyin with spaces dropped and ü turned into u, so "Lü Se" becomes "luse". Each group is
	 * then deduplicated by key and sorted by single-symbol frequency, then HSK level, then the
	 * fallback order. The caller owns the pooled map that is returned.
	 */
	private HashMap<String, ArrayList<DictionaryWord>> getPinyinToSentenceMap(List<DictionaryWord> filtered, WordsDatabaseApi dictionaryData) {
		final TimeLog.Event e2 = TimeLog.begin("getPinyinToSentenceMap");

		HashMap<String, ArrayList<DictionaryWord>> hashMap = PoolLv1.obtain(HashMap.class);

		try {
		for (DictionaryWord e : filtered) {
			String k = e.Pinyin;
			if (k == null) {
				continue;
			}
			if (StringHelper.isEmpty(e.Tones)) {
				continue;
			}
			if("xx".equals(k)){
				continue;
			}
			k = k.toLowerCase();
			k = k.replace(" ", "");
			k = k.replace('ü', 'u');
			ArrayUtils.addToGroup(hashMap, k, e);
		}
		for (String key: hashMap.keySet()) {
			ArrayList<DictionaryWord> list = hashMap.get(key);
			ArrayUtils.removeDuplicatesBy(list, DictionaryWord.keyComparator);
			list.trimToSize();
			ArrayUtils.sortChained(list, dictionaryData.compareByHanziDbSymbolFrequencySingleSymbol, DictionaryWord.hskComparator, DictionaryWord.compareFallback);
		}

		System.out.println("WordsDatabaseApi.getPinyinToSentenceMap() " + hashMap.size());
		} finally {
			TimeLog.end(e2);
		}
		return hashMap;
	}

	public static PinyinTextInputData getInstance() {
		return App.findApi(PinyinTextInputData.class);
	}

	public boolean getKeyboardEnterTextDataByVariant(HashMap<String, ArrayList<DictionaryWord>> pinyinToSentenceMap, List<DictionaryWord> safeDictionary,
													 String keyboardEnterText, List<DictionaryWord> results,
													 Operation compareMethod, int limitCount) {
		// Empty input returns false before any map is built or results is touched.
		if (StringHelper.isEmpty(keyboardEnterText)) {
			return false;
		}

		final TimeLog.Event e2 = TimeLog.begin("getKeyboardEnterTextData");
		try {
			boolean shouldReleaseMap;

			if (pinyinToSentenceMap == null) {
				pinyinToSentenceMap = getPinyinToSentenceMap(safeDictionary, this.apiWordsDatabaseApi);
				shouldReleaseMap = true;
			} else {
				shouldReleaseMap = false;
			}

			try {
				// Builds the prefixes of the typed text, longest first: "nihao" gives nihao, niha,
				// nih, ni, n.
				int len = ArrayUtils.lengthOf(keyboardEnterText);
				String[] variants = new String[len];
				variants[len - 1] = keyboardEnterText;
				for (int i = 0; i < len - 1; i++) {
					variants[i] = keyboardEnterText.substring(0, i + 1);
				}
				ArrayUtils.reverseArray(variants);

				// Variants are tried in order, and the first one that matches any key ends the
				// search. The result is true only when that variant is the whole typed text; for
				// example, if compareMethod first matches at "ni" for the input "nihao", the "ni"
				// words are added and false is returned.
				for (int i = 0; i < len; i++) {
					String variant = variants[i];
					boolean matchFound = false;
					for (String key : pinyinToSentenceMap.keySet()) {
						if (compareMethod.compare(key, variant)) {
							matchFound = true;
							// Matches are appended to whatever results already holds. The key scan
							// stops once addUpTo reports an addition and the limit has been
							// reached.
							if (IArrayUtils.addUpTo(results, pinyinToSentenceMap.get(key), limitCount) && results.size() >= limitCount) {
								break;
							}
						}
					}
					if (matchFound) {
						return variant.length() == keyboardEnterText.length();
					}
				}
				return false;
			} finally {
				// Only a map built inside this call is released; a map passed in by the caller
				// stays untouched.
				if (shouldReleaseMap) {
					LangHelper.releaseNestedMap(pinyinToSentenceMap);
				}
			}
		} finally {
			TimeLog.end(e2);
		}
	}

	public boolean getKeyboardEnterTextDataByTypedText(HashMap<String, ArrayList<DictionaryWord>> pinyinToSentenceMap,
													   List<DictionaryWord> safeDictionary,
													   String keyboardEnterText, List<DictionaryWord> results,
													   Operation compareMethod, int limitCount) {
		if (StringHelper.isEmpty(keyboardEnterText)) {
			return false;
		}

		final TimeLog.Event e2 = TimeLog.begin("getKeyboardEnterTextData");
		try {
			boolean shouldReleaseMap;

			if (pinyinToSentenceMap == null) {
				pinyinToSentenceMap = getPinyinToSentenceMap(safeDictionary, this.apiWordsDatabaseApi);
				shouldReleaseMap = true;
			} else {
				shouldReleaseMap = false;
			}

			try {
				// Удаляем все пробелы из keyboardEnterText
				keyboardEnterText = StringHelper.replace(keyboardEnterText, " ", "");

				final StringBuildHelper sb = StringBuildHelper.acquire();

				// Spaces are stripped from each key as well, so keys and text are compared without
				// spaces on both sides.
				for (String key : pinyinToSentenceMap.keySet()) {
					sb.clear();
					sb.setContent(key);
					sb.removeSpaces();
					if (compareMethod.compare(sb, keyboardEnterText)) {
						if (IArrayUtils.addUpTo(results, pinyinToSentenceMap.get(key), limitCount)) {
							if (results.size() >= limitCount) {
								break;
							}
						}
					}
				}
				// Returns false on every path, so matches reach the caller only through results.
				return false;
			} finally {
				if (shouldReleaseMap) {
					LangHelper.releaseNestedMap(pinyinToSentenceMap);
				}
			}
		} finally {
			TimeLog.end(e2);
		}
	}

	/**
	 * Releases the old map, if any, before building a new one from the full word list.
	 */
	public void makeMapSingleAllWordsMap(WordsDatabaseApi dictionaryApi) {
		if (pinyinToSentenceMapWithLengthAll != null) {
			LangHelper.releaseNestedMap(pinyinToSentenceMapWithLengthAll);
			pinyinToSentenceMapWithLengthAll = null;
		}
		pinyinToSentenceMapWithLengthAll = this.getPinyinToSentenceMap(dictionaryApi.wordsDictionaryAll, dictionaryApi);
	}

	/**
	 * Same rebuild as above, but built from wordsDictionary1 into the field that setupData fills.
	 */
	public void makeMapSingleWordsMap(WordsDatabaseApi dictionaryApi) {
		if (pinyinToSentenceMapWithLength1 != null) {
			LangHelper.releaseNestedMap(pinyinToSentenceMapWithLength1);
			pinyinToSentenceMapWithLength1 = null;
		}
		pinyinToSentenceMapWithLength1 = this.getPinyinToSentenceMap(dictionaryApi.wordsDictionary1, dictionaryApi);
	}

	@Override
	public void setupApp(final App app) {
		apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);

		// Combines three flags with AND; executeWhenTrue runs setupData on the heavy executor once
		// all three are true.
		HBooleanSum c = HBooleanSum.createAnd("PinyinTextInputData",
				apiWordsDatabaseApi.DictionaryRes.wordsFrequencyMap.isLoaded,
				apiWordsDatabaseApi.isDictionaryWordsBinariesLoaded,
				app.whenSetupDone);
		LangHelper.pickHeavyExecutor().executeWhenTrue(c, new NamedRunnable("setup pinyinToSentenceMap") {

			@Override
			public void run() {
				PinyinTextInputData.this.setupData(apiWordsDatabaseApi);
			}
		});
	}

	public void setupData(WordsDatabaseApi dictionaryApi) {
		makeMapSingleWordsMap(dictionaryApi);
		// isLoaded becomes true only after pinyinToSentenceMapWithLength1 has been built.
		isLoaded.setValue(true);
	}
}
