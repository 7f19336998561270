/*
 * Progress setters and a distribution helper. Each setter stores the float for getProgress, then
 * turns it into an actor's width or colour, or forwards it to several other setters.
 */
package com.belraren;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

import common.gdx.ColorHelper;
import common.gdx.creation.ProgressProvider;
import common.gdx.creation.ProgressSetter;
import common.util.CalcUtils;

import java.util.Collection;

public interface ProgressData extends ProgressSetter, ProgressProvider {

	public static class Methods {

		public static <T extends ProgressSetter> void distributeProgress(final Collection<T> collection,
				final float min, final float max) {
			int i = 0;
			// The counter is incremented before mapping, so positions run 1 to n over the range 0
			// to n, and the first item never gets the value for 0.
			for (final T t : collection)
				t.setProgress(CalcUtils.mapFloat(++i, 0, collection.size(), min, max));
		}
		
		public static final class ProgressWidthSetter implements ProgressData {
			public float progress;

			public Actor actor;

			public float offset;

			public float width;

			@Override
			public float getProgress() {
				return this.progress;
			}

			@Override
			public void setProgress(final float f) {
				this.progress = f;
				// Maps f from 0..1 onto offset..width; actor must be assigned first.
				this.actor.setWidth(CalcUtils.mapFloat(f, 0.0f, 1.0f, this.offset, this.width));
			}
		}

		public static final class ProgressToAllSetter implements ProgressData {
			public float progress;

			public ProgressData[] data;

			@Override
			public float getProgress() {
				return this.progress;
			}

			@Override
			public void setProgress(final float f) {
				this.progress = f;
				// data must be assigned; each child receives the same f.
				for (final ProgressData progress : this.data) {
					progress.setProgress(f);
				}
			}
		}

		public static final class ProgressColorSetter implements ProgressData {
			public float progress;

			public Actor actor;

			public Color colorOne;

			public Color colorZero;

			@Override
			public float getProgress() {
				return this.progress;
			}

			@Override
			public void setProgress(final float f) {
				this.progress = f;
				ColorHelper.lerpActorColor(this.actor, this.colorZero, this.colorOne, f);
			}
		}
	}
}
