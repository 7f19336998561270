/*
 * Stores seven int counters, one boolean flag and two long values of lesson statistics, each keyed
 * by a StatisticOfLection constant. Counters are read with getInt or getLong and grow through
 * setInt; the flag is set with setBoolean and the two longs with setLong, and both setters report
 * whether the stored value changed. getLong routes through getStatisticValue, which also covers
 * the two longs, whereas getInt has no case for them and returns 0. Enum access holds nothing:
 * getEnum gives null and setEnum returns false.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticOfLection;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

public class StatisticOfLectionDataClass implements IClassWithVariableMethods {
public int readingTopFrameSymbolsViewedCount, typingExercisesFramesSymbolsTypedCount;
/**
 * Still read by getInt and getLong and still changed by setInt, so its stored value remains live.
 */
@Deprecated
public int wordSelectingExercisesFramesSymbolsCorrectPlacedCount;
public int typingExercisesTotalCompletedCount, combineSentenceFromWordsTotalSymbolsEnteredCorrectCount, combineSentenceFromWordsTotalExercisesCompletedCount, lectionPassCount;
/**
 * Only setBoolean changes it and only getBoolean reads it; getStatisticValue and getInt both give
 * 0 for this key.
 */
public boolean lectionStarted;
/**
 * Kept as long so getLong and setLong carry them in full; getInt has no case for them and reads 0.
 */
public long lectionStartDate, lastLectionFinishedDate;

@Override
public boolean getBoolean(final Object param) {
 final StatisticOfLection id = (StatisticOfLection) param;
 // Only lectionStarted has a case; any other key reads false.
 switch(id) {
   case lectionStarted:
     return lectionStarted;
 }
 return false;
}

@Override
public long getLong(final Object param) {
 // Delegating lets the counters and the dates share one lookup; a null param throws
 // NullPointerException in its switch.
 return getStatisticValue((StatisticOfLection) param);
}

@Override
public boolean setBoolean(final Object param, final boolean value) {
 final StatisticOfLection id = (StatisticOfLection) param;
 switch(id) {
   case lectionStarted:
     // The field is assigned only on a real change, and the assignment then always compares equal,
     // so false to true returns true while true to true returns false and leaves the field alone.
     if(lectionStarted != value) {
       return (lectionStarted = value) == value;
     } else {
       return false;
     }
 }
 return false;
}

@Override
public boolean setLong(final Object param, final long value) {
 final StatisticOfLection id = (StatisticOfLection) param;
 // Only the two dates are assignable. Counter keys return false here and change through setInt
 // alone.
 switch (id) {
   case lectionStartDate:
     // Returns true only when the stored date changes; writing 1000 over 1000 returns false and
     // leaves the field as it was.
     if(lectionStartDate != value) {
       lectionStartDate = value;
       return true;
     } else {
       return false;
     }
   case lastLectionFinishedDate:
     if(lastLectionFinishedDate != value) {
       lastLectionFinishedDate = value;
       return true;
     } else {
       return false;
     }
 }
 return false;
}

@Override
public java.lang.Enum getEnum(final Object param) {
 final StatisticOfLection id = (StatisticOfLection) param;
 return getEnumValue();
}

/**
 * Int counters are widened to long and the two dates are returned as stored; the default arm gives
 * 0 for lectionStarted and for any key without a case.
 */
public long getStatisticValue(final StatisticOfLection id) {
 switch(id) {
   case readingTopFrameSymbolsViewedCount:
     return readingTopFrameSymbolsViewedCount;
   case typingExercisesFramesSymbolsTypedCount:
     return typingExercisesFramesSymbolsTypedCount;
   case wordSelectingExercisesFramesSymbolsCorrectPlacedCount:
     return wordSelectingExercisesFramesSymbolsCorrectPlacedCount;
   case typingExercisesTotalCompletedCount:
     return typingExercisesTotalCompletedCount;
   case combineSentenceFromWordsTotalSymbolsEnteredCorrectCount:
     return combineSentenceFromWordsTotalSymbolsEnteredCorrectCount;
   case combineSentenceFromWordsTotalExercisesCompletedCount:
     return combineSentenceFromWordsTotalExercisesCompletedCount;
   case lectionStartDate:
     return lectionStartDate;
   case lectionPassCount:
     return lectionPassCount;
   case lastLectionFinishedDate:
     return lastLectionFinishedDate;
   default:
     return 0;
 }
}

@Override
public java.lang.Class<StatisticOfLection> getClazz() {
 return StatisticOfLection.class;
}

@Override
public int getInt(final Object param) {
 final StatisticOfLection id = (StatisticOfLection) param;
 // Unlike getStatisticValue, this switch leaves out lectionStartDate and lastLectionFinishedDate,
 // so with lectionStartDate at 1500 getLong gives 1500 but getInt gives 0.
 switch(id) {
   case readingTopFrameSymbolsViewedCount:
     return readingTopFrameSymbolsViewedCount;
   case typingExercisesFramesSymbolsTypedCount:
     return typingExercisesFramesSymbolsTypedCount;
   case wordSelectingExercisesFramesSymbolsCorrectPlacedCount:
     return wordSelectingExercisesFramesSymbolsCorrectPlacedCount;
   case typingExercisesTotalCompletedCount:
     return typingExercisesTotalCompletedCount;
   case combineSentenceFromWordsTotalSymbolsEnteredCorrectCount:
     return combineSentenceFromWordsTotalSymbolsEnteredCorrectCount;
   case combineSentenceFromWordsTotalExercisesCompletedCount:
     return combineSentenceFromWordsTotalExercisesCompletedCount;
   case lectionPassCount:
     return lectionPassCount;
 }
 return 0;
}

@Override
public boolean setEnum(final java.lang.Object param, final java.lang.Enum value) {
 final StatisticOfLection id = (StatisticOfLection) param;
 return canSetEnum();
}

@Override
public void setInt(final Object param, final int value) {
 final StatisticOfLection id = (StatisticOfLection) param;
 // Each counter case adds value, so two calls with 1 raise lectionPassCount from 0 to 2;
 // lectionStarted has no case here and stays unchanged.
 switch(id) {
   case readingTopFrameSymbolsViewedCount:
     this.readingTopFrameSymbolsViewedCount += value;
     break;
   case typingExercisesFramesSymbolsTypedCount:
     this.typingExercisesFramesSymbolsTypedCount += value;
     break;
   case wordSelectingExercisesFramesSymbolsCorrectPlacedCount:
     this.wordSelectingExercisesFramesSymbolsCorrectPlacedCount += value;
     break;
   case typingExercisesTotalCompletedCount:
     this.typingExercisesTotalCompletedCount += value;
     break;
   case combineSentenceFromWordsTotalSymbolsEnteredCorrectCount:
     this.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount += value;
     break;
   case combineSentenceFromWordsTotalExercisesCompletedCount:
     this.combineSentenceFromWordsTotalExercisesCompletedCount += value;
     break;
   // The dates also accept setInt, which shifts them by value; for example, 1000 plus 500 gives
   // 1500. Int counters wrap on overflow.
   case lectionStartDate:
     this.lectionStartDate += value;
     break;
   case lectionPassCount:
     this.lectionPassCount += value;
     break;
   case lastLectionFinishedDate:
     this.lastLectionFinishedDate += value;
     break;
 }
}

@Override
public String toString() {
return Methods.joinValues(this);
}

public java.lang.Enum getEnumValue() {
 return null;
}

public boolean canSetEnum() {
 return false;
}
}
