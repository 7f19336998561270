/*
 * Holds four int counters of flash-card play, each keyed by a StatisticOfFlashCardWordsStatistics
 * constant and reached through the IClassWithVariableMethods accessors. getInt and getLong return
 * the same field for the same key, and setInt adds to that field rather than replacing it. No
 * other state is stored, so the boolean and enum getters yield false and null for any key, and
 * setBoolean, setLong and setEnum report false without changing anything.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticOfFlashCardWordsStatistics;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

public class StatisticOfFlashCardWordsStatisticsDataClass implements IClassWithVariableMethods {
/**
 * All four start at 0 and change only when setInt adds to them.
 */
public int correctAnswerSelected, flashCardGamesPlayedCount, incorrectAnswerSelected, totalWordsAnswered;

@Override
public boolean getBoolean(final Object param) {
 // Every key, the counters included, gives false from hasFlagSet; a param of any other type fails
 // at the cast with ClassCastException.
 final StatisticOfFlashCardWordsStatistics id = (StatisticOfFlashCardWordsStatistics) param;
 return hasFlagSet();
}

@Override
public long getLong(final Object param) {
 final StatisticOfFlashCardWordsStatistics id = (StatisticOfFlashCardWordsStatistics) param;
 // A null param passes the cast but makes this switch throw NullPointerException.
 switch(id) {
   case flashCardGamesPlayedCount:
     return flashCardGamesPlayedCount;
   case correctAnswerSelected:
     return correctAnswerSelected;
   case incorrectAnswerSelected:
     return incorrectAnswerSelected;
   case totalWordsAnswered:
     return totalWordsAnswered;
 }
 // Any constant without a case here reads as 0.
 return 0;
}

@Override
public boolean setBoolean(final Object param, final boolean value) {
 final StatisticOfFlashCardWordsStatistics id = (StatisticOfFlashCardWordsStatistics) param;
 return canSetBoolean();
}

@Override
public boolean setLong(final Object param, final long value) {
 final StatisticOfFlashCardWordsStatistics id = (StatisticOfFlashCardWordsStatistics) param;
 // Counters cannot be assigned directly; only setInt changes them.
 return canSetLong();
}

@Override
public java.lang.Enum getEnum(final Object param) {
 final StatisticOfFlashCardWordsStatistics id = (StatisticOfFlashCardWordsStatistics) param;
 return getEnumValue();
}

@Override
public java.lang.Class<StatisticOfFlashCardWordsStatistics> getClazz() {
 return StatisticOfFlashCardWordsStatistics.class;
}

@Override
public int getInt(final Object param) {
 final StatisticOfFlashCardWordsStatistics id = (StatisticOfFlashCardWordsStatistics) param;
 switch(id) {
   case flashCardGamesPlayedCount:
     return flashCardGamesPlayedCount;
   case correctAnswerSelected:
     return correctAnswerSelected;
   case incorrectAnswerSelected:
     return incorrectAnswerSelected;
   case totalWordsAnswered:
     return totalWordsAnswered;
 }
 return 0;
}

@Override
public boolean setEnum(final java.lang.Object param, final java.lang.Enum value) {
 final StatisticOfFlashCardWordsStatistics id = (StatisticOfFlashCardWordsStatistics) param;
 return canSetEnum();
}

@Override
public void setInt(final Object param, final int value) {
 final StatisticOfFlashCardWordsStatistics id = (StatisticOfFlashCardWordsStatistics) param;
 // Each case adds value, so two calls with 1 move totalWordsAnswered from 0 to 2, and a negative
 // value lowers the count.
 switch(id) {
   case flashCardGamesPlayedCount:
     this.flashCardGamesPlayedCount += value;
     break;
   case correctAnswerSelected:
     this.correctAnswerSelected += value;
     break;
   case incorrectAnswerSelected:
     this.incorrectAnswerSelected += value;
     break;
   case totalWordsAnswered:
     this.totalWordsAnswered += value;
     break;
 }
}

@Override
public String toString() {
return Methods.joinValues(this);
}

public boolean hasFlagSet() {
 return false;
}

public java.lang.Enum getEnumValue() {
 return null;
}

public boolean canSetBoolean() {
 return false;
}

public boolean canSetEnum() {
 return false;
}

public boolean canSetLong() {
 return false;
}
}
