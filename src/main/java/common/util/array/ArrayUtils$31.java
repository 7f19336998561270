/*
 * A Comparator whose compare throws NullPointerException on every call, since its body is throw
 * null.
 */
package common.util.array;

import java.util.Comparator;

public final class ArrayUtils$31 implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        throw null;
    }
}
