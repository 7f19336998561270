/*
 * An empty class in the HTTP package that declares no fields or methods.
 */
package common.util.net.http;

public class HttpHelper {
	
}
