package common.util.net.http;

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
	 * Built on first use over the writer set at that time; later changes to writer do not reach
	 * it.
	 */
	public HtmlWriter getHtmlWriter() {
		if (htmlWriter == null) {
			htmlWriter = new HtmlWriter(writer);
		}
		return htmlWriter;
	}
	
}
