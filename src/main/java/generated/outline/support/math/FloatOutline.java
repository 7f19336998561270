package generated.outline.support.math;

public final class FloatOutline {

	private FloatOutline() {
	}
}
