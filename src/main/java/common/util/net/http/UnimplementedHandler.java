/*
 * Handler that fails on every call: both methods end with throw null, which raises a
 * NullPointerException; processResponse first obtains the HTML writer.
 */
package common.util.net.http;

import java.io.IOException;

public class UnimplementedHandler implements HttpHandler {
    @Override
    public void processRequest(HttpRequest request) throws IOException {
        throw null;
    }

    @Override
    public void processResponse(
        HttpResponse response, HtmlWriter writer
    ) throws IOException {
        response.getHtmlWriter();
        throw null;
    }
}
