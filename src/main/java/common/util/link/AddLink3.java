/*
 * Joins SetLink3, whose assign takes a T, with the memberless GetLink3 under one type.
 */
package common.util.link;

public interface AddLink3<T> extends SetLink3<T>, GetLink3<T> {
}
