/*
 * Lets an object receive a string key through setKey.
 */
package common.util.array;

public interface KeySetter {

    void setKey(String key);

}
