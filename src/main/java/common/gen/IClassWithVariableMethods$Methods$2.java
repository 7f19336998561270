package common.gen;

import common.util.array.ObjectsCall;

/**
 * Takes the boxed Long check first and the method set second.
 */
public final class IClassWithVariableMethods$Methods$2 implements ObjectsCall
{
    @Override
    public boolean compare(final Object value, final Object methods) {
        Long check = (Long) value;
        ((IClassWithVariableMethods) methods).getLong(null);
        check.longValue();
        throw null;
    }
}
