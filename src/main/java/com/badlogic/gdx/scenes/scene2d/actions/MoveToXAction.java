/*
 * Tweens an actor's x from its value at begin to endX, measured at the align point; for example,
 * Align.center moves the actor's centre.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import app.text.StringConcatHelper;

import com.badlogic.gdx.utils.Align;

public class MoveToXAction extends TemporalAction {
	public float startX, endX;
	public int align = Align.bottomLeft;

	@Override
	public void begin () {
		startX = target.getX(align);
	}

	@Override
	public void update (float percent) {
		float x;
		if (percent == 0)
			x = startX;
		else if (percent == 1)
			x = endX;
		else
			x = StringConcatHelper.lerpScale(endX, startX, percent, startX);

		target.setX(x, align);
	}

	@Override public void reset () {
		super.reset();
		// Only align returns to bottomLeft; startX and endX keep their values until set again.
		align = Align.bottomLeft;
	}
}
