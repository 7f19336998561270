/*
 * ObjectsCall over two classes that throws when either is type-compatible with the other, per
 * ReflectHelper.isTypeCompatible, and otherwise returns false.
 */
package common.util.array;

import common.util.reflect.ReflectHelper;

public final class ArrayUtilsThrowsOnCompatibleTypes implements ObjectsCall {
    @Override
    public boolean compare(final Object o1, final Object o2) {
        final Class<?> firstClass = (Class<?>) o1, secondClass = (Class<?>) o2;
        // throw null raises a NullPointerException; both argument orders are checked, so which
        // class comes first does not matter.
        if (ReflectHelper.isTypeCompatible(firstClass, secondClass)) throw null;
        if (ReflectHelper.isTypeCompatible(secondClass, firstClass)) throw null;
        return false;
    }
}
