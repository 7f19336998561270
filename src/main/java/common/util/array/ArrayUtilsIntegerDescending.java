package common.util.array;

import common.util.CalcUtils;

import java.util.Comparator;

public final class ArrayUtilsIntegerDescending implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        // The arguments are swapped relative to ArrayUtilsIntegerAscending, which gives descending order.
        return CalcUtils.compareObjectInts(((Integer) o2), (Integer) o1);
    }
}
