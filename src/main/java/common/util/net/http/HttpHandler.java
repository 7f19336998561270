/*
 * Handles HTTP traffic through processRequest and renders responses into an HtmlWriter through
 * processResponse.
 */
package common.util.net.http;

import java.io.IOException;

public interface HttpHandler {
	public void processRequest(HttpRequest request) throws IOException;
	
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException;
}
