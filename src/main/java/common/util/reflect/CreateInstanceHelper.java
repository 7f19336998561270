/*
 * Contract for creating one instance, or a sized array, of a class.
 */
package common.util.reflect;

public interface CreateInstanceHelper {
    <T> T createInstance(Class<T> newClass);

    Object[] createArray(Class<?> newClass, int size);
}
