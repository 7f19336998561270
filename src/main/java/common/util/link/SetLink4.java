/*
 * Accepts a value of type T through its single accept method.
 */
package common.util.link;

public interface SetLink4<T> {
    void accept(T model);
}
