/*
 * Holds a single int counter keyed by the popupShownCount constant of the nested
 * StatisticData.StatisticOfPopupsUsage enum. getInt and getLong return it and setInt adds to it,
 * while every other accessor reports false or null and changes nothing.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticData.StatisticOfPopupsUsage;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

public class StatisticOfPopupsUsageDataClass implements IClassWithVariableMethods {
/**
 * Starts at 0 and changes only through setInt.
 */
public int popupShownCount;

@Override
public boolean getBoolean(final Object param) {
 final StatisticOfPopupsUsage id = (StatisticOfPopupsUsage) param;
 // No boolean is stored, so every key gives false.
 return hasFlagSet();
}

@Override
public long getLong(final Object param) {
 final StatisticOfPopupsUsage id = (StatisticOfPopupsUsage) param;
 // A null key throws NullPointerException here, and any constant other than popupShownCount falls
 // through to 0.
 switch(id) {
   case popupShownCount:
     return popupShownCount;
 }
 return 0;
}

@Override
public boolean setBoolean(final Object param, final boolean value) {
 final StatisticOfPopupsUsage id = (StatisticOfPopupsUsage) param;
 return canSetBoolean();
}

@Override
public boolean setLong(final Object param, final long value) {
 final StatisticOfPopupsUsage id = (StatisticOfPopupsUsage) param;
 // Always false, because the counter is not assignable and changes only through setInt.
 return canSetLong();
}

@Override
public java.lang.Enum getEnum(final Object param) {
 final StatisticOfPopupsUsage id = (StatisticOfPopupsUsage) param;
 return getEnumValue();
}

@Override
public java.lang.Class<StatisticData.StatisticOfPopupsUsage> getClazz() {
 // Returns the nested enum class, which matches the type each accessor casts its param to.
 return StatisticOfPopupsUsage.class;
}

@Override
public int getInt(final Object param) {
 final StatisticOfPopupsUsage id = (StatisticOfPopupsUsage) param;
 switch(id) {
   case popupShownCount:
     return popupShownCount;
 }
 return 0;
}

@Override
public boolean setEnum(final java.lang.Object param, final java.lang.Enum value) {
 final StatisticOfPopupsUsage id = (StatisticOfPopupsUsage) param;
 return canSetEnum();
}

@Override
public void setInt(final Object param, final int value) {
 final StatisticOfPopupsUsage id = (StatisticOfPopupsUsage) param;
 // The value is added: with popupShownCount at 4, setInt(popupShownCount, 1) leaves 5, and a
 // negative value lowers it.
 switch(id) {
   case popupShownCount:
     this.popupShownCount += value;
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
