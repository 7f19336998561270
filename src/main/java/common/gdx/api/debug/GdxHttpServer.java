/*
 * Server socket backed by libGDX's Gdx.net TCP API: bind opens the listening socket, accept waits
 * for one client and wraps its streams as an HttpClientSocket, and stop disposes the socket; bind
 * must come before accept.
 */
package common.gdx.api.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.ServerSocketHints;
import com.badlogic.gdx.net.Socket;

import common.util.net.http.AbstractHttpServerSocket;
import common.util.net.http.HttpClientSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GdxHttpServer extends AbstractHttpServerSocket<ServerSocket> {
	//--------------------------------------------------------------------

	@Override
	public void bind(int port) throws IOException {
		ServerSocketHints hints = new ServerSocketHints();
		// libGDX treats an accept timeout of 0 as waiting without limit.
		hints.acceptTimeout = 0;
		serverSocket = Gdx.net.newServerSocket(Net.Protocol.TCP, port, hints);
	}
	
	@Override
	public HttpClientSocket accept() throws IOException {
		// Null hints make libGDX use its default client socket settings.
		final Socket socket = serverSocket.accept(null);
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
		serverSocket.dispose();
		// With the field cleared, stop may be called once per bind; a second call would hit a null
		// socket.
		serverSocket = null;
	}
	
	//--------------------------------------------------------------------
}
