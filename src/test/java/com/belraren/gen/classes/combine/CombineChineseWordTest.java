/*
 * Checks how CombineChineseWord follows its EnumHolder of CombineBottomSymbolMode. A wrong pick
 * takes its click listener off for a while, and ticks put it back; a correct placement disables
 * the word and keeps the listener off. Layouts are registered within the test and cleared after
 * each test.
 */
package com.belraren.gen.classes.combine;

import static common.gdx.creation.HeadlessUi.actor;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.EnumHolder;
import com.belraren.gen.classes.combine.CombineWordsActionModel.CombineBottomSymbolMode;
import com.belraren.model.DictionaryWord;

import common.gdx.creation.HeadlessUi;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/** A bottom word of the combine-sentence exercise follows its mode holder. */
public class CombineChineseWordTest {
	@After
	public void tearDown() {
		HeadlessUi.clearLayouts();
	}

	private static boolean listening(CombineChineseWord word) {
		// Listening means the button adapter's click listener is among the word's listeners,
		// compared by identity (the true flag).
		return word.getListeners().contains(word.buttonUiAdapter.clickListener, true);
	}

	@Test
	public void wrongPickFlickersThenListensAgainAndPlacedWordIsDisabled() {
		// A minimal layout: the root plus the unpressed, pinyin and text children the word binds.
		HeadlessUi.layout(CombineChineseWord.class, actor(0, -1, "CombineChineseWord", "CombineChineseWord", null),
				actor(1, -1, "unpressed", "CGroup", null), actor(2, -1, "pinyin", "CLabel", null),
				actor(3, -1, "text", "CLabel", null));
		DictionaryWord you = new DictionaryWord();
		you.Key = "你";
		you.tonePinyin = "nǐ";
		CombineChineseWord word = PoolLv2.get(CombineChineseWord.class);
		word.link(you);
		EnumHolder<CombineBottomSymbolMode> mode = new EnumHolder<>(CombineBottomSymbolMode.initial_show);
		word.set(mode);
		Assert.assertTrue(listening(word));

		mode.setValue(CombineBottomSymbolMode.select_wrong);
		Assert.assertFalse(listening(word));
		// Thirty ticks of 0.1 s, three seconds in all, bring the listener back, and the word is
		// still enabled.
		for (int i = 0; i < 30; i++) word.act(0.1f);
		Assert.assertTrue(listening(word));
		Assert.assertFalse(UiHelper.isDisabled(word));

		mode.setValue(CombineBottomSymbolMode.hide_correct);
		// A correctly placed word is disabled and does not listen for clicks.
		Assert.assertTrue(UiHelper.isDisabled(word));
		Assert.assertFalse(listening(word));
	}
}
