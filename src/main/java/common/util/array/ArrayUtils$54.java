/*
 * A Callable.CP whose call ignores its argument and always throws NullPointerException through
 * throw null.
 */
package common.util.array;

import common.util.interfaces.Callable;

public final class ArrayUtils$54 implements Callable.CP {
    @Override
    public void call(final Object object) {
        throw null;
    }
}
