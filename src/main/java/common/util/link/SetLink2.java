/*
 * Accepts a value of type T through its single set method.
 */
package common.util.link;

public interface SetLink2<T> {
    void set(T set);
}
