/*
 * Compares two Integer elements by passing them in order to CalcUtils.compareObjectInts; a
 * non-Integer element throws ClassCastException.
 */
package common.util.array;

import common.util.CalcUtils;

import java.util.Comparator;

public final class ArrayUtilsIntegerAscending implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        return CalcUtils.compareObjectInts(((Integer) o1), (Integer) o2);
    }
}
