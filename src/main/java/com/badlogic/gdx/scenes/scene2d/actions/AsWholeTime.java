/*
 * Wraps a TemporalAction's own interpolation. On its first call it rescales that action's duration
 * from the alpha it is given, then passes alpha through to the wrapped curve, or returns alpha
 * unchanged if there is none.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;

import common.util.CalcUtils;
import common.util.lang.LangHelper;

public class AsWholeTime extends Interpolation {
	public TemporalAction action;
	public Interpolation delegate;
	public boolean updating = false;

	public AsWholeTime(TemporalAction action) {
		this.action = action;
		// The delegate is captured at construction, so wrap must be called after the action's
		// interpolation is set.
		this.delegate = action.getInterpolation();
	}

	public static TemporalAction wrap(TemporalAction a) {
		a.setInterpolation(new AsWholeTime(a));
		return a;
	}

	@Override
	public float apply(float a) {

		if(!updating) {
			LangHelper.validate(!updating);
			// This flag is never cleared, so the rescaling happens only once per wrapper.
			updating = true;

			float an = this.action.getDuration();
			if(an != 0) {
				an = CalcUtils.mapFloat(an, 0f, 1f, a, 1f);

				if(an <= 0f) {
					// have done as whole time
					this.action.setTime(this.action.getDuration());
				} else {
					this.action.setDuration(an);
				}

			}
		}

		return delegate != null ? delegate.apply(a) : a;
	}
}
