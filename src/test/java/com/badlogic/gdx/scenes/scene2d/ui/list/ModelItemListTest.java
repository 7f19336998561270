/*
 * Builds ModelItemList actors from one-line layout descriptions in a headless UI and links them to
 * models. pairedList declares two item classes in uiClass, and link2 makes one item per model. A
 * model whose class no item accepts must throw. A third case names a factory class in uiClass and
 * checks that the list reports Sentence as linkable.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import static common.gdx.creation.HeadlessUi.actor;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.classes.ButtonGroup;
import com.belraren.gen.classes.ExerciseSymbol;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.creation.HeadlessUi;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

/** A list's layout gives uiClass=A,B: each model gets the item class whose model type is its class. */
public class ModelItemListTest {

	private static ModelItemList<?> pairedList() {
		return HeadlessUi.build(actor(0, -1, "list", "ModelItemList",
				"uiClass=com.belraren.gen.classes.ExerciseSymbol,com.belraren.gen.classes.ButtonGroup")).find("list");
	}

	@Test
	public void uiClassPairsMakeOneLinkedItemPerModelByItsClass() {
		DictionaryWord word = new DictionaryWord();
		word.Key = "你";
		// The list passed in holds a DictionaryWord and a String, and the items come back in the
		// same order.
		ArrayList<LinkModelGroup> items = pairedList().link2(new ArrayList<Object>(Arrays.asList(word, "button")));
		Assert.assertEquals(2, items.size());
		Assert.assertEquals(ExerciseSymbol.class, items.get(0).getClass());
		Assert.assertSame(word, items.get(0).getModel());
		Assert.assertEquals(ButtonGroup.class, items.get(1).getClass());
		Assert.assertEquals("button", items.get(1).getModel());
	}

	@Test
	public void modelWithoutAPairedItemClassFails() {
		try {
			pairedList().link2(Integer.valueOf(3));
			Assert.fail();
		} catch (RuntimeException e) {
			// The failure may be thrown directly or wrapped, so either the exception or its cause
			// must name Integer; otherwise the message is shown.
			Assert.assertTrue(String.valueOf(e.getMessage()), String.valueOf(e).contains("Integer")
					|| String.valueOf(e.getCause()).contains("Integer"));
		}
	}

	@Test
	public void listWithAModelToViewCallbackCanLinkTheModelClassItMaps() {
		ModelItemList<?> list = HeadlessUi.build(actor(0, -1, "list", "ModelItemList",
				"uiClass=com.belraren.factories.ReadingScreenUiFactory")).find("list");
		Assert.assertTrue(list.canBeLinked(Sentence.class));
	}
}
