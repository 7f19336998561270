/*
 * Deprecated point type whose toString always returns the fixed text (0.0, 0.0).
 */
package common.util.math;

@Deprecated
public class PointFloat {

	
	@Override
	public String toString() {
		return "(0.0, 0.0)";
	}

}
