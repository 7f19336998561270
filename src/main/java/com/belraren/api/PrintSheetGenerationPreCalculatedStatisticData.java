/*
 * Holds three lists of words, split by how often each word was printed as a sheet's main training
 * character: once, twice, or three or more times. One setup fills the lists by mapping the key
 * strings stored in a GetPrintSheetData through the dictionary. The other setup queries live
 * statistics and then drops the words that the given generated sheet printed as main symbols.
 * dispose releases the lists to their pools and nulls the fields, so setup must run again before
 * the lists are read.
 */
package com.belraren.api;

import com.badlogic.gdx.utils.Disposable;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.model.print.GetPrintSheetData;

import common.util.Operation;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

public class PrintSheetGenerationPreCalculatedStatisticData implements Disposable {
    public ArrayList<DictionaryWord> singleSymbolPrintedAsMainOnceBefore;
    public ArrayList<DictionaryWord> singleSymbolPrintedAsMainTwiseBefore;
    public ArrayList<DictionaryWord> singleSymbolPrintedAsMainThreeOrMoreBefore;


    @Override
    public void dispose() {
        // Each field is nulled after its release so later reads cannot reach a list already
        // returned to the pool.
        LangHelper.releaseList(singleSymbolPrintedAsMainOnceBefore);
        singleSymbolPrintedAsMainOnceBefore = null;

        PoolLv1.release(singleSymbolPrintedAsMainTwiseBefore);
        singleSymbolPrintedAsMainTwiseBefore = null;

        PoolLv1.release(singleSymbolPrintedAsMainThreeOrMoreBefore);
        singleSymbolPrintedAsMainThreeOrMoreBefore = null;
    }

    public void setup(GetPrintSheetData model, WordsDatabaseApi dictionaryApi) {
        // Every stored key string becomes a DictionaryWord through the dictionary's transform,
        // giving one list per count bucket.
        singleSymbolPrintedAsMainOnceBefore = ArrayUtils.mapArrayToList(model.singleSymbolPrintedAsMainOnceBefore, dictionaryApi.toTransformKeyStringToDictionaryWord);
        singleSymbolPrintedAsMainTwiseBefore = ArrayUtils.mapArrayToList(model.singleSymbolPrintedAsMainTwiseBefore, dictionaryApi.toTransformKeyStringToDictionaryWord);
        singleSymbolPrintedAsMainThreeOrMoreBefore = ArrayUtils.mapArrayToList(model.singleSymbolPrintedAsMainThreeOrMoreBefore, dictionaryApi.toTransformKeyStringToDictionaryWord);
    }

    public void setup(GeneratedPrintSheet result, StatisticsWordsApi statisticsWordsApi) {
        // All three queries use the same statistic, so the buckets differ only in the count
        // condition.
        StatisticOfDictionaryWord finalKey = StatisticOfDictionaryWord.PrintSheetMainTrainCharacterTopExercisePrintCount;
        // Counts 1 and 2 are matched exactly and the last bucket uses at-least-3. For example, a
        // word printed 5 times lands only in the third list, and no word falls into two lists.
        singleSymbolPrintedAsMainOnceBefore = statisticsWordsApi.getDictionaryWordsBasedOnStatisticWithCount(finalKey, Operation.EQUALS_TO, 1);
        singleSymbolPrintedAsMainTwiseBefore = statisticsWordsApi.getDictionaryWordsBasedOnStatisticWithCount(finalKey, Operation.EQUALS_TO, 2);
        singleSymbolPrintedAsMainThreeOrMoreBefore = statisticsWordsApi.getDictionaryWordsBasedOnStatisticWithCount(finalKey, Operation.EQUALS_OR_MORE_THEN, 3);

        // Words whose key is among this sheet's printed main symbols are removed from all three
        // lists.
        ArrayUtils.removeByKeys(singleSymbolPrintedAsMainOnceBefore, result.data.printedMainSymbolsChars, DictionaryWord.keySelector);
        ArrayUtils.removeByKeys(singleSymbolPrintedAsMainTwiseBefore, result.data.printedMainSymbolsChars, DictionaryWord.keySelector);
        ArrayUtils.removeByKeys(singleSymbolPrintedAsMainThreeOrMoreBefore, result.data.printedMainSymbolsChars, DictionaryWord.keySelector);
    }
}
