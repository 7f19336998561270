/*
 * Declares a generic interface with no members; T appears in no signature.
 */
package common.util.link;

public interface GetLink3<T> {

}
