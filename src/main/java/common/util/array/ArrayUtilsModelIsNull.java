/*
 * Per-element test: casts each element to ModelProvider and passes its model to
 * ArrayUtils.arrayContains; the index is ignored.
 */
package common.util.array;

import common.util.link.ModelProvider;

public final class ArrayUtilsModelIsNull implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        return ArrayUtils.arrayContains(((ModelProvider) object).getModel(), (Object[]) null);
    }
}
