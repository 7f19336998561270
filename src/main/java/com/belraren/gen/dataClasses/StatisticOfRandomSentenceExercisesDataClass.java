/*
 * Holds counters and two timestamps for random-sentence exercises behind typed get and set methods
 * keyed by StatisticOfRandomSentenceExercises constants. Each accessor casts the key and switches
 * on it, so a key of another type fails the cast and a null key fails the switch. getLong widens
 * the int counters to long, setLong replaces only the two timestamps, and setInt adds to a field
 * instead of replacing it. The boolean and enum accessors keep no state and return constants from
 * the helper methods at the bottom.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticOfRandomSentenceExercises;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

public class StatisticOfRandomSentenceExercisesDataClass implements IClassWithVariableMethods {
	//region Variables
	public int typingExercisesFramesSymbolsTypedCount;
	public int typingExercisesTotalCompletedCount;
	public int combineSentenceFromWordsTotalSymbolsEnteredCorrectCount;
	public int combineSentenceFromWordsTotalExercisesCompletedCount;
	public int exerciseStartedCount;
	public int exercisePassCount;
	/**
	 * Stored as long and replaced through setLong. getInt has no case for it, so it reads as 0
	 * there.
	 */
	public long exerciseStartDate;
	public long lastExerciseFinishedDate;
	//endregion Variables

	@Override
	public boolean getBoolean(Object key) {
        StatisticOfRandomSentenceExercises _key = (StatisticOfRandomSentenceExercises)key;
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
        // Every field can be read here, and the int counters widen to long, so a
        // typingExercisesTotalCompletedCount of 7 reads as 7L.
        StatisticOfRandomSentenceExercises _key = (StatisticOfRandomSentenceExercises)key;
		long result;
		switch(_key) {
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

			case typingExercisesFramesSymbolsTypedCount:
				result = typingExercisesFramesSymbolsTypedCount;
				break;

			case typingExercisesTotalCompletedCount:
				result = typingExercisesTotalCompletedCount;
				break;

			case combineSentenceFromWordsTotalSymbolsEnteredCorrectCount:
				result = combineSentenceFromWordsTotalSymbolsEnteredCorrectCount;
				break;

			case combineSentenceFromWordsTotalExercisesCompletedCount:
				result = combineSentenceFromWordsTotalExercisesCompletedCount;
				break;

			default:
				result = 0L;
				break;
		}

		return result;
	}

	@Override
	public boolean setBoolean(Object key, boolean val) {
        StatisticOfRandomSentenceExercises _key = (StatisticOfRandomSentenceExercises)key;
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
        StatisticOfRandomSentenceExercises _key = (StatisticOfRandomSentenceExercises)key;
		boolean result;
		switch(_key) {
			// Replaces the value and returns true only on a real change. With exerciseStartDate at
			// 100, setLong(exerciseStartDate, 100) returns false, while setLong(exerciseStartDate,
			// 200) stores 200 and returns true.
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

			// Counter keys cannot be written through setLong, so val is dropped and false is
			// returned.
			default:
				result = false;
				break;
		}

		return result;
	}

	@Override
	public Enum getEnum(Object key) {
        StatisticOfRandomSentenceExercises _key = (StatisticOfRandomSentenceExercises)key;
		Enum result;
		switch(_key) {
			default:
				result = getDefaultEnum();
				break;
		}

		return result;
	}

	@Override
	public Class<StatisticOfRandomSentenceExercises> getClazz() {
		return StatisticOfRandomSentenceExercises.class;
	}

	@Override
	public int getInt(Object key) {
        StatisticOfRandomSentenceExercises _key = (StatisticOfRandomSentenceExercises)key;
		int result;
		// Only the six int fields are listed. The two timestamp keys fall to the default and read
		// as 0 even after being set, so timestamps can only be read through getLong.
		switch(_key) {
			case typingExercisesFramesSymbolsTypedCount:
				result = typingExercisesFramesSymbolsTypedCount;
				break;

			case typingExercisesTotalCompletedCount:
				result = typingExercisesTotalCompletedCount;
				break;

			case combineSentenceFromWordsTotalSymbolsEnteredCorrectCount:
				result = combineSentenceFromWordsTotalSymbolsEnteredCorrectCount;
				break;

			case combineSentenceFromWordsTotalExercisesCompletedCount:
				result = combineSentenceFromWordsTotalExercisesCompletedCount;
				break;

			case exerciseStartedCount:
				result = exerciseStartedCount;
				break;

			case exercisePassCount:
				result = exercisePassCount;
				break;

			default:
				result = 0;
				break;
		}

		return result;
	}

	@Override
	public boolean setEnum(Object key, Enum val) {
        StatisticOfRandomSentenceExercises _key = (StatisticOfRandomSentenceExercises)key;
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
        StatisticOfRandomSentenceExercises _key = (StatisticOfRandomSentenceExercises)key;
        // Adds val to the current value instead of assigning it, so exercisePassCount at 4 becomes
        // 6 after setInt(exercisePassCount, 2), and a negative val lowers it. Int counters wrap on
        // overflow, and keys without a case leave every field unchanged.
        switch(_key) {
			case exerciseStartedCount:
				exerciseStartedCount += val;
				break;

			case exercisePassCount:
				exercisePassCount += val;
				break;

			// The timestamp keys are accumulated as well, which shifts the stored date by val
			// instead of setting it; setLong is the path that replaces a date.
			case exerciseStartDate:
				exerciseStartDate += val;
				break;

			case lastExerciseFinishedDate:
				lastExerciseFinishedDate += val;
				break;

			case typingExercisesFramesSymbolsTypedCount:
				typingExercisesFramesSymbolsTypedCount += val;
				break;

			case typingExercisesTotalCompletedCount:
				typingExercisesTotalCompletedCount += val;
				break;

			case combineSentenceFromWordsTotalSymbolsEnteredCorrectCount:
				combineSentenceFromWordsTotalSymbolsEnteredCorrectCount += val;
				break;

			case combineSentenceFromWordsTotalExercisesCompletedCount:
				combineSentenceFromWordsTotalExercisesCompletedCount += val;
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
}
