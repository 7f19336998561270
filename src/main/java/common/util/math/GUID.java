/*
 * Holds a 62-symbol alphabet of digits, uppercase letters and lowercase letters.
 */
package common.util.math;

public class GUID {
	private static final char[] SYMBOLS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
}
