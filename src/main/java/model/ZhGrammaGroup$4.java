package model;

public final class ZhGrammaGroup$4 implements common.util.array.ObjectsCall {

	@Override
	public boolean compare(Object t, Object u) {
		model.ZhGrammaGroup group = (ZhGrammaGroup) t;
		String text = (String) u;
		String symbol = group.dataOf(ZhGrammaGroup.GrammaType.GrammaSymbol);
		// Substring match on the raw symbol, before any expansion.
		return symbol != null && symbol.contains(text);

	}
 
}
