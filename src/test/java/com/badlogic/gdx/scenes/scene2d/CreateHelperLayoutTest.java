/*
 * These tests drive CreateHelper's static layout methods on plain actors and check the exact
 * positions and sizes that result. Pools are set up once, as Actor creation needs them. Each test
 * builds actors of known size, runs one placement rule, and traces the expected numbers from those
 * sizes. The rules covered are centered rows and columns, aspect-kept fitting, alignment inside
 * and beside a parent, paging into rows, and the span of a set of actors.
 */
package com.badlogic.gdx.scenes.scene2d;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.utils.PoolLv2;

/** Placement and sizing rules that screens lay their items out with. */
public class CreateHelperLayoutTest {

	@BeforeClass
	public static void pools() {
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone)
				PoolLv2.setupPools();
		}
	}

	private static Actor actor(float w, float h) {
		Actor a = new Actor();
		a.setSize(w, h);
		return a;
	}

	private static List<Actor> row(Actor... actors) {
		return new ArrayList<>(Arrays.asList(actors));
	}

	@Test
	public void rowIsCenteredInItsWidthAndOnItsLine() {
		Actor a = actor(10, 10), b = actor(20, 30), c = actor(30, 20);
		b.setScaleX(0.5f);
		// b counts with its scaled width of 10, so the row is 10 + 10 + 30 plus two gaps of 5,
		// which is 60. Centered in a width of 100 it starts at 20, putting b at 35 and c at 50.
		// Each actor is centered on y 50, so a (height 10) sits at 45 and b (height 30) at 35.
		float total = CreateHelper.layoutRowCentered(0, 50, 5, 100, row(a, b, c));
		assertEquals(10 + 10 + 30 + 2 * 5, total, 0.001f);
		assertEquals(20, a.getX(), 0.001f);
		assertEquals(35, b.getX(), 0.001f);
		assertEquals(50, c.getX(), 0.001f);
		assertEquals(45, a.getY(), 0.001f);
		assertEquals(35, b.getY(), 0.001f);
	}

	@Test
	public void columnStacksUpwardCenteredOnX() {
		Actor a = actor(10, 10), b = actor(30, 20);
		// The column is 10 + 4 + 20 = 34 tall. Centered in 54 it starts at 10, and b sits above a
		// at 10 + 10 + 4 = 24. Widths 10 and 30 centered on x 100 give 95 and 85.
		float total = CreateHelper.layoutColumnCentered(100, 0, 4, 54, row(a, b));
		assertEquals(34, total, 0.001f);
		assertEquals(10, a.getY(), 0.001f);
		assertEquals(24, b.getY(), 0.001f);
		assertEquals(95, a.getX(), 0.001f);
		assertEquals(85, b.getX(), 0.001f);
	}

	@Test
	public void fitSizeKeepsTheAspectRatio() {
		Actor wide = actor(200, 100), tall = actor(50, 100);
		// The wide actor scales by 0.25 to 50 x 25, and the tall one by 0.5 to 25 x 50, so the
		// larger side meets the limit.
		CreateHelper.fitSize(50, 50, wide);
		CreateHelper.fitSize(50, 50, tall);
		assertEquals(50, wide.getWidth(), 0.001f);
		assertEquals(25, wide.getHeight(), 0.001f);
		assertEquals(25, tall.getWidth(), 0.001f);
		assertEquals(50, tall.getHeight(), 0.001f);
	}

	@Test
	public void alignmentToAParentAndToAnActorBeside() {
		Group parent = new Group();
		parent.setBounds(1000, 1000, 100, 60);
		Actor child = actor(20, 10);
		parent.addActor(child);
		// The child is centered in the parent's 100 x 60 at (100 - 20) / 2 = 40 and (60 - 10) / 2
		// = 25. TOP_RIGHT with offsets -3 and -2 then gives 100 - 20 - 3 = 77 and 60 - 10 - 2 =
		// 48.
		CreateHelper.alignToActor(child, parent, CreateHelper.Align.CENTER, 0, 0);
		assertEquals(40, child.getX(), 0.001f);
		assertEquals(25, child.getY(), 0.001f);
		CreateHelper.alignToActor(child, parent, CreateHelper.Align.TOP_RIGHT, -3, -2);
		assertEquals(77, child.getX(), 0.001f);
		assertEquals(48, child.getY(), 0.001f);
		// an actor beside the parent is placed in the parent's own coordinates
		Actor hint = actor(20, 10);
		CreateHelper.alignToActor(hint, parent, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 0);
		// x is 1000 + (100 - 20) / 2 = 1040 and y is 1000 + 60 = 1060, so the hint's bottom
		// touches the parent's top edge.
		assertEquals(1040, hint.getX(), 0.001f);
		assertEquals(1060, hint.getY(), 0.001f);
		// a mirrored actor is drawn to the left of its x, so its x moves right by its width
		hint.setScaleX(-1);
		CreateHelper.alignInParent(hint, 0, 0, CreateHelper.Align.BOTTOM_LEFT);
		assertEquals(20, hint.getX(), 0.001f);
		assertEquals(CreateHelper.Align.OUTSIDE_CENTER_TOP, CreateHelper.Align.byName("oct"));
	}

	@Test
	public void itemsAreSplitIntoPagesOfRows() {
		List<Actor> items = row(actor(10, 10), actor(10, 10), actor(10, 10), actor(10, 10), actor(10, 10));
		// Two columns by two rows gives four items a page, so five items fill one page and put one
		// on a second.
		Group[] pages = CreateHelper.createPages(100, 100, 2, 2, 0, 5, CreateHelper.CAlign.LEFT, items);
		assertEquals(2, pages.length);
		assertEquals(4, pages[0].getChildren().size);
		assertEquals(1, pages[1].getChildren().size);
		// rows fill from the top: the first row is 15 above the second
		assertEquals(10, items.get(1).getX(), 0.001f);
		assertEquals(items.get(2).getY() + 15, items.get(0).getY(), 0.001f);
		// Item 4 opens the second page, so it lands in the same top row position as item 0.
		assertEquals(items.get(0).getY(), items.get(4).getY(), 0.001f);
	}

	@Test
	public void spanCoversFromTheFirstEdgeToTheLast() {
		Actor a = actor(10, 10), b = actor(30, 5);
		a.setPosition(50, 0);
		b.setPosition(5, 40);
		// The horizontal edges run from b's 5 to a's 60, so the width span is 55. The vertical
		// edges run from a's 0 to b's 45, so the height span is 45.
		assertEquals(55, CreateHelper.widthSpan(new Actor[] {a, b}), 0.001f);
		assertEquals(45, CreateHelper.heightSpan(new Actor[] {a, b}), 0.001f);
	}
}
