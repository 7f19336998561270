/*
 * Its only code reads Sentence.SOUND_TIME_COMPARATOR into an unused local when the class loads,
 * which forces Sentence to initialize.
 */
package com.belraren.model.common;

import com.belraren.model.Sentence;

import java.util.Comparator;

public class SentenceUtils {
static {
Comparator<Sentence> comparator = Sentence.SOUND_TIME_COMPARATOR;
}
}
