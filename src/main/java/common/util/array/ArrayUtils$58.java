package common.util.array;

import common.util.CalcUtils;

import java.util.Comparator;

public final class ArrayUtils$58 implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        // Same ascending Integer ordering as ArrayUtils$17.
        return CalcUtils.compareObjectInts(((Integer) o1), (Integer) o2);
    }
}
