/*
 * Sizes a bar to 90 by 20 before giving it three segments, then checks that the bar keeps its
 * width while each segment gets a third of it.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.SelectionGroup;

import common.gdx.creation.HeadlessUi;

/** A fixed-size bar shares its own width among its segments. */
public class FixedSizeSelectionFillingBarTest {

	@BeforeClass
	public static void app() {
		HeadlessUi.start();
	}

	@Test
	public void segmentsShareTheWidthSetBeforehand() {
		FixedSizeSelectionFillingBar<SelectionGroup> bar = new FixedSizeSelectionFillingBar<>(SelectionGroup.class);
		bar.setSize(90, 20);
		bar.setCount(3);
		assertEquals(90, bar.getWidth(), 0);
		assertEquals(30, bar.actors[0].getWidth(), 0);
		// The third segment starts after two segments 30 wide, at x = 60.
		assertEquals(60, bar.actors[2].getX(), 0);
	}
}
