/*
 * Builds a paged ModelItemList of eight ButtonGroup items and drives its PageScrollPane's flick
 * listener directly with hand-made events. One case pans sideways and checks that the content has
 * not moved on x. The other blocks page 0, flings, and checks that the current page stays 0.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import static common.gdx.creation.HeadlessUi.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belraren.gen.classes.ButtonGroup;

import common.gdx.creation.HeadlessUi;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

/** The reading pages' list scrolls up and down: a sideways drag leaves the pages in place. */
public class PageScrollSidewaysTest {

	@Test
	public void sidewaysDragDoesNotMoveTheVerticalPages() {
		ModelItemList<?> pages = HeadlessUi.build(actor(0, -1, "scroll", "ModelItemList", "pageScroll=true")).find("scroll");
		pages.setSize(480, 100);
		pages.link(ButtonGroup.class, new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8")));
		PageScrollPane pane = pages.getScrollPane();
		pane.layout();
		// A pan of −300 on x and 0 on y. No frame runs, so the visual scroll and widget position
		// are updated by hand afterwards.
		pane.flickScrollListener.pan(new InputEvent(), 0, 0, -300, 0);
		pane.updateVisualScroll();
		pane.updateWidgetPosition();
		Assert.assertEquals(0, pane.getWidget().getX(), 0);
	}

	@Test
	public void aFlingForwardStopsAtTheBlockingPage() {
		ModelItemList<?> pages = HeadlessUi.build(actor(0, -1, "scroll", "ModelItemList", "pageScroll=true")).find("scroll");
		pages.setSize(480, 100);
		pages.link(ButtonGroup.class, new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8")));
		// Each item is made as large as the pane before reAlignActors places the items again.
		for (Actor a : pages.getItems()) a.setSize(480, 100);
		pages.reAlignActors();
		PageScrollPane pane = pages.getScrollPane();
		pane.layout();
		pages.setBlockingPage(0);
		// A fling of 1000 on y while setBlockingPage(0) holds the pane at the first page.
		pane.flickScrollListener.fling(new InputEvent(), 0, 1000, 0);
		Assert.assertEquals(0, pane.currentPage);
	}
}
