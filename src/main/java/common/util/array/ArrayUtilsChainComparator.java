/*
 * Compares with each comparator in array order and returns the first non-zero result, so earlier
 * comparators take precedence.
 */
package common.util.array;

import java.util.Comparator;

public final class ArrayUtilsChainComparator implements Comparator {
    public final Comparator[] comparators;

    public ArrayUtilsChainComparator(final Comparator[] comparators) {
        this.comparators = comparators;
    }

    @Override
    public int compare(final Object p1, final Object p2) {
        Comparator[] comparators;
        for (int length = (comparators = this.comparators).length, i = 0; i < length; ++i) {
            final Comparator c = comparators[i];
            final int compare = c.compare(p1, p2);
            if (compare != 0) {
                return compare;
            }
        }
        // Reached when every comparator ties or the array is empty. For results 0 then -2, the
        // loop would already have returned -2.
        return 0;
    }
}
