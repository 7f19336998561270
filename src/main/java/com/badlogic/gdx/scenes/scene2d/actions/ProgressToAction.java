/*
 * Tweens a progress value from its reading at begin toward 0. It reads through progressProvider
 * and writes through progressSetter. These come from the target when it implements the interfaces,
 * or from a ProgressData handed over by link, which then takes precedence over later targets.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import app.text.StringConcatHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belraren.ProgressData;

import common.gdx.creation.ProgressProvider;
import common.gdx.creation.ProgressSetter;
import common.util.link.Link;

public class ProgressToAction extends TemporalAction implements Link {
	public float startProgress;
	public ProgressProvider progressProvider;
	public ProgressSetter progressSetter;
	public ProgressData progressData;

	@Override
	public void setTarget(Actor b) {
		this.target = b;

		if(progressData == null) {
			if (b instanceof ProgressProvider) {
				this.progressProvider = (ProgressProvider) b;
			}

			if (b instanceof ProgressSetter) {
				this.progressSetter = (ProgressSetter) b;
			}
		}
	}

	@Override public void begin () {
		// progressProvider must be set by this point, either from the target or through link.
		startProgress = progressProvider.getProgress();
	}

	@Override public void update (float percent) {
		progressSetter.setProgress(
			StringConcatHelper.lerpScale(0,startProgress,percent,startProgress)
		);
	}

	@Override
	public void link(Object object) {
		// The object must be a ProgressData; anything else fails the cast.
		ProgressData progress = (ProgressData) object;

		progressData = progress;
		progressProvider = progress;
		progressSetter = progress;
	}

	@Override public void reset () {
		super.reset();
		// Only progressData is cleared, so the last provider and setter stay until a new target or
		// link replaces them.
		progressData = null;
	}
}
