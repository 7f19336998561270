/*
 * True only when o1's exact class is the Class passed as o2; subclasses don't match, and a null o1
 * throws.
 */
package common.util.array;

public final class ArrayUtilsClassEquals implements ObjectsCall {
    @Override
    public boolean compare(final Object o1, final Object o2) {
        return o1.getClass() == (Class) o2;
    }
}
