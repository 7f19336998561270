/*
 * Runs one handler for a prepared request and response. It calls processRequest, then
 * processResponse with the response's HTML writer, and passes any exception to
 * LangHelper.failWithCause.
 */
package common.util.net.http;

import common.util.lang.LangHelper;

public class HandlerRunnable implements Runnable {
    public HttpHandler handler;
    public HttpRequest request;
    public HttpResponse response;

    @Override
    public void run() {
        try {
            handler.processRequest(request);
            HtmlWriter writer = response.getHtmlWriter();
            handler.processResponse(response, writer);
        }
        catch (Exception ex) {
            LangHelper.failWithCause("", ex);
        }
    }
}
