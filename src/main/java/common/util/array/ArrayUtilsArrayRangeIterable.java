/*
 * Range view over an object array held by reference, not copied; IterableClass keeps the start and
 * end bounds.
 */
package common.util.array;

public final class ArrayUtilsArrayRangeIterable extends ArrayUtils.IterableClass {
    public final Object[] array;

    public ArrayUtilsArrayRangeIterable(final int start, final int end, final Object[] array) {
        super(start, end);
        this.array = array;
    }

    @Override
    public Object elementAt(final int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return this.array[index];
    }
}
