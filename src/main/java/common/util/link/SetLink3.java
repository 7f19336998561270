/*
 * Accepts a value of type T through its single assign method.
 */
package common.util.link;

public interface SetLink3<T> {

    void assign(T t);
}
