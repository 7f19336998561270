package common.util.xpr;

import com.badlogic.gdx.math.Interpolation;

import common.util.xpr.core.XprEval;
import common.util.xpr.core.XprFunction;

/**
 * Maps expression names to fixed Interpolation instances that are set once at construction.
 */
public enum GdxEvalInterpolation implements XprEval {
	bounce(Interpolation.I),
	bounceIn(Interpolation.J),
	bounceOut(Interpolation.K),
	circle(Interpolation.z),
	circleIn(Interpolation.A),
	circleOut(Interpolation.B),
	elastic(Interpolation.C),
	elasticIn(Interpolation.D),
	elasticOut(Interpolation.E),
	exp10(Interpolation.t),
	exp10In(Interpolation.u),
	exp10Out(Interpolation.v),
	exp5(Interpolation.w),
	exp5In(Interpolation.x),
	exp5Out(Interpolation.y),
	fade(Interpolation.c),
	linear(Interpolation.a_5),
	pow2(Interpolation.d),
	pow2In(Interpolation.e),
	pow2Out(Interpolation.f),
	pow3(Interpolation.h),
	pow3In(Interpolation.i),
	pow3Out(Interpolation.j),
	pow4(Interpolation.k),
	pow4In(Interpolation.l),
	pow4Out(Interpolation.m),
	pow5(Interpolation.n),
	pow5In(Interpolation.o),
	pow5Out(Interpolation.p),
	sine(Interpolation.q),
	sineIn(Interpolation.r),
	sineOut(Interpolation.s),
	swing(Interpolation.F),
	swingIn(Interpolation.G),
	swingOut(Interpolation.H),
	;

	public final Interpolation value;
	private GdxEvalInterpolation(Interpolation value) {
		this.value = value;
	}

	@Override
	public Object eval(XprFunction func) {
		return value;
	}

}
