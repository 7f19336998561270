package model;

public final class ZhGrammaGroup$5 implements common.util.array.ObjectsCall {

	@Override
	public boolean compare(Object t, Object u) {
		ZhGrammaGroup group = (ZhGrammaGroup) t;
		String text = (String) u;
		String files = group.dataOf(ZhGrammaGroup.GrammaType.FileTopicName);
		// Substring match on the topic text. Groups without a topic never match.
		return files != null && files.contains(text);
	}
 
}
