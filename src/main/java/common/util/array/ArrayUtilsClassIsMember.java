/*
 * Accepts Class elements declared as members of another class; ignores the index.
 */
package common.util.array;

public final class ArrayUtilsClassIsMember implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        return ((Class) object).isMemberClass();
    }
}
