/*
 * Orders elements by where their string key, taken from keyGetter, appears in the order list.
 */
package common.util.array;

import common.util.CalcUtils;
import common.util.interfaces.Callable;

import java.util.Comparator;
import java.util.List;

public final class ArrayUtilsKeyOrderComparator implements Comparator {
    public Callable.CRP keyGetter;
    public List order;

    @Override
    public int compare(final Object o1, final Object o2) {
        final String key1 = (String) keyGetter.call(o1);
        final String key2 = (String) keyGetter.call(o2);
        final int x = ArrayUtils.indexOfEqual(key1, this.order);
        final int y = ArrayUtils.indexOfEqual(key2, this.order);
        return CalcUtils.compareInts(x, y);
    }
}
