/*
 * Orders items by their int id, delegating to CalcUtils.compareInts.
 */
package model;

import common.util.CalcUtils;

import java.util.Comparator;

public final class IdComparator implements Comparator<ZhGrammaItem> {
	@Override
	public int compare(ZhGrammaItem o1, ZhGrammaItem o2) {
		return CalcUtils.compareInts(o1.id, o2.id);
	}
}
