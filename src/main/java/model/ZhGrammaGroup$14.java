package model;

public final class ZhGrammaGroup$14 implements java.util.Comparator {

	@Override
	public int compare(Object a, Object b) {
		// Orders by item description, so file name and topic do not affect order.
		return common.util.CalcUtils.compareStrings(((ZhGrammaGroup) a).describeItems(), ((ZhGrammaGroup) b).describeItems());

	}
 
}
