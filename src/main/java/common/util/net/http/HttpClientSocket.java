/*
 * Represents a client connection as a pair of byte streams, one for writing and one for reading.
 */
package common.util.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface HttpClientSocket {
	
	public OutputStream openOutputStream() throws IOException; 
	
	public InputStream openInputStream() throws IOException; 
	
}
