package common.util.lang;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * Orders enum values via CalcUtils.compareObjectEnum; both arguments must be Enum instances.
 */
public final class LangHelper$26 implements Comparator {
	@Override
	public int compare(Object ext, Object ext2) {
		return CalcUtils.compareObjectEnum((Enum) ext, (Enum) ext2);
	}
}
