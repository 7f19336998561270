/*
 * Wraps a single screen-display counter behind typed accessors keyed by StatisticOfScreenUsage
 * constants. Only screenShownCount can be read, through getInt or getLong, or written, through
 * setInt, which adds to it. Every other accessor ignores its arguments and returns a constant from
 * the helpers at the bottom.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticData.StatisticOfScreenUsage;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

public class StatisticOfScreenUsageDataClass implements IClassWithVariableMethods {
	//region Variables
	public int screenShownCount;
	//endregion Variables

	@Override
	public boolean getBoolean(Object key) {
        StatisticOfScreenUsage _key = (StatisticOfScreenUsage)key;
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
        StatisticOfScreenUsage _key = (StatisticOfScreenUsage)key;
		long result;
		switch(_key) {
			case screenShownCount:
				result = screenShownCount;
				break;

			// Any other constant reads as 0 rather than failing.
			default:
				result = 0L;
				break;
		}

		return result;
	}

	@Override
	public boolean setBoolean(Object key, boolean val) {
        StatisticOfScreenUsage _key = (StatisticOfScreenUsage)key;
		boolean result;
		switch(_key) {
			default:
				// The flag in val is discarded, and the result is the constant false from
				// isSynced.
				result = isSynced();
				break;
		}

		return result;
	}

	@Override
	public boolean setLong(Object key, long val) {
        StatisticOfScreenUsage _key = (StatisticOfScreenUsage)key;
		boolean result;
		switch(_key) {
			default:
				// There is no long field here, so val is dropped and the constant false from
				// isPending is returned.
				result = isPending();
				break;
		}

		return result;
	}

	@Override
	public Enum getEnum(Object key) {
        StatisticOfScreenUsage _key = (StatisticOfScreenUsage)key;
		Enum result;
		switch(_key) {
			default:
				result = getDefaultEnum();
				break;
		}

		return result;
	}

	@Override
	public Class<StatisticOfScreenUsage> getClazz() {
		return StatisticOfScreenUsage.class;
	}

	@Override
	public int getInt(Object key) {
        StatisticOfScreenUsage _key = (StatisticOfScreenUsage)key;
		int result;
		switch(_key) {
			case screenShownCount:
				result = screenShownCount;
				break;

			default:
				result = 0;
				break;
		}

		return result;
	}

	@Override
	public boolean setEnum(Object key, Enum val) {
        StatisticOfScreenUsage _key = (StatisticOfScreenUsage)key;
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
        StatisticOfScreenUsage _key = (StatisticOfScreenUsage)key;
        switch(_key) {
			case screenShownCount:
				// Accumulates: a shown count of 3 becomes 4 after setInt(screenShownCount, 1).
				// Other keys change nothing.
				screenShownCount += val;
				break;
		}
	}

	@Override
	public String toString() {
		return Methods.joinValues(this);
	}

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

	/**
	 * Constant false, used only as the result of setLong.
	 */
	public boolean isPending() {
		return false;
	}
}
