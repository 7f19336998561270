/*
 * Checks that stopping the debug server's socket while its thread is blocked in accept makes that
 * thread finish within five seconds.
 */
package common.util.net.http;

import static org.junit.Assert.assertFalse;

import common.gdx.api.debug.JavaNetHttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;

/** The accept loop of the debug server, on java.net sockets bound to loopback. */
public class HttpServerTest {

	@Test(timeout = 20000)
	public void stopWhileAcceptingEndsTheLoop() throws Exception {
		int port;
		// Binds port 0 to get a free loopback port, then closes it so the server can take the
		// port.
		try (ServerSocket free = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		HttpServer server = new HttpServer();
		server.serverSocket = new JavaNetHttpServer();
		Thread thread = server.start(port);
		// Polls the thread's stack until it is inside JavaNetHttpServer.accept, so stop reaches a
		// blocked accept rather than one not yet started.
		while (!Arrays.toString(thread.getStackTrace()).contains("JavaNetHttpServer.accept")) {
			Thread.sleep(10);
		}
		server.serverSocket.stop();
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}
