package com.belraren.model;

import common.util.CalcUtils;

import java.util.Comparator;

public final class FontPackSettings$7 implements Comparator<FontPackSettings> {

	@Override
	public int compare(FontPackSettings o1, FontPackSettings o2) {
		return CalcUtils.compareStrings(o1.outputName, o2.outputName);
	}
}
