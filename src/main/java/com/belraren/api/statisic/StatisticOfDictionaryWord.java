package com.belraren.api.statisic;

import com.belraren.model.DictionaryWord;

import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

/**
 * Per-word statistics stored on a DictionaryWord. Constants with no argument are int counters.
 * Those with an argument store that type instead: a boolean flag, a long date, or an enum state.
 */
public enum StatisticOfDictionaryWord implements ClassProvider, GenericEmun<DictionaryWord> {

    touchedCountReadingFrameWord,

    touchedCountReadingFrameSymbol,

    viewCountBottomDictionaryWord,
    
    touchedCountBottomDictionaryWord,
    

    touchedCountBottomDictionaryWordShowMore,
    //здесь видны только графемы
    viewCountReadingFrameWordSymbol,
    
    isStartedToTrain(boolean.class),
    isTrainCompleted(boolean.class),
    
    /**
     * в ряд
     */
    typePinyinExerciseSymbolEnteredCorrect,

    /**
     * в ряд
     */
    combineSentenceFromWordsSymbolEnteredCorrectCount,
    
    /**
     * Посещенный урок прибавляет 1 ко всем графемам
     */
    printedCollectedCount,
    /**
     * собирать 4 раза
     */
    isAvailableToBeCollected(boolean.class),
    /**
     * после 1 пропечатывания
     */
    isSymbolCollected(boolean.class),
    
    /**
     * Только вначале устанавливается.
     */
    symbolCollectedDate(long.class),

    /**
     * При правильном участии в упражнении
     */
    PrintSheetMainTrainCharacterTopExercisePrintCount,
    /**
     * В пропечатке из слов внизу - главную графему отмечаем и паттерн (для возможных повторах в 1 паттерне)
     */
    PrintSheetMainTrainCharacterInBottomWordsPrintCount,
    
    /**
     * В пропечатке из слов внизу - графема в раздел before
     */
    PrintSheetBeforePrintedCharacterInBottomWordsPrintCount,

    /**
     * При правильном пропечатывании внизу как слова, в котором графема является главной.
     */
    PrintSheetAsBottomPrintedWordCount,

    /**
     * При правильном пропечатывании внизу 1 или больше раз.
     */
    PrintSheetPrintedAsSingleSymbolInBottomWords,

    /**
     * Каждая графема(не только главная), участвовавшая в пропечатывании. 
     */
    PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol,

    /**
     * При собирании используем тип выбора: обычный, по длительному удержанию, из пикрута.  
     */
    SymbolCollectedOrigin(StatisticData.CollectedOrigin.class),
   
    
    @Deprecated
    isStarSelectedFavoriteWord(boolean.class),
    
    
    flashCardSelectedWrong,
    flashCardSelectedCorrect,
    /**
     * Не засчитывается second press
     * -Если выбрали favorite не в строгом Favorites mode, а в flash card словах, то все относится к Transcription
     */
    starSelectedFavoriteWordMode(DictionaryWordFavoritesStateApi.StarState.class),
    /**
     * The lone semicolon ends the constant list, so every entry above can keep its trailing comma
     * when entries are added or reordered.
     */
    ;

    /**
     * The given type is what getClazz reports, so a value written for this statistic has to match
     * it.
     */
    StatisticOfDictionaryWord(Class fieldClass) {
        this.fieldClass = fieldClass;
    }
    StatisticOfDictionaryWord() {
        this(int.class);
    }
    public Class fieldClass;
    @Override
    public Class getClazz() {
        return fieldClass;
    }
    @Override
    public Class<DictionaryWord> getEnumGenericClass() {
        return DictionaryWord.class;
    }
}
