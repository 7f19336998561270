/*
 * Joins SetLink5, whose put takes a T, with the memberless GetLink5 under one type.
 */
package common.util.link;

public interface AddLink5<T> extends SetLink5<T>, GetLink5<T> {
}
