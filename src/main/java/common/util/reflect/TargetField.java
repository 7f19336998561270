/*
 * Declares an empty class with no fields or methods.
 */
package common.util.reflect;

public class TargetField {
}
