/*
 * Declares an empty class with no fields or methods.
 */
package common.util.xpr.core;

public class XprExample {}
