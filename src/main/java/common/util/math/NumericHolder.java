/*
 * Exposes a single int value through getValue for any implementing type.
 */
package common.util.math;

public interface NumericHolder {
	public int getValue();
}
