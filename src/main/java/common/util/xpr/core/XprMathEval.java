/*
 * Math constants and functions, dispatched on the constant's ordinal.
 */
package common.util.xpr.core;

public enum XprMathEval implements XprEval {
	e, cos, pi, random, sin, sqrt, round, min, max;

	@Override
	public Object eval(XprFunction function) {
		// Cases depend on declaration order: e=0, cos=1, pi=2, random=3, sin=4, sqrt=5, round=6,
		// min=7, max=8.
		switch (ordinal()) {
			case 0:
				return function.setDouble(Math.E);
			case 2:
				return function.setDouble(Math.PI);
			default:
				break;
		}

		// fetch at first argument.
		int argCount = function.args.size;
		// Each case below reads at least one argument.
		double arg0 = function.getDouble(0);

		switch (ordinal()) {
			case 1:
				return function.setDouble(Math.cos(arg0));
			// case 2: see switch statement above.
			case 3:
				// With two arguments the result lies between them, e.g. random(2,6) gives 2 + r*4.
				if (argCount > 1)
					return function.setDouble(arg0 + Math.random() * (function.getDouble(1) - arg0));
				return function.setDouble(Math.random() * arg0);
			case 4:
				return function.setDouble(Math.sin(arg0));
			case 5:
				return function.setDouble(Math.sqrt(arg0));
			case 6:
				break;
			case 7:
				// Returns a boxed Double, not the function, so XprFunction.evaluate stores it as
				// objectValue.
				return Math.min(function.getDouble(0), function.getDouble(1));
			case 8:
				return Math.max(function.getDouble(0), function.getDouble(1));
			default:
				return function.setDouble(0);
		}

		return (double) Math.round(arg0);
	}

}
