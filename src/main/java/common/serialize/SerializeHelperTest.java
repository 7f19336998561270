/*
 * Declares an empty class with no fields or methods.
 */
package common.serialize;

public class SerializeHelperTest {
}
