/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package common.util.link;

public interface GetGeneric4 {

}
