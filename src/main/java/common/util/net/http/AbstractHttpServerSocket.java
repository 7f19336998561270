/*
 * Base for server sockets of any type SS, which counts as open whenever serverSocket is non-null.
 */
package common.util.net.http;

public abstract class AbstractHttpServerSocket<SS> implements HttpServerSocket {
	public SS serverSocket;
	
	@Override
	public boolean isOpen() {
		return serverSocket != null;
	}
}
