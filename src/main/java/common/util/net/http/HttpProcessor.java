/*
 * An empty interface in the HTTP package that declares no methods.
 */
package common.util.net.http;

public interface HttpProcessor {
	
}
