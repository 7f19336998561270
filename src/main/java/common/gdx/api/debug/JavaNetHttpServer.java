/*
 * Server socket backed by java.net that listens only on the loopback address, so only local
 * clients can connect. accept blocks until a client arrives and exposes its streams as an
 * HttpClientSocket. stop closes and clears the socket.
 */
package common.gdx.api.debug;

import com.badlogic.gdx.Gdx;

import common.util.net.http.AbstractHttpServerSocket;
import common.util.net.http.HttpClientSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class JavaNetHttpServer extends AbstractHttpServerSocket<ServerSocket> {
	//--------------------------------------------------------------------

	@Override
	public void bind(int port) throws IOException {
		try {
			// The backlog allows 50 pending connections.
			serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		} catch (BindException e) {
			// A busy port is logged and not rethrown, so this call leaves serverSocket unassigned.
			Gdx.app.error("debugApi", "startHttpServer Address already in use: JVM_Bind");
		}
	}
	@Override
	public HttpClientSocket accept() throws IOException {
		final Socket socket = serverSocket.accept();
		HttpClientSocket imp = new HttpClientSocket() {

			@Override
			public OutputStream openOutputStream() throws IOException {
				return socket.getOutputStream();
			}
			
			@Override
			public InputStream openInputStream() throws IOException {
				return socket.getInputStream();
			}
		};
		return imp;
	}
	@Override
	public void stop() throws IOException {
		serverSocket.close();
		serverSocket = null;
	}
	
	//--------------------------------------------------------------------
}
