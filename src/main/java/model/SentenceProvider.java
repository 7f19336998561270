/*
 * Declares an empty interface; it requires no methods of implementers.
 */
package model;

public interface SentenceProvider {
}
