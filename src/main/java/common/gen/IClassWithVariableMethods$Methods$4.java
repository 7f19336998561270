package common.gen;

import common.util.array.ObjectsCall;

/**
 * Boolean form that takes the boxed check first and the method set second.
 */
public final class IClassWithVariableMethods$Methods$4 implements ObjectsCall
{
    @Override
    public boolean compare(final Object value, final Object methods) {
        Boolean check = (Boolean) value;
        ((IClassWithVariableMethods) methods).getBoolean(null);
        check.booleanValue();
        throw null;
    }
}
