package common.util.array;

import java.util.Iterator;

public class ArrayUtilsIterableClassReverseIterator implements Iterator {
    public final ArrayUtils.IterableClass this$0;
    public int index;
    public final boolean descending;

    public ArrayUtilsIterableClassReverseIterator(final ArrayUtils.IterableClass iterable) {
        this.this$0 = iterable;
        // Starts at end, which is an inclusive index: start 0 and end 3 yield elements 3, 2, 1, 0.
        this.index = this.this$0.end;
        // When start equals end, as in ArrayUtilsEmptyIterable, no element is returned.
        this.descending = (this.index > this.this$0.start);
    }

    @Override
    public boolean hasNext() {
        if (this.descending) {
            return this.index >= this.this$0.start;
        }
        return this.index < this.this$0.start;
    }

    @Override
    public Object next() {
        // Does not check hasNext; past the range the index goes to elementAt unchanged.
        final Object element = this.this$0.elementAt(this.index);
        if (this.descending) {
            --this.index;
        } else {
            ++this.index;
        }
        return element;
    }
}
