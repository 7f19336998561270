/*
 * Compares two Strings with equals; a null o1 throws, while a null o2 gives false.
 */
package common.util.array;

public final class ArrayUtilsStringEquals implements ObjectsCall {
    @Override
    public boolean compare(final Object o1, final Object o2) {
        return ((String) o1).equals((String) o2);
    }
}
