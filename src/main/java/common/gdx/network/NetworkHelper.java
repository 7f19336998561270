/*
 * Class with no fields or methods beyond the implicit default constructor.
 */
package common.gdx.network;

public class NetworkHelper {
}
