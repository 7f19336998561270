/*
 * Declares a generic interface over V and T that has no members.
 */
package common.util.link;

public interface LinkTo<V,T> {
}
