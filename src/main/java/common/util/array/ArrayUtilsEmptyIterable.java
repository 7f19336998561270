/*
 * Range with start and end both 0; elementAt always throws NullPointerException through throw
 * null.
 */
package common.util.array;

public final class ArrayUtilsEmptyIterable extends ArrayUtils.IterableClass {
    @Override
    public Object elementAt(final int index) {
        throw null;
    }

    protected ArrayUtilsEmptyIterable() {
        super(0, 0);
    }
}
