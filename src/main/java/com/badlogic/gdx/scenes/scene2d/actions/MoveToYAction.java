/*
 * Tweens an actor's y from its value at begin to endY, measured at the align point; for example,
 * Align.top moves the actor's top edge.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import app.text.StringConcatHelper;

import com.badlogic.gdx.utils.Align;

public class MoveToYAction extends TemporalAction {
	public float startY, endY;
	public int align = Align.bottomLeft;

	@Override
	public void begin () {
		startY = target.getY(align);
	}

	@Override
	public void update (float percent) {
		float y;
		if (percent == 0)
			y = startY;
		else if (percent == 1)
			y = endY;
		else
			y = StringConcatHelper.lerpScale(endY, startY, percent, startY);

		target.setY(y, align);
	}

	@Override public void reset () {
		super.reset();
		// Only align returns to bottomLeft; startY and endY keep their values until set again.
		align = Align.bottomLeft;
	}
}
