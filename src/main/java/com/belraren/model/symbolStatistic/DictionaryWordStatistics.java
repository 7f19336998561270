/*
 * Per-word statistics record keyed by Key, with a transient link dw to its DictionaryWord.
 * dictionaryWordLoader fills that link through WordsDatabaseApi. The HSK filters pass dw to
 * DictionaryWord's matchers, and hskComparator orders records by dw's HSK level. Run
 * dictionaryWordLoader over the records before using the comparator, those filters or
 * dictionaryWordExtractor, because dw stays null until then and the comparator would rank every
 * record as level 100.
 */
package com.belraren.model.symbolStatistic;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.gen.dataClasses.StatisticOfDictionaryWordDataClass;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;

import common.gen.IClassWithVariableMethods;
import common.util.CalcUtils;
import common.util.Operation;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.KeepFieldNames;
import common.util.annotation.SerializableArray;
import common.util.annotation.UserWrite;
import common.util.array.EachElementAction;
import common.util.array.IdHolder;
import common.util.array.KeyHolder;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;

import java.util.Comparator;
import java.util.List;

@EmptyArrayCreate
@SerializableArray
@Keep
@UserWrite
@KeepFieldNames
@InstanceCreate
public class DictionaryWordStatistics extends StatisticOfDictionaryWordDataClass implements IdHolder, KeyHolder {

    /**
     * Matches on the viewCountReadingFrameWordSymbol statistic, compared with the given Long using
     * Operation.EQUALS_OR_MORE_THEN.
     */
    public static ObjectsCall<DictionaryWordStatistics, Long> viewCountFilter = new IClassWithVariableMethods.Methods.LongMatcher(
            StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol, Operation.EQUALS_OR_MORE_THEN);

    /**
     * Derived state: dictionaryWordLoader rebuilds it from Key with a dictionary lookup.
     */
    public transient DictionaryWord dw;

    /**
     * Capital-K field; getKey, setKey, keyExtractor and dictionaryWordLoader all use this one
     * field.
     */
    public String Key;

    public int id;

    public static final Comparator<DictionaryWordStatistics> hskComparator = new Comparator<DictionaryWordStatistics>() {

        public WordsDatabaseApi wordsDatabaseApi = null;

        @Override
        public int compare(final DictionaryWordStatistics o1, final DictionaryWordStatistics o2) {
            if (wordsDatabaseApi == null) {
                wordsDatabaseApi = WordsDatabaseApi.getInstance();
            }

            // A missing dw ranks as level 100. For example, Hsk 3 against a null dw compares 3
            // with 100, gives a negative result, and the record with a word sorts first.
            final int h1 = o1.dw == null ? 100 : (int) o1.dw.Hsk;
            final int h2 = o2.dw == null ? 100 : (int) o2.dw.Hsk;

            return CalcUtils.compareInts(h1, h2);
        }

    };

    public static final Callable.CRP<String, DictionaryWordStatistics> keyExtractor = new Callable.CRP<String, DictionaryWordStatistics>() {

        @Override
        public String call(final DictionaryWordStatistics statistics) {
            return statistics.Key;
        }

    };;

    /**
     * Hands dw, which may still be null if not loaded, to DictionaryWord.hskLevelListMatcher; how
     * a null word is judged is up to that matcher.
     */
    public static transient ObjectsCall<DictionaryWordStatistics, List<HSKLevel>> hskLevelsFilter = new ObjectsCall<DictionaryWordStatistics, List<HSKLevel>>() {

        @Override
        public boolean compare(final DictionaryWordStatistics first, final List<HSKLevel> second) {
            return DictionaryWord.hskLevelListMatcher.compare(first.dw,
                    second);
        }

    };

    public static transient ObjectsCall<DictionaryWordStatistics, HSKLevel> hskLevelFilter = new ObjectsCall<DictionaryWordStatistics, HSKLevel>() {

        @Override
        public boolean compare(final DictionaryWordStatistics first, final HSKLevel second) {
            return DictionaryWord.hskLevelMatcher.compare(first.dw,
                    second);
        }

    };

    public static final transient Callable.CRP<DictionaryWord, DictionaryWordStatistics> dictionaryWordExtractor = new Callable.CRP<DictionaryWord, DictionaryWordStatistics>() {

        @Override
        public DictionaryWord call(final DictionaryWordStatistics statistics) {
            return statistics.dw;
        }

    };;

    /**
     * Fetches the WordsDatabaseApi singleton on first run and keeps it in this shared instance.
     * Only records whose dw is null are looked up, so a word already linked is kept and reruns
     * skip it. The action returns false for every element.
     */
    public static final EachElementAction<DictionaryWordStatistics> dictionaryWordLoader = new EachElementAction<DictionaryWordStatistics>() {

        public WordsDatabaseApi wordsDatabaseApi = null;

        @Override
        public boolean run(final DictionaryWordStatistics e, final int index) {
            if (wordsDatabaseApi == null) {
                wordsDatabaseApi = WordsDatabaseApi.getInstance();
            }
            if (e.dw == null) {
                e.dw = wordsDatabaseApi.findInDictionary(e.Key);
            }
            return false;
        }
    };;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        return Key;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    @Override
    public void setKey(final String key) {
        Key = key;
    }

    /**
     * Works on any IClassWithVariableMethods that is also a KeyHolder; anything else fails the
     * cast with ClassCastException. It looks up the key in the dictionary on every call instead of
     * using a loaded dw, and a key with no entry never matches.
     */
    public static final class KeyHskLevelMatcher implements ObjectsCall<IClassWithVariableMethods, Integer> {

        public WordsDatabaseApi wordsDatabaseApi = null;

        @Override
        public boolean compare(final IClassWithVariableMethods e, final Integer hskLevel) {
            if (wordsDatabaseApi == null) {
                wordsDatabaseApi = WordsDatabaseApi.getInstance();
            }
            final KeyHolder keyHolder = (KeyHolder) e;

            final String key = keyHolder.getKey();

            final DictionaryWord findInDictionary = wordsDatabaseApi.findInDictionary(key);
            return findInDictionary != null && findInDictionary.Hsk == hskLevel;
        }

    }

    /**
     * Array form of the HSK filter: passes the loaded dw and the levels array to
     * DictionaryWord.hskLevelsMatcher.
     */
    public static final class HskLevelArrayFilter implements ObjectsCall<DictionaryWordStatistics, HSKLevel[]> {



        @Override
        public boolean compare(final DictionaryWordStatistics statistics, final HSKLevel[] hskLevels) {
            return DictionaryWord.hskLevelsMatcher.compare(statistics.dw,
                    hskLevels);
        }

    }

    /**
     * Returns the record's isSymbolCollected flag from the data class for each element.
     */
    public static final class SymbolCollectedFilter implements EachElementAction<DictionaryWordStatistics> {



        @Override
        public boolean run(final DictionaryWordStatistics e, final int index) {
            return e.isSymbolCollected;
        }

    }
}
