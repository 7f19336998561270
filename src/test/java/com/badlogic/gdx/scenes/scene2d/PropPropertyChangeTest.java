/*
 * These tests cover listeners from Prop that react when an actor's properties change. One copies a
 * source's size onto a target with an added margin. Others clamp an actor's width, or run a task
 * when one chosen property changes on any of several actors. Pools are set up once before any
 * actor is built. The last test shows that removing a listener by class takes only the first match
 * on each call.
 */
package com.badlogic.gdx.scenes.scene2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.utils.PoolLv2;

/** Listeners that keep one actor's size, limits or reactions tied to another actor's changes. */
public class PropPropertyChangeTest {

	@BeforeClass
	public static void pools() {
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone)
				PoolLv2.setupPools();
		}
	}

	private static CImage image(float w, float h) {
		CImage image = new CImage();
		image.setSize(w, h);
		return image;
	}

	@Test
	public void copiedSizeFollowsTheSourceUntilEitherSideDropsIt() {
		CImage source = image(10, 20), target = image(0, 0);
		// The target takes the source size plus 5 in width and 1 in height as soon as the copy is
		// made: 10 + 5 = 15 and 20 + 1 = 21.
		Prop.CopySizeTo copy = (Prop.CopySizeTo) Prop.copySizeToListener(source, target, 5, 1);
		assertEquals(15, target.getWidth(), 0.001f);
		assertEquals(21, target.getHeight(), 0.001f);
		source.setSize(30, 40);
		assertEquals(35, target.getWidth(), 0.001f);
		assertEquals(41, target.getHeight(), 0.001f);
		// dropping the half that sits on the target takes the copy off the source too
		target.removeListener(copy.deleteListener);
		// After that removal the source holds no CopySizeTo, so later source changes leave the
		// target at 35.
		assertNull(Prop.findListenerByClass(source, Prop.CopySizeTo.class));
		source.setSize(1, 1);
		assertEquals(35, target.getWidth(), 0.001f);
	}

	@Test
	public void minimumAndMaximumWidthAreKept() {
		CImage image = image(100, 10);
		image.addListener(Prop.limitMinWidth(50));
		image.addListener(Prop.limitMaxWidth(80));
		// 20 is below the minimum and is raised to 50. Then 200 is cut to the maximum of 80, while
		// 60 lies within the limits and stays.
		image.setSize(20, 10);
		assertEquals(50, image.getWidth(), 0.001f);
		image.setWidth(200);
		assertEquals(80, image.getWidth(), 0.001f);
		image.setWidth(60);
		assertEquals(60, image.getWidth(), 0.001f);
	}

	@Test
	public void runnableRunsOnlyForItsPropertyOnEveryActor() {
		final AtomicInteger moved = new AtomicInteger();
		CImage a = image(1, 1), b = image(1, 1);
		// One runnable watches position changes on both a and b. The two moves count, and a's size
		// change does not, giving 2.
		Prop.OnPropertyChangeRunnable.obtain(Prop.PropertyType.Pos, new Runnable() {
			@Override
			public void run() {
				moved.incrementAndGet();
			}
		}, a, b);
		a.setPosition(3, 4);
		b.setPosition(5, 6);
		a.setSize(9, 9);
		assertEquals(2, moved.get());
	}

	@Test
	public void removingByClassTakesOnlyTheFirstOfThatClass() {
		CImage image = image(10, 10);
		ActorPropertyChange first = Prop.limitMinWidth(50), second = Prop.limitMinWidth(70);
		image.addListener(first);
		image.addListener(second);
		// Only the limit of 50 is removed, so the limit of 70 still raises a width of 20 to 70.
		// The next call removes that one too, and a third finds none and returns false.
		assertEquals(true, image.removeListener(first.getClass()));
		assertNotNull(Prop.findListenerByClass(image, first.getClass()));
		image.setWidth(20);
		assertEquals(70, image.getWidth(), 0.001f);
		assertEquals(true, image.removeListener(first.getClass()));
		assertFalse(image.removeListener(first.getClass()));
	}
}
