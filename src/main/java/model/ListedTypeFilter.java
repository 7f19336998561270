/*
 * Accepts items whose type is one of the nine listed types; ExampleS, ExampleEx, DebugTag,
 * EditTime and OriginalFile are not among them.
 */
package model;

import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;

import model.ZhGrammaGroup.GrammaType;

public final class ListedTypeFilter implements EachElementAction<ZhGrammaItem> {
	@Override
	public boolean run(ZhGrammaItem t, int index) {
		return ArrayUtils.arrayContains(t.type, new GrammaType[]{GrammaType.Example, GrammaType.Category,
				GrammaType.HiddenNote, GrammaType.GrammaText, GrammaType.FileTopicName, GrammaType.TopicName,
				GrammaType.GrammaSymbol, GrammaType.EditedStatus, GrammaType.Structure});
	}
}
