/*
 * Declares a ThreadLocalFactory for StringBuildHelper, with an empty class body.
 */
package common.gdx.utils;

public class LocalStringBuilder implements ThreadLocalFactory<StringBuildHelper> {
}
