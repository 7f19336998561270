/*
 * Moves an actor's origin from its value at begin toward (0, 0); for example, an origin y of 10 at
 * percent 0.5 becomes 5.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import app.text.StringConcatHelper;

public class OriginToAction extends TemporalAction {
	public float startOriginX, startOriginY;

	@Override public void begin () {
		startOriginX = target.getOriginX();
		startOriginY = target.getOriginY();
	}

	@Override public void update (float percent) {
		target.setOrigin(
			StringConcatHelper.lerpScale(0, startOriginX, percent, startOriginX),
			(0 - startOriginY) * percent + startOriginY
			);
	}
}
