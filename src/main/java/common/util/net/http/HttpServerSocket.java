/*
 * Abstracts the listening socket HttpServer binds, accepts clients from, checks and stops.
 */
package common.util.net.http;

import java.io.IOException;

public interface HttpServerSocket {
    void bind(int port) throws IOException;
    HttpClientSocket accept() throws IOException;
    boolean isOpen();
    void stop() throws IOException;
}
