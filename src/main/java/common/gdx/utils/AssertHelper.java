/*
 * Declares the AssertHelper class, which has no fields or methods.
 */
package common.gdx.utils;

public class AssertHelper {
}
