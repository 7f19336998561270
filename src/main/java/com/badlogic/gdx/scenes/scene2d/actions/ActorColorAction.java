/*
 * Tweens an actor's colour from its value at begin to endColor over a TemporalAction's duration,
 * and writes the blended colour back to the actor on every update.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import app.text.StringConcatHelper;

import com.badlogic.gdx.graphics.Color;

public class ActorColorAction extends TemporalAction {
	public float startR;
	public float startG;
	public float startB;
	public float startA;
	public Color color;
	public final Color endColor = new Color();

	@Override public void begin () {
		// Without an explicit colour, the actor's own Color object is used and changed in place.
		if (this.color == null)  this.color = target.getColor();
		Color color = this.color;
		startR = color.r;
		startG = color.g;
		startB = color.b;
		startA = color.a;
	}

	@Override public void update (float percent) {
		// Percent 0 and 1 copy the stored ends directly, so the last frame equals endColor
		// exactly.
		if (percent == 0)
			color.set(startR, startG, startB, startA);
		else if (percent == 1)
			color.set(endColor);
		else {
			float r = StringConcatHelper.lerpScale(endColor.r, startR, percent, startR);
			float g = StringConcatHelper.lerpScale(endColor.g, startG, percent, startG);
			float b = StringConcatHelper.lerpScale(endColor.b, startB, percent, startB);
			float a = StringConcatHelper.lerpScale(endColor.a, startA, percent, startA);
			color.set(r, g, b, a);
		}
		target.setColor(color);
	}

	@Override public void reset () {
		super.reset();
		// Clearing color makes the next begin pick up the new target's colour; endColor is kept.
		color = null;
	}
}
