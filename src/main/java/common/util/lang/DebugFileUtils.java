/*
 * Declares a public class with no fields or methods of its own.
 */
package common.util.lang;

public class DebugFileUtils {

}
