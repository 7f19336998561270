package common.gen;

import common.util.array.ObjectsCall;

/**
 * Boolean form that takes the method set first and a boxed Boolean check second.
 */
public final class IClassWithVariableMethods$Methods$3 implements ObjectsCall
{
    @Override
    public boolean compare(final Object methods, final Object value) {
        IClassWithVariableMethods t = (IClassWithVariableMethods) methods;
        Boolean check = (Boolean) value;
        t.getBoolean(null);
        check.booleanValue();
        throw null;
    }
}
