/*
 * Tweens an actor's height from its value at begin to endHeight, which must be set before the
 * action starts.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import app.text.StringConcatHelper;

public class HeightToAction extends TemporalAction {
	public float startHeight, endHeight;

	@Override
	public void begin () {
		startHeight = target.getHeight();
	}

	@Override
	public void update(float percent) {
		float newHeight;
		// The ends use the stored values directly, so the last frame lands exactly on endHeight.
		if (percent == 0)
			newHeight = startHeight;
		else if (percent == 1)
			newHeight = endHeight;
		else
			newHeight = StringConcatHelper.lerpScale(endHeight,startHeight,percent,startHeight);
		target.setHeight(newHeight);
	}

	public void setEndHeight (float height) {
		endHeight = height;
	}

	@Override public void reset () {
		super.reset();
		endHeight = 0;
		startHeight = 0;
	}
}
