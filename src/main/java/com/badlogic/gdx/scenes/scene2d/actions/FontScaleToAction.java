/*
 * Shrinks a Label's font scale from its value at begin toward zero; the target must be a Label,
 * because begin and update cast it.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import app.text.StringConcatHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FontScaleToAction extends TemporalAction {
	public float startScaleX, startScaleY;

	@Override
	public void setActor (Actor actor) {
		super.setActor(actor);
	}

	@Override public void begin () {
		startScaleX = ((Label)target).getFontScaleX();
		startScaleY = ((Label)target).getFontScaleY();
	}

	/**
	 * Y moves linearly to 0, so a start of 2 at percent 0.25 gives 1.5; X uses lerpScale with the
	 * same end and start.
	 */
	@Override public void update (float percent) {
		((Label)target).setFontScale(
			
		StringConcatHelper.lerpScale(
			0,
			startScaleX, percent,
			startScaleX
		)
		,
		(0 - startScaleY) * percent + startScaleY
		);
	}
}
