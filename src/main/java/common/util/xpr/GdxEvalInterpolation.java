/*
 * Maps expression names onto libGDX Interpolation presets, one constant per preset. eval returns
 * the stored preset, so a call such as pow2 in an expression yields the object that GdxEvalAction
 * casts to Interpolation for its easing argument.
 */
package common.util.xpr;

import com.badlogic.gdx.math.Interpolation;

import common.util.xpr.core.XprEval;
import common.util.xpr.core.XprFunction;

public enum GdxEvalInterpolation implements XprEval {
	bounce(Interpolation.bounce),
	bounceIn(Interpolation.bounceIn),
	bounceOut(Interpolation.bounceOut),
	circle(Interpolation.circle),
	circleIn(Interpolation.circleIn),
	circleOut(Interpolation.circleOut),
	elastic(Interpolation.elastic),
	elasticIn(Interpolation.elasticIn),
	elasticOut(Interpolation.elasticOut),
	exp10(Interpolation.exp10),
	exp10In(Interpolation.exp10In),
	exp10Out(Interpolation.exp10Out),
	exp5(Interpolation.exp5),
	exp5In(Interpolation.exp5In),
	exp5Out(Interpolation.exp5Out),
	fade(Interpolation.fade),
	linear(Interpolation.linear),
	pow2(Interpolation.pow2),
	pow2In(Interpolation.pow2In),
	pow2Out(Interpolation.pow2Out),
	pow3(Interpolation.pow3),
	pow3In(Interpolation.pow3In),
	pow3Out(Interpolation.pow3Out),
	pow4(Interpolation.pow4),
	pow4In(Interpolation.pow4In),
	pow4Out(Interpolation.pow4Out),
	pow5(Interpolation.pow5),
	pow5In(Interpolation.pow5In),
	pow5Out(Interpolation.pow5Out),
	sine(Interpolation.sine),
	sineIn(Interpolation.sineIn),
	sineOut(Interpolation.sineOut),
	swing(Interpolation.swing),
	swingIn(Interpolation.swingIn),
	swingOut(Interpolation.swingOut),
	;

	/**
	 * The shared libGDX preset instance, returned as is by eval.
	 */
	public final Interpolation value;
	private GdxEvalInterpolation(Interpolation value) {
		this.value = value;
	}

	/**
	 * Arguments are ignored, so the result depends only on which constant was called.
	 */
	@Override
	public Object eval(XprFunction func) {
		return value;
	}

}
