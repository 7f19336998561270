/*
 * Walks an ArrayUtils.IterableClass starting at end.
 */
package common.util.array;

import java.util.Iterator;

/**
 * When end > start it counts down to start inclusive, so start 2 and end 5 give 5, 4, 3, 2.
 */
public class ArrayUtilsIterableClassReverseIterator implements Iterator {
    public final ArrayUtils.IterableClass iterable;
    public int index;
    public final boolean descending;

    public ArrayUtilsIterableClassReverseIterator(final ArrayUtils.IterableClass iterable) {
        this.iterable = iterable;
        this.index = this.iterable.end;
        // When start equals end, as in ArrayUtilsEmptyIterable, no element is returned.
        this.descending = (this.index > this.iterable.start);
    }

    @Override
    public boolean hasNext() {
        if (this.descending) {
            return this.index >= this.iterable.start;
        }
        // Otherwise it counts up and stops before start, so start 5 and end 2 give 2, 3, 4.
        return this.index < this.iterable.start;
    }

    @Override
    public Object next() {
        // next does not check hasNext, so calling it past the range asks elementAt for an index
        // outside start..end.
        final Object element = this.iterable.elementAt(this.index);
        if (this.descending) {
            --this.index;
        } else {
            ++this.index;
        }
        return element;
    }
}
