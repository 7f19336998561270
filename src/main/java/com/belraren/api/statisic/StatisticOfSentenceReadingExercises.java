/*
 * Statistic keys for sentence-reading exercises, stored per ReadSentenceExercisesDifficuly level.
 * It mirrors the random-sentence exercise keys, with reading counters in place of typing ones;
 * counters are int and the two date keys are long.
 */
package com.belraren.api.statisic;

import com.belraren.api.ExercisesModeApi;

import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

public enum StatisticOfSentenceReadingExercises implements ClassProvider,
        GenericEmun<ExercisesModeApi.ReadSentenceExercisesDifficuly> {

    /**
     * минимум планки
     */
    sentenceReadingFramesReadCount,

    viewCountReadingFrameWordSymbol,

    exerciseStartedCount,

    /** завершение 4 упражнений */
    exercisePassCount,
    /**
     * Dates are long so epoch milliseconds fit; an int would overflow.
     */
    exerciseStartDate(long.class),
    lastExerciseFinishedDate(long.class),;

    StatisticOfSentenceReadingExercises(Class fieldClass) {
        this.fieldClass = fieldClass;
    }

    StatisticOfSentenceReadingExercises() {
        this(int.class);
    }

    public Class fieldClass;

    @Override
    public Class getClazz() {
        return fieldClass;
    }

    @Override
    public Class<ExercisesModeApi.ReadSentenceExercisesDifficuly> getEnumGenericClass() {
        return ExercisesModeApi.ReadSentenceExercisesDifficuly.class;
    }
}
