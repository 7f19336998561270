/*
 * Keeps three counters, for reading-screen views, pinyin typing completions and
 * sentence-from-words completions, addressed by StatisticOfSentence constants. getInt and getLong
 * read the same three fields, and setInt adds to them. The remaining accessors store nothing and
 * return constants from the helper methods.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticOfSentence;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

public class StatisticOfSentenceDataClass implements IClassWithVariableMethods {
	//region Variables
	public int readingScreenViewedCount;
	public int typePinyinExerciseSentenceCorrectCompletedCount;
	public int combineSentenceFromWordsCompletedCount;
	//endregion Variables

	@Override
	public boolean getBoolean(Object key) {
        StatisticOfSentence _key = (StatisticOfSentence)key;
		boolean result;
		switch(_key) {
			default:
				result = isSaveNeeded();
				break;
		}

		return result;
	}

	@Override
	public long getLong(Object key) {
        StatisticOfSentence _key = (StatisticOfSentence)key;
		long result;
		switch(_key) {
			// The key constants typePinyinExerciseSentenceCorrectCompleted and
			// combineSentenceFromWordsCompleted lack the Count suffix of the fields they map to.
			// Renaming either side means keeping this mapping in step in getLong, getInt and
			// setInt.
			case typePinyinExerciseSentenceCorrectCompleted:
				result = typePinyinExerciseSentenceCorrectCompletedCount;
				break;

			case combineSentenceFromWordsCompleted:
				result = combineSentenceFromWordsCompletedCount;
				break;

			case readingScreenViewedCount:
				result = readingScreenViewedCount;
				break;

			// Constants without a field read as 0.
			default:
				result = 0L;
				break;
		}

		return result;
	}

	@Override
	public boolean setBoolean(Object key, boolean val) {
        StatisticOfSentence _key = (StatisticOfSentence)key;
		boolean result;
		switch(_key) {
			default:
				result = isSynced();
				break;
		}

		return result;
	}

	@Override
	public boolean setLong(Object key, long val) {
        StatisticOfSentence _key = (StatisticOfSentence)key;
		boolean result;
		switch(_key) {
			default:
				// All fields are int and are written only through setInt, so setLong ignores val
				// and returns the constant false from isPending.
				result = isPending();
				break;
		}

		return result;
	}

	@Override
	public Enum getEnum(Object key) {
        StatisticOfSentence _key = (StatisticOfSentence)key;
		Enum result;
		switch(_key) {
			default:
				result = getDefaultEnum();
				break;
		}

		return result;
	}

	@Override
	public Class<StatisticOfSentence> getClazz() {
		return StatisticOfSentence.class;
	}

	@Override
	public int getInt(Object key) {
        StatisticOfSentence _key = (StatisticOfSentence)key;
		int result;
		switch(_key) {
			case typePinyinExerciseSentenceCorrectCompleted:
				result = typePinyinExerciseSentenceCorrectCompletedCount;
				break;

			case combineSentenceFromWordsCompleted:
				result = combineSentenceFromWordsCompletedCount;
				break;

			case readingScreenViewedCount:
				result = readingScreenViewedCount;
				break;

			default:
				result = 0;
				break;
		}

		return result;
	}

	@Override
	public boolean setEnum(Object key, Enum val) {
        StatisticOfSentence _key = (StatisticOfSentence)key;
		boolean result;
		switch(_key) {
			default:
				result = isLocked();
				break;
		}

		return result;
	}

	@Override
	public void setInt(Object key, int val) {
        StatisticOfSentence _key = (StatisticOfSentence)key;
        // Adds val to the chosen counter, so a readingScreenViewedCount of 10 becomes 11 after
        // setInt(readingScreenViewedCount, 1). Keys without a case change nothing, and the int
        // wraps on overflow.
        switch(_key) {
			case typePinyinExerciseSentenceCorrectCompleted:
				typePinyinExerciseSentenceCorrectCompletedCount += val;
				break;

			case combineSentenceFromWordsCompleted:
				combineSentenceFromWordsCompletedCount += val;
				break;

			case readingScreenViewedCount:
				readingScreenViewedCount += val;
				break;

		}
	}

	@Override
	public String toString() {
		return Methods.joinValues(this);
	}

	/**
	 * Constant false, returned by getBoolean for every key.
	 */
	public boolean isSaveNeeded() {
		return false;
	}

	public Enum getDefaultEnum() {
		return null;
	}

	public boolean isSynced() {
		return false;
	}

	public boolean isLocked() {
		return false;
	}

	public boolean isPending() {
		return false;
	}
}
