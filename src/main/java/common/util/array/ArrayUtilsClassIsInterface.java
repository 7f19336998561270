/*
 * Accepts Class elements that are interfaces, annotation types included; ignores the index.
 */
package common.util.array;

public final class ArrayUtilsClassIsInterface implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        return ((Class) object).isInterface();
    }
}
