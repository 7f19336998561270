/*
 * An ArrayList that calls callback with itself after a successful single add leaves its size above
 * limit.
 */
package common.util.array;

import common.util.interfaces.Callable;

import java.util.ArrayList;
import java.util.Collection;

public final class ArrayUtilsLimitCallbackList extends ArrayList {
    public Callable.CP callback;
    public int limit;

    @Override
    public boolean add(final Object o) {
        final boolean add = super.add(o);
        // With limit 3, the fourth add triggers the callback, and so does each later add while
        // size stays above 3.
        if (add && this.size() > this.limit) {
            this.callback.call(this);
        }
        return add;
    }

    @Override
    public boolean addAll(final Collection c) {
        return super.addAll(c);
    }

    @Override
    public boolean addAll(final int index, final Collection c) {
        return super.addAll(index, c);
    }
}
