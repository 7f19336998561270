package model;

import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;

import model.ZhGrammaGroup.GrammaType;

/**
 * Accepts only items of type GrammaText, TopicName or Structure; the index is ignored and the type
 * array is rebuilt per call.
 */
public final class TextTopicStructureFilter implements EachElementAction<ZhGrammaItem> {
	
	@Override
	public boolean run(ZhGrammaItem t, int index) {
		return ArrayUtils.arrayContains(t.type, new GrammaType[]{GrammaType.GrammaText, GrammaType.TopicName,
				GrammaType.Structure});
	}
}
