package com.belraren.gen.classes.grammaZh;

import common.gdx.creation.HeadlessUi;

import model.ZhGrammaGroup.GrammaType;
import model.ZhGrammaItem;

import org.junit.Assert;
import org.junit.Test;

/** The grammar list picks each item's view from the item's type (by the type's ordinal). */
public class ZhGrammaItemUiFactoryTest {

	private static Object viewFor(GrammaType type) {
		ZhGrammaItem item = new ZhGrammaItem();
		item.type = type;
		return new ZhGrammaItemUiFactory().call(item);
	}

	@Test
	public void grammarItemTypesGetTheirViews() {
		HeadlessUi.start();
		for (GrammaType example : new GrammaType[] {GrammaType.Example, GrammaType.ExampleS, GrammaType.ExampleEx})
			Assert.assertEquals(GrammaZhSentenceZh.class, viewFor(example));
		Assert.assertEquals(GrammaTextStructureZh.class, viewFor(GrammaType.Structure));
		Assert.assertEquals(GrammaTextSentenceZh.class, viewFor(GrammaType.GrammaText));
		Assert.assertEquals(GrammaTextTopicZh.class, viewFor(GrammaType.TopicName));
		Assert.assertEquals(GrammaTextTopicZh.class, viewFor(null));
		// off the desktop an unlisted type falls back to the sentence view
		Assert.assertEquals(GrammaZhSentenceZh.class, viewFor(GrammaType.DebugTag));
	}
}
