/*
 * Exposes positions start to end of a List as an IterableClass.
 */
package common.util.array;

import java.util.List;

public final class ArrayUtilsListRangeIterable extends ArrayUtils.IterableClass {
    public final List list;

    public ArrayUtilsListRangeIterable(final int start, final int end, final List list) {
        super(start, end);
        this.list = list;
    }

    @Override
    public Object elementAt(final int index) {
        return this.list.get(index);
    }
}
