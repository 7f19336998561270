/*
 * Subclasses ArrayUtils without adding any members of its own.
 */
package common.util.array;

public class LegacyMergeSort extends ArrayUtils {
}
