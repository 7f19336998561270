package model;

public final class ZhGrammaGroup$13 implements common.util.array.ObjectsCall {

	@Override
	public boolean compare(Object t, Object u) {
		model.ZhGrammaGroup group = (ZhGrammaGroup) t;
		String tag = (String) u;
		for (ZhGrammaItem item : group.items) {
			// Substring match inside any non-empty DebugTag item.
			if (item.type == ZhGrammaGroup.GrammaType.DebugTag && !item.isDataEmpty() && item.data.contains(tag)) {
				return true;
			}
		}
		return false;
	}
 
}
