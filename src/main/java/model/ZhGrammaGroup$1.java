package model;

import com.belraren.gen.enums.GrammaCategory;

public final class ZhGrammaGroup$1 implements common.util.array.ObjectsCall {

	@Override
	public boolean compare(Object t, Object u) {
		model.ZhGrammaGroup group = (ZhGrammaGroup) t;
		GrammaCategory category = (GrammaCategory) u;
		// Enum names use underscores where the stored category text has spaces. Any Category item
		// may match.
		String cat = category.name().replace('_', ' ');
		for (ZhGrammaItem item : group.items) {
			if (item.type == ZhGrammaGroup.GrammaType.Category && cat.equals(item.data)) {
				return true;
			}
		}
		return false;
	}
 
}
