package com.belraren.api.statisic;

import com.belraren.model.LectionSettings;

import common.util.annotation.KeepFieldNames;
import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

/**
 * Per-lesson statistics stored on LectionSettings. Constants without a type argument are int
 * counters.
 */
@KeepFieldNames
public enum StatisticOfLection implements ClassProvider,GenericEmun<LectionSettings> {
    /**
     * 1 самый большой фрейм.
     * 
     * Только после щелчка
     * 
     * sentence + 1 ко всем уникальным графемам
     */
    readingTopFrameSymbolsViewedCount,

    /**
     * Аналогично верхнему фрейму.
     * 
     * Самый большой фрейм.
     * 
     * sentence + 1 ко всем уникальным графемам
     */
    typingExercisesFramesSymbolsTypedCount,
    @Deprecated
    wordSelectingExercisesFramesSymbolsCorrectPlacedCount,
    typingExercisesTotalCompletedCount,
    
    /**
     * в строку
     */
    combineSentenceFromWordsTotalSymbolsEnteredCorrectCount,
    combineSentenceFromWordsTotalExercisesCompletedCount,
    
    /**
     * The date fields hold long values, the kind the long overload of StatisticRecorder.actionSet
     * stores. lectionStarted is a boolean flag.
     */
    lectionStartDate(long.class),
    lectionStarted(boolean.class),

    /**
     * завершение 4 упражнений
     */
    lectionPassCount,
    /**
     * завершение 4 упражнений
     */
    lastLectionFinishedDate(long.class), ;

    StatisticOfLection(Class fieldClass) {
        this.fieldClass = fieldClass;
    }

    StatisticOfLection() {
        this(int.class);
    }

    public Class fieldClass;

    @Override
    public Class getClazz() {
        return fieldClass;
    }

    @Override
    public Class<LectionSettings> getEnumGenericClass() {
        return LectionSettings.class;
    }
}
