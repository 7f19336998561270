/*
 * Collects a response's status, protocol and headers, and supplies an HtmlWriter over its Writer.
 * HeaderWritingOutputStream wraps the raw stream so that the status line and headers go out just
 * before the first body byte, which means status and headers must be set before anything is
 * written.
 */
package common.util.net.http;

import common.util.lang.LangHelper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class HttpResponse {
	
	public Writer writer;
	public HtmlWriter htmlWriter;
	public OutputStream outputStream;
	
	public final Map<String, String> headers = new HashMap<>();
	
	public int statusCode = 200;
	public String protocol;
	public int bytesWritten;    
	
	/**
	 * Created once, on the first call, from the current writer; writer must therefore be set
	 * before then, and later changes to writer don't reach it.
	 */
	public HtmlWriter getHtmlWriter() {
		if (htmlWriter == null) {
			htmlWriter = new HtmlWriter(writer);
		}
		return htmlWriter;
	}
	

	public static class HeaderWritingOutputStream extends FilterOutputStream {
		public final HttpResponse response;
		public boolean headersWritten = false;

		public HeaderWritingOutputStream(HttpResponse httpResponse, OutputStream out) {
			super(out);
			this.response = httpResponse;
		}

		@Override
		public void write(int b) throws IOException {
			if (!this.headersWritten) {
				StringBuilder sb = new StringBuilder();
				try {
					// For example, protocol HTTP/1.1, status 200 and one header give "HTTP/1.1
					// 200", "Name: value" and a blank line, each ending in CRLF, with headers in
					// HashMap order.
					sb.append(response.protocol).append(" ").append(String.valueOf(response.statusCode)).append("\r\n");
					for (Map.Entry<String, String> entry : response.headers.entrySet()) {
						sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
					}
					sb.append("\r\n");
					this.out.write(sb.toString().getBytes("ISO-8859-1"));
				} catch (Exception e) {
					LangHelper.rethrowUnchecked(e);
				} finally {
					// Set in finally, so a failed header write is never retried.
					this.headersWritten = true;
				}
			}
			super.write(b);
			HttpResponse httpResponse = this.response;
			// Counts body bytes only; FilterOutputStream routes array writes through this method
			// one byte at a time, so each byte is counted.
			httpResponse.bytesWritten++;
		}
	}
}
