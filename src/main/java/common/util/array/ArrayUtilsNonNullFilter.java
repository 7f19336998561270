/*
 * Accepts only non-null elements; the index argument is ignored.
 */
package common.util.array;

public final class ArrayUtilsNonNullFilter implements EachElementAction<Object> {
    @Override
    public boolean run(final Object object, final int value) {
        return object != null;
    }
}
