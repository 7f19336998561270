/*
 * Two-object test that passes both objects unchanged to LangHelper.equalsNullSafe and returns its
 * answer.
 */
package common.util.array;

import common.util.lang.LangHelper;

public final class ArrayUtilsEqualsNullSafe implements ObjectsCall<Object, Object> {
    @Override
    public boolean compare(final Object o1, final Object o2) {
        return LangHelper.equalsNullSafe(o1, o2);
    }
}
