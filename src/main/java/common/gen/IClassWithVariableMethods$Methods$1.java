package common.gen;

import common.util.Operation;
import common.util.array.ObjectsCall;

/**
 * Compares the method set's long for a fixed element with the boxed Long check, using a fixed
 * operation. A null check fails on unboxing.
 */
public final class IClassWithVariableMethods$Methods$1 implements ObjectsCall
{
    public final Object val$element;
    public final Operation val$op;
    
    public IClassWithVariableMethods$Methods$1(final Object element, final Operation op) {
        this.val$element = element;
        this.val$op = op;
    }
    
    @Override
    public boolean compare(final Object methods, final Object check) {
        IClassWithVariableMethods t = (IClassWithVariableMethods) methods;
        Long i2 = (Long) check;
    	long l=t.getLong(this.val$element);
    	return Operation.Methods.compareLong(this.val$op, l, i2);
    }
}
