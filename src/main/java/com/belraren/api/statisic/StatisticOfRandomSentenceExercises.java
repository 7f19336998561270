/*
 * Statistic keys for random-sentence exercises, stored per ExercisesDifficuly level rather than
 * per lection. Counters default to int, while the start and last-finish dates use long, matching
 * the StatisticRecorder.actionSet overload that takes epoch milliseconds.
 */
package com.belraren.api.statisic;

import com.belraren.api.ExercisesModeApi;

import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

public enum StatisticOfRandomSentenceExercises implements ClassProvider,
        GenericEmun<ExercisesModeApi.ExercisesDifficuly> {

    /**
     * минимум планки
     */
    typingExercisesFramesSymbolsTypedCount,

    typingExercisesTotalCompletedCount,

    /**
     * в строку
     */
    combineSentenceFromWordsTotalSymbolsEnteredCorrectCount,
    combineSentenceFromWordsTotalExercisesCompletedCount,

    exerciseStartedCount,

    /** завершение 4 упражнений */
    exercisePassCount,
    /**
     * Long-typed date keys, meant for the actionSet overload that takes epoch milliseconds.
     */
    exerciseStartDate(long.class),
    lastExerciseFinishedDate(long.class),;

    StatisticOfRandomSentenceExercises(Class fieldClass) {
        this.fieldClass = fieldClass;
    }

    /**
     * Falls back to int so plain counters need no argument.
     */
    StatisticOfRandomSentenceExercises() {
        this(int.class);
    }

    public Class fieldClass;

    @Override
    public Class getClazz() {
        return fieldClass;
    }

    @Override
    public Class<ExercisesModeApi.ExercisesDifficuly> getEnumGenericClass() {
        return ExercisesModeApi.ExercisesDifficuly.class;
    }
}
