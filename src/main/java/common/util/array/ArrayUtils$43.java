package common.util.array;

public final class ArrayUtils$43 extends ArrayUtils.IterableClass {
    public final Object[] array;

    public ArrayUtils$43(final int start, final int end, final Object[] array) {
        super(start, end);
        this.array = array;
    }

    @Override
    public Object elementAt(final int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return this.array[index];
    }
}
