package model;

public final class ZhGrammaGroup$18 implements common.util.array.EachElementAction {

	@Override
	public boolean run(Object t, int idx) {
		model.ZhGrammaGroup group = (ZhGrammaGroup) t;
		ZhGrammaItem item = group.findItem(ZhGrammaGroup.GrammaType.EnableStatus);
		if (item != null) {
			// Only "true", ignoring case, enables a group. A missing item disables it.
			return Boolean.valueOf(item.data);
		} else {
			return false;
		}
	}
 
}
