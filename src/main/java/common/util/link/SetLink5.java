/*
 * Accepts a value of type T through its single put method.
 */
package common.util.link;

public interface SetLink5<T> {

    void put(T model);
}
