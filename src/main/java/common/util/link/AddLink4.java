/*
 * Joins SetLink4, whose accept takes a T, with the memberless GetLink4 under one type.
 */
package common.util.link;

public interface AddLink4<T> extends SetLink4<T>, GetLink4<T> {
}
