/*
 * Beyond its two counters the class keeps no state, so getBoolean and getEnum give false and null
 * for any key, and setBoolean, setLong and setEnum return false without changing anything.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticOfGramma;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

/**
 * Two int counters keyed by StatisticOfGramma. They are read through getInt or getLong and written
 * only through setInt.
 */
public class StatisticOfGrammaDataClass implements IClassWithVariableMethods {
public int grammaExpandToReadOpenCount, grammaViewCount;

@Override
public boolean getBoolean(final Object param) {
 final StatisticOfGramma id = (StatisticOfGramma) param;
 return hasFlagSet();
}

@Override
public long getLong(final Object param) {
 final StatisticOfGramma id = (StatisticOfGramma) param;
 // A null key throws NullPointerException at this switch, while a constant with no case falls
 // through to 0.
 switch(id) {
   case grammaViewCount:
     return grammaViewCount;
   case grammaExpandToReadOpenCount:
     return grammaExpandToReadOpenCount;
 }
 return 0;
}

@Override
public boolean setBoolean(final Object param, final boolean value) {
 final StatisticOfGramma id = (StatisticOfGramma) param;
 return canSetBoolean();
}

@Override
public boolean setLong(final Object param, final long value) {
 final StatisticOfGramma id = (StatisticOfGramma) param;
 // Returns false for both keys, so a long value never reaches the counters.
 return canSetLong();
}

@Override
public java.lang.Enum getEnum(final Object param) {
 final StatisticOfGramma id = (StatisticOfGramma) param;
 return getEnumValue();
}

@Override
public java.lang.Class<StatisticOfGramma> getClazz() {
 return StatisticOfGramma.class;
}

@Override
public int getInt(final Object param) {
 final StatisticOfGramma id = (StatisticOfGramma) param;
 switch(id) {
   case grammaViewCount:
     return grammaViewCount;
   case grammaExpandToReadOpenCount:
     return grammaExpandToReadOpenCount;
 }
 return 0;
}

@Override
public boolean setEnum(final java.lang.Object param, final java.lang.Enum value) {
 final StatisticOfGramma id = (StatisticOfGramma) param;
 return canSetEnum();
}

@Override
public void setInt(final Object param, final int value) {
 final StatisticOfGramma id = (StatisticOfGramma) param;
 // The value is added, not stored: with grammaViewCount at 3, setInt(grammaViewCount, 2) leaves 5,
 // and a negative value subtracts.
 switch(id) {
   case grammaViewCount:
     this.grammaViewCount += value;
     break;
   case grammaExpandToReadOpenCount:
     this.grammaExpandToReadOpenCount += value;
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
