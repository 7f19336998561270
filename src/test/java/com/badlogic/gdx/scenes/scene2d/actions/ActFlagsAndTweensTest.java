/*
 * Runs project actions on bare actors by calling act with chosen frame times, then checks their
 * effects frame by frame. The count helper wraps an AtomicInteger in a Runnable so run actions can
 * be counted. The act helper advances several actors in lockstep, so two action queues see the
 * same frames.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belraren.FloatHolder;
import com.belraren.Hboolean;

import common.util.interfaces.Callable;

/** The project's actions: flags that join two action queues, height and color tweens. */
public class ActFlagsAndTweensTest {

	private static Runnable count(final AtomicInteger counter) {
		return new Runnable() {
			@Override
			public void run() {
				counter.incrementAndGet();
			}
		};
	}

	/**
	 * Each frame acts every given actor in argument order, so the panel's queue is updated before
	 * the banner's within one frame.
	 */
	private static void act(float delta, int frames, Actor... actors) {
		for (int i = 0; i < frames; i++)
			for (Actor a : actors)
				a.act(delta);
	}

	@Test
	public void aFlagSetWhenOneQueueEndsReleasesTheOther() {
		Actor panel = new Actor(), banner = new Actor();
		Callable.CPBooleanHolder done = Act.booleanHolder();
		AtomicInteger after = new AtomicInteger();
		Hboolean ready = new Hboolean(false);
		panel.addAction(Act.setFlagWhenDone(done, Actions.delay(1)));
		banner.addAction(Act.sequence(Act.waitFlag(done), Act.run(count(after)), Act.setTrue(ready)));
		// After two frames of 0.6 s the one-second delay has passed, yet the flag is not set and
		// the banner's run step has not fired.
		act(0.6f, 2, panel, banner);
		assertFalse(done.value);
		assertEquals(0, after.get());
		// each step of a sequence starts on the next frame
		act(0.6f, 1, panel, banner);
		assertTrue(done.value);
		// Three zero-length frames carry the banner through waitFlag, run and setTrue; after them
		// the sequence is finished and removed from the actor.
		act(0, 3, panel, banner);
		assertEquals(1, after.get());
		assertTrue(ready.isTrue());
		assertEquals(0, banner.getActions().size);
		// clearFlag resets the shared holder within a single frame on its own queue.
		banner.addAction(Act.clearFlag(done));
		banner.act(0);
		assertFalse(done.value);
	}

	@Test
	public void heightTweensFromItsValueAtBegin() {
		Actor actor = new Actor();
		actor.setHeight(100);
		// The tween records the height at its start, 100, so half of the one second gives 100 +
		// (200 − 100) × 0.5 = 150.
		actor.addAction(Act.height(200, 1));
		actor.act(0.5f);
		assertEquals(150, actor.getHeight(), 0.01f);
		actor.act(0.5f);
		assertEquals(200, actor.getHeight(), 0.01f);
	}

	@Test
	public void heightFollowsItsHolders() {
		FloatHolder end = new FloatHolder(), speed = new FloatHolder();
		end.setValue(200f);
		speed.setValue(100f);
		Actor actor = new Actor();
		// With holders, the duration is distance over speed: a new actor's height is 0, so (200 −
		// 0) / 100 = 2 seconds.
		HeightToAction3 action = Act.height(end, speed);
		actor.addAction(action);
		assertEquals(2, action.getDuration(), 0.001f);
		// the panel sizes change while the animation waits to start: the tween takes the new end
		// height and the new speed
		end.setValue(100f);
		speed.setValue(200f);
		// At begin the holders are read again: (100 − 0) / 200 = 0.5 s, so this single half-second
		// frame ends the tween and the action is removed.
		actor.act(0.5f);
		assertEquals(100, actor.getHeight(), 0.01f);
		assertEquals(0, actor.getActions().size);
	}

	@Test
	public void colorFlashReturnsToTheStartColor() {
		Actor actor = new Actor();
		// The flash reaches its color halfway through the one second, then returns to the actor's
		// starting color, which is white for a new actor.
		actor.addAction(Act.colorFlash(1, 0xFF0000FF));
		actor.act(0.5f);
		assertEquals(Color.RED, actor.getColor());
		actor.act(0.5f);
		assertEquals(Color.WHITE, actor.getColor());
	}

	@Test
	public void colorBlinkEndsOnTheSecondColorAfterEachRound() {
		Actor actor = new Actor();
		// Each of the two one-second rounds passes the first color at its middle and ends on
		// Color.BLUE. The action stays queued until the second round ends.
		actor.addAction(Act.colorBlink(2, 1, 0xFF0000FF, Color.BLUE));
		actor.act(0.5f);
		assertEquals(Color.RED, actor.getColor());
		actor.act(0.5f);
		assertEquals(Color.BLUE, actor.getColor());
		assertEquals(1, actor.getActions().size);
		actor.act(0.5f);
		actor.act(0.5f);
		assertEquals(Color.BLUE, actor.getColor());
		assertEquals(0, actor.getActions().size);
	}

	@Test
	public void sequenceFSRunsStepsThatAlreadyRanAgain() {
		AtomicInteger runs = new AtomicInteger();
		Action step = Act.run(count(runs));
		// A run action fires its Runnable once; acting it again does not run it a second time.
		step.act(0);
		step.act(0);
		assertEquals(1, runs.get());
		// Wrapped in sequenceFS, the already finished step runs once more.
		Act.sequenceFS(step).act(0);
		assertEquals(2, runs.get());
	}
}
