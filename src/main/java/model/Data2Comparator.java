/*
 * Orders grammar items by their data2 strings, delegating the comparison to
 * CalcUtils.compareStrings.
 */
package model;

import common.util.CalcUtils;

import java.util.Comparator;

public final class Data2Comparator implements Comparator<ZhGrammaItem> {
	@Override
	public int compare(ZhGrammaItem o1, ZhGrammaItem o2) {
		return CalcUtils.compareStrings(o1.data2, o2.data2);
	}
}
