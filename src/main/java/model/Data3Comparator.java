/*
 * Orders grammar items by their data3 strings, delegating the comparison to
 * CalcUtils.compareStrings.
 */
package model;

import common.util.CalcUtils;

import java.util.Comparator;

public final class Data3Comparator implements Comparator<ZhGrammaItem> {
	@Override
	public int compare(ZhGrammaItem o1, ZhGrammaItem o2) {
		return CalcUtils.compareStrings(o1.data3, o2.data3);
	}
}
