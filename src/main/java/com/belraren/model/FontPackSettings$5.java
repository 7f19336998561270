package com.belraren.model;

import common.util.CalcUtils;
import common.util.array.ArrayUtils;

import java.util.Comparator;

public class FontPackSettings$5 implements Comparator {

	public FontPackSettings owner;

	@Override
	public int compare(Object first, Object second) {
		GlyphFixData data = (GlyphFixData) first;
		GlyphFixData o = (GlyphFixData) second;
		int c = CalcUtils.compareStrings(data.mode.name(), o.mode.name());
		if (c == 0) {
			c = CalcUtils.compareInts(ArrayUtils.lengthOf(data.string), ArrayUtils.lengthOf(o.string));
			if (c == 0) {
				c = CalcUtils.compareInts(data.ch, o.ch);
			}
		}
		return c;
	}
}
