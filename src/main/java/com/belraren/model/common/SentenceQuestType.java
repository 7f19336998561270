/*
 * Kinds of sentence exercise. Only the three statistic-frame constants pass true to the
 * constructor; every other constant has isFinalFrame false.
 */
package com.belraren.model.common;

import common.util.annotation.NameToClass;

@NameToClass
public enum SentenceQuestType {
none, reading, typePinyin, chooseSymbols,
	hskReading, readingFinalStatisticFrame(true),
	exercisesFinalStatisticFrame(true),
	hskReadingFinalStatisticFrame(true), transformedFromDictionaryWord, generated;

SentenceQuestType() {
this.isFinalFrame = false;
}

private SentenceQuestType(boolean isFinal) {
isFinalFrame = isFinal;
}

public final boolean isFinalFrame;
}
