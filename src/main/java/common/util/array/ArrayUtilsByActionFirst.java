/*
 * Sorts the elements that the action accepts ahead of those it rejects; elements with the same
 * outcome tie.
 */
package common.util.array;

import java.util.Comparator;

public final class ArrayUtilsByActionFirst implements Comparator {
    public final EachElementAction action;

    public ArrayUtilsByActionFirst(final EachElementAction action) {
        this.action = action;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        // The action sees index 0 for the first argument and 1 for the second, not the elements'
        // real positions.
        final boolean first = this.action.run(o1, 0);
        final boolean second = this.action.run(o2, 1);
        if (first == second) {
            return 0;
        }
        // Example: if the action gives true for o1 and false for o2, the result is -1, so o1 sorts
        // first.
        return first ? -1 : 1;
    }
}
