package model;

import common.util.array.ArrayUtils;

public final class ZhGrammaGroup$9 implements common.util.array.ObjectsCall {

	@Override
	public boolean compare(Object t, Object u) {
		ZhGrammaGroup group = (ZhGrammaGroup) t;
		String[] names = (String[]) u;
		ZhGrammaItem item = group.findItem(ZhGrammaGroup.GrammaType.FileTopicName);
		// The topic must equal one of the given names. Empty data never matches.
		return item != null && !item.isDataEmpty() && ArrayUtils.arrayContains(item.data, names);
	}
 
}
