/*
 * Holds reading-exercise counters plus a start and a finish timestamp, keyed by
 * StatisticOfSentenceReadingExercises constants and reached through typed accessor methods.
 * getLong reads every field, while getInt reads only the four int counters. setLong replaces only
 * the two timestamps and reports whether anything changed, and setInt adds its argument to any
 * field. The boolean and enum accessors hold no state and return the constants of the helper
 * methods at the bottom.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticOfSentenceReadingExercises;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

public class StatisticOfSentenceReadingExercisesDataClass implements IClassWithVariableMethods {
	//region Variables
	public int sentenceReadingFramesReadCount;
	public int viewCountReadingFrameWordSymbol;
	public int exerciseStartedCount;
	public int exercisePassCount;
	/**
	 * Stored as long so setLong can compare and replace it. Reading it through getInt yields 0
	 * because that switch has no case for it.
	 */
	public long exerciseStartDate;
	public long lastExerciseFinishedDate;
	//endregion Variables

	@Override
	public boolean getBoolean(Object key) {
        StatisticOfSentenceReadingExercises _key = (StatisticOfSentenceReadingExercises)key;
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
        StatisticOfSentenceReadingExercises _key = (StatisticOfSentenceReadingExercises)key;
		long result;
		switch(_key) {
			case sentenceReadingFramesReadCount:
				result = sentenceReadingFramesReadCount;
				break;

			case viewCountReadingFrameWordSymbol:
				result = viewCountReadingFrameWordSymbol;
				break;

			case exerciseStartedCount:
				result = exerciseStartedCount;
				break;

			case exercisePassCount:
				result = exercisePassCount;
				break;

			case exerciseStartDate:
				result = exerciseStartDate;
				break;

			case lastExerciseFinishedDate:
				result = lastExerciseFinishedDate;
				break;

			default:
				result = 0L;
				break;
		}

		return result;
	}

	@Override
	public boolean setBoolean(Object key, boolean val) {
        StatisticOfSentenceReadingExercises _key = (StatisticOfSentenceReadingExercises)key;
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
        StatisticOfSentenceReadingExercises _key = (StatisticOfSentenceReadingExercises)key;
		boolean result;
		switch(_key) {
			// Writes only when the new value differs, so the boolean result tells the caller
			// whether the stored date moved. An equal value leaves the field untouched and returns
			// false.
			case exerciseStartDate: {
				if(exerciseStartDate != val) {
					exerciseStartDate = val;
					result = true;
				}
				else {
					result = false;
				}
			}
			break;

			case lastExerciseFinishedDate: {
				if(lastExerciseFinishedDate != val) {
					lastExerciseFinishedDate = val;
					result = true;
				}
				else {
					result = false;
				}
			}
			break;

			// The int counters cannot be set here, so val is discarded and false is returned.
			default:
				result = false;
				break;
		}

		return result;
	}

	@Override
	public Enum getEnum(Object key) {
        StatisticOfSentenceReadingExercises _key = (StatisticOfSentenceReadingExercises)key;
		Enum result;
		switch(_key) {
			default:
				result = getDefaultEnum();
				break;
		}

		return result;
	}

	@Override
	public Class<StatisticOfSentenceReadingExercises> getClazz() {
		return StatisticOfSentenceReadingExercises.class;
	}

	@Override
	public int getInt(Object key) {
        StatisticOfSentenceReadingExercises _key = (StatisticOfSentenceReadingExercises)key;
		int result;
		switch(_key) {
			case sentenceReadingFramesReadCount:
				result = sentenceReadingFramesReadCount;
				break;

			case viewCountReadingFrameWordSymbol:
				result = viewCountReadingFrameWordSymbol;
				break;

			case exerciseStartedCount:
				result = exerciseStartedCount;
				break;

			case exercisePassCount:
				result = exercisePassCount;
				break;

			// Both timestamp keys land here and read as 0, so dates come only from getLong.
			default:
				result = 0;
				break;
		}

		return result;
	}

	@Override
	public boolean setEnum(Object key, Enum val) {
        StatisticOfSentenceReadingExercises _key = (StatisticOfSentenceReadingExercises)key;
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
        StatisticOfSentenceReadingExercises _key = (StatisticOfSentenceReadingExercises)key;
        // Every case adds rather than assigns, so a sentenceReadingFramesReadCount of 5 becomes 8
        // after setInt(sentenceReadingFramesReadCount, 3). Counters wrap past Integer.MAX_VALUE,
        // and keys without a case are ignored.
        switch(_key) {
			case sentenceReadingFramesReadCount:
				sentenceReadingFramesReadCount += val;
				break;

			case viewCountReadingFrameWordSymbol:
				viewCountReadingFrameWordSymbol += val;
				break;

			case exerciseStartedCount:
				exerciseStartedCount += val;
				break;

			case exercisePassCount:
				exercisePassCount += val;
				break;

			// The timestamps are also incremented by val here, which moves the date by that amount
			// instead of setting it as setLong does.
			case exerciseStartDate:
				exerciseStartDate += val;
				break;

			case lastExerciseFinishedDate:
				lastExerciseFinishedDate += val;
				break;
		}
	}

	@Override
	public String toString() {
		return Methods.joinValues(this);
	}

	/**
	 * Constant false, the answer getBoolean gives for every key.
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
}
