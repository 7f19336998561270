/*
 * Comparator that casts both arguments to Integer and orders them with
 * CalcUtils.compareObjectInts.
 */
package common.util.array;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * An argument that is not an Integer fails the cast with ClassCastException.
 */
public final class ArrayUtilsOtherIntegerAscending implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        // Same ascending Integer ordering as ArrayUtilsIntegerAscending.
        return CalcUtils.compareObjectInts(((Integer) o1), (Integer) o2);
    }
}
