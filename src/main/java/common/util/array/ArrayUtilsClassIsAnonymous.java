/*
 * Accepts an element only when, cast to Class, it is an anonymous class.
 */
package common.util.array;

public final class ArrayUtilsClassIsAnonymous implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        return ((Class) object).isAnonymousClass();
    }
}
