/*
 * Builds a cell from three headless actor descriptors, binds it to an enum holder, then changes
 * the holder's mode and checks which children are visible. The visibility checks come straight
 * after each setValue with no frames played, so the cell follows the holder's changes at once.
 */
package com.belraren.gen.classes.smallSymbols;

import static common.gdx.creation.HeadlessUi.actor;

import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.EnumHolder;
import com.belraren.gen.classes.combine.CombineWordsActionModel.CombineTopSymbolMode;

import common.gdx.creation.Create;
import common.gdx.creation.HeadlessUi;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

/** A top cell of the combine-sentence exercise follows its slot's mode. */
public class ReadingSymbolAndPinyinSetWordTest {
	@Test
	public void slotModeHidesOrShowsTheCharacterAndCursor() {
		HeadlessUi.start();
		// The cell comes from the pool, so its children are added here by createUiFromList before
		// set() binds it.
		ReadingSymbolAndPinyinSetWord cell = PoolLv2.get(ReadingSymbolAndPinyinSetWord.class);
		Create.createUiFromList(cell, new ArrayList<>(Arrays.asList(
				actor(0, -1, "character", "CLabel", null),
				actor(1, -1, "pinyinToneImage", "CImage", null),
				actor(2, -1, "cursor", "CImage", null))));
		// The holder starts in initial_normal, so each later setValue is a real change of mode.
		EnumHolder<CombineTopSymbolMode> slot = new EnumHolder<>(CombineTopSymbolMode.initial_normal);
		cell.set(slot);
		// awaited word: hidden, with the cursor
		slot.setValue(CombineTopSymbolMode.initial_hide_selected);
		Assert.assertFalse(cell.find("character").isVisible());
		Assert.assertTrue(cell.find("cursor").isVisible());
		// later hidden word: hidden, no cursor
		slot.setValue(CombineTopSymbolMode.initial_hide);
		Assert.assertFalse(cell.find("character").isVisible());
		Assert.assertFalse(cell.find("cursor").isVisible());
		// the right word was picked: shown
		slot.setValue(CombineTopSymbolMode.select_correct);
		Assert.assertTrue(cell.find("character").isVisible());
		Assert.assertTrue(cell.find("pinyinToneImage").isVisible());
	}
}
