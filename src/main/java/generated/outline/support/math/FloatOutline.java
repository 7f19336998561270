package generated.outline.support.math;

/**
 * Float helpers for the tweening actions.
 */
public final class FloatOutline {

	private FloatOutline() {
	}

	/**
	 * (a - b) * scale + offset; with a the end, b the start and offset the start it tweens from the
	 * start to the end, e.g. (0, 100, 0.25, 100) gives 75.
	 */
	public static float blend(float a, float b, float scale, float offset) {
		return (a - b) * scale + offset;
	}
}
