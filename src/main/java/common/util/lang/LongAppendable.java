/*
 * Declares a public interface with no constants or methods.
 */
package common.util.lang;

public interface LongAppendable {

}
