/*
 * Counters kept per FlashCardGame for the flash-card mode; no constant passes a class, so getClazz
 * returns int for all four.
 */
package com.belraren.api.statisic;

import com.belraren.model.flashCards.FlashCardGame;

import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

public enum StatisticOfFlashCardWordsStatistics implements ClassProvider, GenericEmun<FlashCardGame>{

    flashCardGamesPlayedCount,
    correctAnswerSelected,
    incorrectAnswerSelected,
    totalWordsAnswered,;

    StatisticOfFlashCardWordsStatistics(Class fieldClass) {
        this.fieldClass = fieldClass;
    }

    /**
     * Every constant here uses this default; the Class constructor is there for non-int values.
     */
    StatisticOfFlashCardWordsStatistics() {
        this(int.class);
    }

    public Class fieldClass;

    @Override
    public Class getClazz() {
        return fieldClass;
    }

    @Override
    public Class<FlashCardGame> getEnumGenericClass() {
        return FlashCardGame.class;
    }
}
