/*
 * A public class that declares no fields, methods or constructors of its own.
 */
package common.util.array;

public class ArrayUtils2D {
}
