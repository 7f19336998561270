/*
 * Combines reading and writing a string key into one interface.
 */
package common.util.array;

public interface KeyHolder extends KeyGetter, KeySetter {

}
