package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belraren.FloatHolder;
import com.belraren.Hboolean;

import common.util.interfaces.Callable;

import java.util.List;

/**
 * Factory of the project's pooled actions: sequences, flags that chain two action queues, height,
 * alpha and color tweens. Every action comes from the Actions pool.
 */
public final class Act {

	private Act() {
	}

	public static RunnableAction run(final Runnable runnable) {
		// A null runnable gives a step that does nothing.
		return Actions.run(runnable == null ? NOTHING : runnable);
	}

	private static final Runnable NOTHING = new Runnable() {
		@Override
		public void run() {
		}
	};

	public static SequenceActionEx sequence(Action... actions) {
		SequenceActionEx sequence = Actions.action(SequenceActionEx.class);
		for (Action action : actions)
			sequence.addAction(action);
		return sequence;
	}

	/**
	 * Sequence whose steps are restarted first, so actions that already ran start from the
	 * beginning again.
	 */
	public static SequenceActionEx sequenceFS(Action... actions) {
		for (Action action : actions)
			action.restart();
		return sequence(actions);
	}

	/**
	 * Repeats the steps in order until the actor's actions are cleared.
	 */
	public static RepeatAction forever(Action... actions) {
		return Actions.forever(sequence(actions));
	}

	/**
	 * Marks a stage of a sequence in the debug log and finishes at once.
	 */
	public static Action log(final String message) {
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				Gdx.app.debug("Act", message);
			}
		});
	}

	/**
	 * A flag for setFlag, clearFlag and waitFlag, false until set.
	 */
	public static Callable.CPBooleanHolder booleanHolder() {
		return new Callable.CPBooleanHolder();
	}

	/**
	 * Sets the flag to true; a null flag is passed over.
	 */
	public static Action setFlag(final Callable.CPBooleanHolder flag) {
		return run(flag == null ? null : new Runnable() {
			@Override
			public void run() {
				flag.value = true;
			}
		});
	}

	public static Action clearFlag(final Callable.CPBooleanHolder flag) {
		return run(flag == null ? null : new Runnable() {
			@Override
			public void run() {
				flag.value = false;
			}
		});
	}

	/**
	 * Holds the sequence until the flag is true.
	 */
	public static WaitBooleanAction waitFlag(Callable.CPBooleanHolder flag) {
		WaitBooleanAction wait = Actions.action(WaitBooleanAction.class);
		wait.booleanHolder = flag;
		wait.expected = true;
		return wait;
	}

	/**
	 * Runs the action, then sets the flag to true.
	 */
	public static SequenceActionEx setFlagWhenDone(Callable.CPBooleanHolder flag, Action action) {
		return sequence(action, setFlag(flag));
	}

	public static Action setTrue(final Hboolean flag) {
		return run(new Runnable() {
			@Override
			public void run() {
				flag.setValue(true);
			}
		});
	}

	public static Action setFalse(final Hboolean flag) {
		return run(new Runnable() {
			@Override
			public void run() {
				flag.setValue(false);
			}
		});
	}

	/**
	 * Tweens the height from its value at begin to height.
	 */
	public static HeightToAction height(float height, float duration) {
		HeightToAction action = Actions.action(HeightToAction.class);
		action.setEndHeight(height);
		action.setDuration(duration);
		return action;
	}

	/**
	 * Height follows endHolder; the duration is the height change divided by speedHolder.
	 */
	public static HeightToAction3 height(FloatHolder endHolder, FloatHolder speedHolder) {
		HeightToAction3 action = Actions.action(HeightToAction3.class);
		action.endHolder = endHolder;
		action.speedHolder = speedHolder;
		// reset takes the listener off both holders again
		endHolder.addListener(action.listener);
		speedHolder.addListener(action.listener);
		return action;
	}

	public static ScaleToAction scaleTo(float scale, float duration) {
		return Actions.scaleTo(scale, scale, duration);
	}

	public static Action show(Actor actor) {
		return visible(true, actor);
	}

	public static Action visible(boolean visible, Actor actor) {
		return Actions.targeting(actor, Actions.visible(visible));
	}

	public static Action sizeTo(Actor actor, float width, float height, float duration) {
		return Actions.targeting(actor, Actions.sizeTo(width, height, duration));
	}

	public static Action alpha(float alpha, float duration, Actor actor) {
		return Actions.targeting(actor, Actions.alpha(alpha, duration));
	}

	/**
	 * The same alpha tween on every actor of the list at once.
	 */
	public static ParallelAction alpha(float alpha, float duration, Interpolation interpolation, List<? extends Actor> actors) {
		ParallelAction parallel = Actions.parallel();
		for (Actor actor : actors)
			parallel.addAction(Actions.targeting(actor, Actions.alpha(alpha, duration, interpolation)));
		return parallel;
	}

	/**
	 * Tweens the color to an RGBA8888 value, e.g. 0x23AC39FF.
	 */
	public static ActorColorAction colorTo(int rgba, float duration) {
		ActorColorAction action = Actions.action(ActorColorAction.class);
		action.endColor.set(rgba);
		action.setDuration(duration);
		return action;
	}

	public static ActorColorAction colorTo(Color color, float duration) {
		ActorColorAction action = Actions.action(ActorColorAction.class);
		action.endColor.set(color);
		action.setDuration(duration);
		return action;
	}

	/**
	 * Flashes to the color and back to the color the actor had at begin, half the duration each.
	 */
	public static ActorColorAction colorFlash(float duration, int rgba) {
		ActorColorAction action = colorTo(rgba, duration);
		action.setInterpolation(FLASH);
		return action;
	}

	/**
	 * 0 to 1 over the first half and back to 0 over the second, so a tween ends where it started.
	 */
	private static final Interpolation FLASH = new Interpolation() {
		@Override
		public float apply(float a) {
			return a < 0.5f ? a * 2 : (1 - a) * 2;
		}
	};

	/**
	 * Blinks the alpha between 0 and alpha (0 to 255) until the actions are cleared.
	 */
	public static RepeatAction blinkAlpha(float duration, int alpha) {
		return forever(Actions.alpha(0, duration), Actions.alpha(alpha / 255f, duration));
	}

	/**
	 * Goes to rgba and then to color, times times; each blink takes duration.
	 */
	public static RepeatAction colorBlink(int times, float duration, int rgba, Color color) {
		return Actions.repeat(times, sequence(colorTo(rgba, duration / 2), colorTo(color, duration / 2)));
	}

	public static RepeatAction colorBlink(int times, float duration, int rgba, int rgba2) {
		return Actions.repeat(times, sequence(colorTo(rgba, duration / 2), colorTo(rgba2, duration / 2)));
	}

	/**
	 * Jumps to fromRgba and tweens to toRgba, times times.
	 */
	public static RepeatAction colorFromTo(int times, float duration, int fromRgba, int toRgba) {
		return Actions.repeat(times, sequence(colorTo(fromRgba, 0), colorTo(toRgba, duration)));
	}
}
