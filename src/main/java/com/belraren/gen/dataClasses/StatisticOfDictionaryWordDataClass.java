/*
 * Holds one dictionary word's usage statistics as public fields and reads or writes them by a
 * StatisticOfDictionaryWord key. Each reader switches on the key and returns the matching field,
 * falling back to 0, false or null when the key names a field of another value type. Writers
 * behave differently: setInt adds to the stored number, while setBoolean, setEnum and setLong
 * overwrite it and return whether the stored value changed. Every accessor casts its Object key to
 * StatisticOfDictionaryWord before the switch, so a key of another type fails before any field is
 * read or touched.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

/**
 * No field has an initializer, so counters and symbolCollectedDate start at 0, flags at false and
 * both enum fields at null until a setter or a direct write changes them.
 */
public class StatisticOfDictionaryWordDataClass implements IClassWithVariableMethods {

    /**
     * Returns the key enum type, the class whose constants every accessor below switches on.
     */
    @Override
    public Class<StatisticOfDictionaryWord> getClazz() {
        return StatisticOfDictionaryWord.class;
    }

    /**
     * Returns 0 for any key that is not an int counter, including symbolCollectedDate, which is
     * readable only through getLong. A key of another type throws ClassCastException at the
     * cast, and a null key throws NullPointerException at the switch.
     */
    @Override
    public int getInt(Object varEnum) {
        switch ((StatisticOfDictionaryWord) varEnum) {
            case touchedCountReadingFrameWord: return touchedCountReadingFrameWord;
            case touchedCountReadingFrameSymbol: return touchedCountReadingFrameSymbol;
            case viewCountBottomDictionaryWord: return viewCountBottomDictionaryWord;
            case touchedCountBottomDictionaryWord: return touchedCountBottomDictionaryWord;
            case touchedCountBottomDictionaryWordShowMore: return touchedCountBottomDictionaryWordShowMore;
            case viewCountReadingFrameWordSymbol: return viewCountReadingFrameWordSymbol;
            case typePinyinExerciseSymbolEnteredCorrect: return typePinyinExerciseSymbolEnteredCorrect;
            case combineSentenceFromWordsSymbolEnteredCorrectCount: return combineSentenceFromWordsSymbolEnteredCorrectCount;
            case printedCollectedCount: return printedCollectedCount;
            case PrintSheetMainTrainCharacterTopExercisePrintCount: return PrintSheetMainTrainCharacterTopExercisePrintCount;
            case PrintSheetMainTrainCharacterInBottomWordsPrintCount: return PrintSheetMainTrainCharacterInBottomWordsPrintCount;
            case PrintSheetBeforePrintedCharacterInBottomWordsPrintCount: return PrintSheetBeforePrintedCharacterInBottomWordsPrintCount;
            case PrintSheetAsBottomPrintedWordCount: return PrintSheetAsBottomPrintedWordCount;
            case PrintSheetPrintedAsSingleSymbolInBottomWords: return PrintSheetPrintedAsSingleSymbolInBottomWords;
            case PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol: return PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol;
            case flashCardSelectedWrong: return flashCardSelectedWrong;
            case flashCardSelectedCorrect: return flashCardSelectedCorrect;
        }
        return 0;
    }

    /**
     * Casts and hands off to the typed overload, so both overloads share one switch and one set of
     * fallbacks.
     */
    @Override
    public long getLong(Object varEnum) {
        return getLong((StatisticOfDictionaryWord) varEnum);
    }

    /**
     * Covers every int counter, widened to long, plus symbolCollectedDate. For example,
     * flashCardSelectedWrong holding 7 gives 7L. Flag and enum keys fall through to 0, so a 0
     * result cannot tell an unset counter from a key of another type, and a null key throws
     * NullPointerException at the switch.
     */
    public long getLong(StatisticOfDictionaryWord varEnum) {
        switch (varEnum) {
            case touchedCountReadingFrameWord: return touchedCountReadingFrameWord;
            case touchedCountReadingFrameSymbol: return touchedCountReadingFrameSymbol;
            case viewCountBottomDictionaryWord: return viewCountBottomDictionaryWord;
            case touchedCountBottomDictionaryWord: return touchedCountBottomDictionaryWord;
            case touchedCountBottomDictionaryWordShowMore: return touchedCountBottomDictionaryWordShowMore;
            case viewCountReadingFrameWordSymbol: return viewCountReadingFrameWordSymbol;
            case typePinyinExerciseSymbolEnteredCorrect: return typePinyinExerciseSymbolEnteredCorrect;
            case combineSentenceFromWordsSymbolEnteredCorrectCount: return combineSentenceFromWordsSymbolEnteredCorrectCount;
            case printedCollectedCount: return printedCollectedCount;
            case symbolCollectedDate: return symbolCollectedDate;
            case PrintSheetMainTrainCharacterTopExercisePrintCount: return PrintSheetMainTrainCharacterTopExercisePrintCount;
            case PrintSheetMainTrainCharacterInBottomWordsPrintCount: return PrintSheetMainTrainCharacterInBottomWordsPrintCount;
            case PrintSheetBeforePrintedCharacterInBottomWordsPrintCount: return PrintSheetBeforePrintedCharacterInBottomWordsPrintCount;
            case PrintSheetAsBottomPrintedWordCount: return PrintSheetAsBottomPrintedWordCount;
            case PrintSheetPrintedAsSingleSymbolInBottomWords: return PrintSheetPrintedAsSingleSymbolInBottomWords;
            case PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol: return PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol;
            case flashCardSelectedWrong: return flashCardSelectedWrong;
            case flashCardSelectedCorrect: return flashCardSelectedCorrect;
        }
        return 0;
    }

    /**
     * Only the five flag keys are matched; any other key gives false, the same result as a flag
     * that is simply unset.
     */
    @Override
    public boolean getBoolean(Object varEnum) {
        switch ((StatisticOfDictionaryWord) varEnum) {
            case isStarSelectedFavoriteWord: return isStarSelectedFavoriteWord;
            case isSymbolCollected: return isSymbolCollected;
            case isAvailableToBeCollected: return isAvailableToBeCollected;
            case isTrainCompleted: return isTrainCompleted;
            case isStartedToTrain: return isStartedToTrain;
        }
        return false;
    }

    @Override
    public Enum getEnum(Object varEnum) {
        return getEnum((StatisticOfDictionaryWord) varEnum);
    }

    /**
     * A null result means either that the key is not one of the two enum keys or that the matching
     * field has never been set.
     */
    public Enum getEnum(StatisticOfDictionaryWord varEnum) {
        switch (varEnum) {
            case SymbolCollectedOrigin: return SymbolCollectedOrigin;
            case starSelectedFavoriteWordMode: return starSelectedFavoriteWordMode;
        }
        return null;
    }

    /**
     * Adds value to the counter rather than assigning it. With flashCardSelectedCorrect at 4, a
     * value of 1 gives 5, and a value of -4 brings it back to 0. Java int addition wraps, so
     * Integer.MAX_VALUE plus 1 becomes Integer.MIN_VALUE. Keys of other value types match no case
     * and are ignored without any signal to the caller.
     */
    @Override
    public void setInt(Object varEnum, int value) {
        switch ((StatisticOfDictionaryWord) varEnum) {
            case touchedCountReadingFrameWord: touchedCountReadingFrameWord += value;
                break;
            case touchedCountReadingFrameSymbol: touchedCountReadingFrameSymbol += value;
                break;
            case viewCountBottomDictionaryWord: viewCountBottomDictionaryWord += value;
                break;
            case touchedCountBottomDictionaryWord: touchedCountBottomDictionaryWord += value;
                break;
            case touchedCountBottomDictionaryWordShowMore: touchedCountBottomDictionaryWordShowMore += value;
                break;
            case viewCountReadingFrameWordSymbol: viewCountReadingFrameWordSymbol += value;
                break;
            case typePinyinExerciseSymbolEnteredCorrect: typePinyinExerciseSymbolEnteredCorrect += value;
                break;
            case combineSentenceFromWordsSymbolEnteredCorrectCount: combineSentenceFromWordsSymbolEnteredCorrectCount += value;
                break;
            case printedCollectedCount: printedCollectedCount += value;
                break;
            // The int is widened to long and added, so this key shifts symbolCollectedDate by
            // value instead of replacing it; setLong is the only path that overwrites it.
            case symbolCollectedDate: symbolCollectedDate += value;
                break;
            case PrintSheetMainTrainCharacterTopExercisePrintCount: PrintSheetMainTrainCharacterTopExercisePrintCount += value;
                break;
            case PrintSheetMainTrainCharacterInBottomWordsPrintCount: PrintSheetMainTrainCharacterInBottomWordsPrintCount += value;
                break;
            case PrintSheetBeforePrintedCharacterInBottomWordsPrintCount: PrintSheetBeforePrintedCharacterInBottomWordsPrintCount += value;
                break;
            case PrintSheetAsBottomPrintedWordCount: PrintSheetAsBottomPrintedWordCount += value;
                break;
            case PrintSheetPrintedAsSingleSymbolInBottomWords: PrintSheetPrintedAsSingleSymbolInBottomWords += value;
                break;
            case PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol: PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol += value;
                break;
            case flashCardSelectedWrong: flashCardSelectedWrong += value;
                break;
            case flashCardSelectedCorrect: flashCardSelectedCorrect += value;
                break;
        }
    }

    /**
     * Returns true only when the new value differs and has been stored. With isTrainCompleted
     * false, passing true stores it and returns true, and passing true again returns false. A
     * non-flag key also returns false, so false does not prove the key was valid.
     */
    @Override
    public boolean setBoolean(Object varEnum, boolean value) {
        switch ((StatisticOfDictionaryWord) varEnum) {
            case isStarSelectedFavoriteWord:
                if (isStarSelectedFavoriteWord == value) return false;
                isStarSelectedFavoriteWord = value;
                return true;
            case isSymbolCollected:
                if (isSymbolCollected == value) return false;
                isSymbolCollected = value;
                return true;
            case isAvailableToBeCollected:
                if (isAvailableToBeCollected == value) return false;
                isAvailableToBeCollected = value;
                return true;
            case isTrainCompleted:
                if (isTrainCompleted == value) return false;
                isTrainCompleted = value;
                return true;
            case isStartedToTrain:
                if (isStartedToTrain == value) return false;
                isStartedToTrain = value;
                return true;
        }
        return false;
    }

    /**
     * Compares with ==, which for enum constants is identity. Passing null clears a set field and
     * returns true, while null on an unset field returns false. A value from a different enum type
     * passes the comparison and then throws ClassCastException at the cast, leaving the field
     * unchanged.
     */
    @Override
    public boolean setEnum(Object varEnum, Enum value) {
        switch ((StatisticOfDictionaryWord) varEnum) {
            case SymbolCollectedOrigin:
                if (SymbolCollectedOrigin == value) return false;
                SymbolCollectedOrigin = (StatisticData.CollectedOrigin) value;
                return true;
            case starSelectedFavoriteWordMode:
                if (starSelectedFavoriteWordMode == value) return false;
                starSelectedFavoriteWordMode = (DictionaryWordFavoritesStateApi.StarState) value;
                return true;
        }
        return false;
    }

    /**
     * Only symbolCollectedDate can be overwritten here. The int counters change only by increments
     * through setInt.
     */
    @Override
    public boolean setLong(Object varEnum, long value) {
        switch ((StatisticOfDictionaryWord) varEnum) {
            case symbolCollectedDate:
                if (symbolCollectedDate == value) return false;
                symbolCollectedDate = value;
                return true;
        }
        return false;
    }

    /**
     * The counter fields are public, so a direct write replaces the value and bypasses the
     * add-only behaviour of setInt.
     */
    public int touchedCountReadingFrameWord;

    public int touchedCountReadingFrameSymbol;

    public int viewCountBottomDictionaryWord;

    public int touchedCountBottomDictionaryWord;

    public int touchedCountBottomDictionaryWordShowMore;

    public int viewCountReadingFrameWordSymbol;

    /**
     * Although deprecated, this flag is still read and written through getBoolean and
     * setBoolean under its key.
     */
    @Deprecated
    public boolean isStarSelectedFavoriteWord;

    /**
     * Stays null until setEnum or a direct write assigns a StarState, and getEnum then returns
     * that null.
     */
    public DictionaryWordFavoritesStateApi.StarState starSelectedFavoriteWordMode;

    public boolean isSymbolCollected;

    public boolean isAvailableToBeCollected;

    /**
     * Written only through setEnum with a StatisticData.CollectedOrigin value; getEnum returns it
     * under the SymbolCollectedOrigin key.
     */
    public StatisticData.CollectedOrigin SymbolCollectedOrigin;

    /**
     * The only long field; getLong reads it, setLong overwrites it and setInt adds to it.
     */
    public long symbolCollectedDate;

    /**
     * Like the other four flags, it is changed through setBoolean, which reports whether the
     * stored value flipped.
     */
    public boolean isStartedToTrain;

    public int typePinyinExerciseSymbolEnteredCorrect;

    public int combineSentenceFromWordsSymbolEnteredCorrectCount;

    public int printedCollectedCount;


    /**
     * The six PrintSheet counters take the same path as the other int counters: read through
     * getInt or getLong and changed through setInt.
     */
    public int PrintSheetMainTrainCharacterTopExercisePrintCount;

    public int PrintSheetMainTrainCharacterInBottomWordsPrintCount;

    public int PrintSheetBeforePrintedCharacterInBottomWordsPrintCount;

    public int PrintSheetAsBottomPrintedWordCount;

    public int PrintSheetPrintedAsSingleSymbolInBottomWords;

    public int PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol;


    public boolean isTrainCompleted;

    /**
     * flashCardSelectedWrong and flashCardSelectedCorrect are separate counters, each raised on
     * its own through setInt.
     */
    public int flashCardSelectedWrong;

    public int flashCardSelectedCorrect;

    /**
     * Delegates to the interface's shared joinValues helper, passing this instance, so the text is
     * built there rather than from fields listed here.
     */
    @Override
    public String toString() {
        return IClassWithVariableMethods.Methods.joinValues(this);
    }
}
