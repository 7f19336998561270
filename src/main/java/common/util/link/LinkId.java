/*
 * Declares a generic interface with no members; V appears in no signature.
 */
package common.util.link;

public interface LinkId<V> {
}
