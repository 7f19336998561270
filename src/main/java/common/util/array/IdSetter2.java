/*
 * Declares an empty interface with an empty nested Methods holder class.
 */
package common.util.array;

public interface IdSetter2 {

    class Methods {
    }
}
