/*
 * Per-Sentence counters for reading views and the two sentence exercises, each typed int by the
 * no-argument constructor.
 */
package com.belraren.api.statisic;

import com.belraren.model.Sentence;

import common.util.annotation.KeepFieldNames;
import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

@KeepFieldNames
public enum StatisticOfSentence implements ClassProvider,GenericEmun<Sentence> {

    readingScreenViewedCount,
    typePinyinExerciseSentenceCorrectCompleted,
    combineSentenceFromWordsCompleted,
    /**
     * A semicolon on its own line lets constants be appended without editing the last entry.
     */
    ;

    StatisticOfSentence(Class fieldClass) {
        this.fieldClass = fieldClass;
    }
    StatisticOfSentence() {
        this(int.class);
    }
    public Class fieldClass;
    @Override
    public Class getClazz() {
        return fieldClass;
    }

    @Override
    public Class<Sentence> getEnumGenericClass() {
        return Sentence.class;
    }
}
