/*
 * Declares an empty generic class with one type parameter and no members.
 */
package common.util.lang;

public class UniqueRandom<T> {}
