package common.serialize;

import common.util.array.EachElementAction;
import common.util.reflect.ReflectHelper;

/**
 * Element test that is true when the value counts as empty.
 */
public final class ArrayedDataSerializer$2 implements EachElementAction<Object>
{
    @Override
    public boolean run(final Object val, final int index) {
        return ReflectHelper.isEmptyValue(val);
    }
}
