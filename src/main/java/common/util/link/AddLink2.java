/*
 * Joins the SetLink2 setter with GetLink2, which declares no members, under one type.
 */
package common.util.link;

public interface AddLink2<T> extends SetLink2<T>, GetLink2<T> {
}
