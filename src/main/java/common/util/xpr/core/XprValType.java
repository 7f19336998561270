/*
 * Type tags for XprVal; getResultType returns the shared tag, else null.
 */
package common.util.xpr.core;

public enum XprValType {
	booleanType, doubleType, floatType, intType, longType, objectType;

	public static XprValType getResultType(XprValType l, XprValType r) {
		return l == r ? l : null;
	}
}
