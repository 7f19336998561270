/*
 * Declares a public class that has no members of its own.
 */
package common.util.lang;

public class BigEndian {

}
