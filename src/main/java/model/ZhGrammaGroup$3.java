package model;

public final class ZhGrammaGroup$3 implements common.util.array.ObjectsCall {

	@Override
	public boolean compare(Object t, Object u) {
		model.ZhGrammaGroup group = (ZhGrammaGroup) t;
		String fileName = (String) u;
		ZhGrammaItem item = group.findItem(ZhGrammaGroup.GrammaType.OriginalFile);
		// The OriginalFile data must equal the file name exactly. Empty data never matches.
		return item != null && !item.isDataEmpty() && item.data.equals(fileName);
	}
 
}
