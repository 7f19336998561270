/*
 * Declares an empty public class with no fields or methods.
 */
package common.util.lang;

public class Snippet {

}
