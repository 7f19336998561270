/*
 * Counts how often each Chinese character occurs in a set of sentences and how many of those
 * occurrences fall under each HSK level, then scores a sentence against those counts.
 * countCharacters must run first; until then scoreSentence returns 0.
 */
package com.belraren.screen;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.WordsApiHelper;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.utils.ArrayUtilsGDX;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.HashSet;

public class HSKStat {
	// key under which the total count of all counted characters is stored
	public final String totalKey = StringHelper.numberToString(50);

	public ObjectIntMap<String> charCountMap = new ObjectIntMap<>();
	public ObjectIntMap<String> hskCountMap = new ObjectIntMap<>();
	public WordsDatabaseApi wordsApi;

	public HSKStat() {
		this.wordsApi = WordsDatabaseApi.getInstance();
	}

	/**
	 * Both maps are cleared first, so if wordsApi is null they stay empty and scoring returns 0.
	 */
	public void countCharacters(ArrayList<Sentence> models) {
		this.charCountMap.clear();
		this.hskCountMap.clear();

		if (this.wordsApi == null) {
			return;
		}

		ArrayList<DictionaryWord> singleSymbols = LangHelper.newEmptyArrayList();

		// For example, with A at HSK 1 seen twice and B at HSK 2 seen once, charCountMap holds A=2
		// and B=1, and hskCountMap holds "1"=2, "2"=1 and total 3.
		for (Sentence sentence : models) {
			singleSymbols.clear();
			this.wordsApi.collectSingleLenSymbols(sentence.getChinese(), null, singleSymbols, true);
			for (DictionaryWord word : singleSymbols) {
				LangHelper.validate(word.Key.length() == 1);
				char symbol = word.Key.charAt(0);
				if (!StringHelper.isChineseChar(symbol)) {
					continue;
				}
				this.charCountMap.getAndIncrement(word.Key, 0, 1);

				this.hskCountMap.getAndIncrement(StringHelper.numberToString(word.Hsk), 0, 1);
				this.hskCountMap.getAndIncrement(this.totalKey, 0, 1);
			}
		}
		PoolLv1.release(singleSymbols);
	}

	public float scoreSentence(Sentence sentence) {

		// Each count increment also raises the total, so a non-empty charCountMap means the total
		// is above 0 and the division below is defined.
		if (!(this.charCountMap.size > 0)) {
			return 0f;
		}
		ArrayList<DictionaryWord> singleSymbols = PoolLv2.list();
		this.wordsApi.collectSingleLenSymbols(sentence.getChinese(), sentence.pinyin, singleSymbols, true);

		FloatArray arr = PoolLv2.get(FloatArray.class);
		arr.ensureCapacity(singleSymbols.size());
		for (DictionaryWord word : singleSymbols) {

			String chinese = word.Key;

			int charsCount = this.charCountMap.get(chinese, 0);
			int hskCount = this.hskCountMap.get(StringHelper.numberToString(word.Hsk), 0);
			int totalCount = this.hskCountMap.get(this.totalKey, 0);
			float totalHSKScore = charsCount / (totalCount * 1f);
			// A word scores high when its character is common overall and common within its own
			// level.
			float hskScore = hskCount == 0 ? 0f : charsCount / (hskCount * 1f);

			HashSet charsSet = PoolLv2.get(HashSet.class);
			for (int i = 0; i < chinese.length(); i++) {
				char chr = chinese.charAt(i);

				if (!StringHelper.isChineseChar(chr)) {
					continue;
				}
				charsSet.add(chr);
			}

			int codeLen = charsSet.size();

			float avgHSK = WordsApiHelper.getInstance().getAverageHSK(chinese);

			float maximumHSK = WordsApiHelper.getInstance().getMaximumHSK(chinese, false);

			PoolLv2.free(charsSet); // free inside loop

			// Worked example for A above: total score 2/3≈0.667 and level score 2/2=1, giving
			// 0.15+0.667=0.817; minus 0.001 for one distinct character and 0.001 each if the
			// average and maximum HSK are 1, the score is 0.814.
			float score = (hskScore * 0.15f + totalHSKScore) - codeLen * 0.001f - avgHSK * 0.001f - maximumHSK * 0.001f;

			arr.add(score);
		}

		float avg = ArrayUtilsGDX.average(arr);
		PoolLv2.free(arr); // free outside loops !

		PoolLv2.free(singleSymbols);

		return avg;
	}
}
