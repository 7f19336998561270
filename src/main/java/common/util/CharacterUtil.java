/*
 * Declares an empty utility class in common.util with no fields or methods.
 */
package common.util;

public class CharacterUtil {
}
