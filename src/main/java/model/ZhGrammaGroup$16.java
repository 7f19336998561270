package model;

public final class ZhGrammaGroup$16 implements java.util.Comparator {

	@Override
	public int compare(Object t0, Object t1) {
		model.ZhGrammaGroup a = (ZhGrammaGroup) t0;
		model.ZhGrammaGroup b = (ZhGrammaGroup) t1;
		// Groups with the same index are ordered by their item lists.
		int r = common.util.CalcUtils.compareInts(a.groupIndex, b.groupIndex);
		if (r == 0) {
			r = common.util.array.ArrayUtils.compareLists(a.items, b.items, ZhGrammaItem.ITEM_COMPARATOR);
		}
		return r;
	}
 
}
