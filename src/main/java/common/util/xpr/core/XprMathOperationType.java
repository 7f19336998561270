/*
 * Binary operators with their source character and binding priority, applied in float arithmetic.
 */
package common.util.xpr.core;

public enum XprMathOperationType {
	/**
	 * Higher priority is folded first by the parser, so 2*7%3 becomes mul(2,mod(7,3)) and yields
	 * 2.
	 */
	div('/', 1), mod('%', 2), mul('*', 1), pow('^', 3), sum('+', 0), sub('-', 0);

	public final char chr;
	public final int priority;

	XprMathOperationType(char chr, int priority) {
		this.chr = chr;
		this.priority = priority;
	}

	public static XprMathOperationType resolve(char chr) {
		for (XprMathOperationType e : XprMathOperationType.values()) {
			if (e.chr == chr)
				return e;
		}

		return null;
	}

	public float eval(float x, float y) {
		// Cases follow declaration order.
		switch (ordinal()) {
			case 0:
				return x / y;
			case 1:
				return x % y;
			case 2:
				return x * y;
			case 3:
				return (float) Math.pow(x, y);
			case 4:
				return x + y;
			case 5:
				return x - y;
			default:
				break;
		}

		/* unexpected */
		return Float.NaN;
	}

}
