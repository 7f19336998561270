/*
 * Accepts Class elements that are local classes, so anonymous classes are excluded.
 */
package common.util.array;

public final class ArrayUtilsClassIsLocal implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        return ((Class) object).isLocalClass();
    }
}
