package common.util.xpr.core;

public enum XprNodeType {
	/** function call */
	function,
	/**
	 * math operation [+- /*] on members
	 */
	mathOperation,
	/**
	 * value - constant on others.
	 */
	val;

	/**
	 * Gives the shared type only when both sides match, otherwise null.
	 */
	public static XprNodeType getResultType(XprNodeType left, XprNodeType right) {
		return left == right ? left : null;
	}
}
