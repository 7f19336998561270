package model;

import common.util.CalcUtils;
import common.util.lang.StringHelper;

public final class ZhGrammaGroup$22 implements java.util.Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		model.ZhGrammaGroup a = (ZhGrammaGroup) o1;
		model.ZhGrammaGroup b = (ZhGrammaGroup) o2;
		String timeStrA = a.dataOf(ZhGrammaGroup.GrammaType.EditTime);
		long timeA = StringHelper.parseLong(timeStrA);
		String timeStrB = b.dataOf(ZhGrammaGroup.GrammaType.EditTime);
		long timeB = StringHelper.parseLong(timeStrB);
		// Arguments are swapped so that groups with a later EditTime come first. Times are
		// compared as parsed longs.
		return CalcUtils.compareLongs(timeB, timeA);

	}
 
}
