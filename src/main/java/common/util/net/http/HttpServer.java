/*
 * Serves HTTP on a background thread: start binds the pluggable server socket and launches run,
 * which accepts clients and hands each one to a task executor. For each connection, serve2 parses
 * the request line, headers, body and parameters, then builds a UTF-8 HTML response. It picks the
 * registered handler with the longest matching path prefix and calls its processRequest, then its
 * processResponse. When no prefix matches, it falls back to the index handler, which lists every
 * prefix. The handlers list is shared between threads and is read only under its own lock.
 */
package common.util.net.http;

import common.util.io.IOHelper;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.reflect.ReflectHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public class HttpServer implements Runnable {

    /**
     * Must be assigned before start; run loops only while it is non-null and open.
     */
    public HttpServerSocket serverSocket;
    public Thread thread;
    /**
     * Port passed to start. When accept fails with a closed socket, run rebinds to port + 1
     * without updating this field.
     */
    public int port;

    /**
     * Registered prefix-to-handler entries; findHandler and the index handler lock on this list
     * while reading it.
     */
    public final ArrayList<HandlerEntry> handlers = new ArrayList<>();
    public final TaskExecutor executor = LangHelper.newTaskExecutor("HttpServerExec", 1);

    /**
     * The initializer below assigns this the same instance as indexHandler; serve2 falls back to
     * indexHandler, not to this field.
     */
    public HttpHandler defaultHandler;

    // Lists all registered handler prefixes as links
    public HttpHandler indexHandler = defaultHandler = new HttpHandler() {

        // Scratch copy reused on each response, so the list can be sorted without holding the
        // handlers lock.
        public final ArrayList<HandlerEntry> entries = new ArrayList<>();

        @Override
        public void processRequest(HttpRequest request) throws IOException {
        }

        @Override
        public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
            // Cleared first because the list persists across requests; otherwise prefixes from
            // earlier responses would repeat.
            entries.clear();
            synchronized (handlers) {
                entries.addAll(handlers);
            }
            // Sorts by HandlerEntry's natural ordering, which the entry type must define for this
            // call to compile.
            Collections.sort(entries);
            HtmlWriter html = response.getHtmlWriter();
            html.openTag("ol");
            // Each entry becomes one list item holding a link whose href and text are both the raw
            // prefix, e.g. prefix /api yields a link labelled /api pointing at /api.
            for (HandlerEntry entry : entries) {
                String prefix = entry.prefix;
                HtmlWriter li = html.openListItem();
                li.openTag("a");
                li.attribute("href", prefix);
                li.text(prefix);
                li.closeTag("a");
                li.closeListItemTag();
            }
            html.closeTag("ol");
        }
    };

    /**
     * Splits a form-encoded string on & and adds each key=value pair to request.params. Pieces
     * with no = are skipped, and keys and values are always URL-decoded as UTF-8.
     */
    public void parseQuery(String queryString,
                           HttpRequest request,
                           String encoding
    ) throws UnsupportedEncodingException {
        if (queryString == null)
            return;
        StringTokenizer queryTokenizer = new StringTokenizer(queryString, "&");
        while (queryTokenizer.hasMoreTokens()) {
            String query = queryTokenizer.nextToken();
            int eq = query.indexOf('=');
            if (eq == -1) {
                continue;
            }
            String key = query.substring(0, eq);
            String value = query.substring(eq + 1);

            key = URLDecoder.decode(key, "UTF-8");
            value = URLDecoder.decode(value, "UTF-8");

            // A repeated key turns into a list: a=1&a=2&a=3 first stores "1", then replaces it
            // with [1, 2], then appends 3.
            Object p = request.params.get(key);
            if (p == null) {
                request.params.put(key, value);
            }
            else {
                if (p instanceof List) {
                    List pList = (List) p;
                    pList.add(value);
                }
                else {
                    ArrayList p2 = new ArrayList();
                    request.params.put(key, p2);
                    p2.add((String) p);
                    p2.add(value);
                }
            }
        }
    }

    /**
     * Reads through an ISO-8859-1 reader, which maps each byte to one char, so headers and body
     * come from the same buffered reader and character counts equal byte counts. When the stream
     * ends before a start line, it returns the fresh request untouched.
     */
    public HttpRequest parseRequest(InputStream clientSocketInputStream) throws Exception {
        HttpRequest request = new HttpRequest();

        InputStreamReader isr = new InputStreamReader(clientSocketInputStream, "ISO-8859-1");
        BufferedReader br = new BufferedReader(isr);
        String startLine = br.readLine();
        if (startLine == null) {
            return request;
        }
        StringTokenizer startLineTokenizer = new StringTokenizer(startLine, " ");
        // The start line must hold method, target and protocol separated by spaces; fewer tokens
        // make nextToken throw NoSuchElementException.
        request.method = startLineTokenizer.nextToken();
        String query = startLineTokenizer.nextToken();
        // Percent-encode backslashes so the query can be parsed as a URI
        StringBuilder urlEncode = null;
        for (int i = 0, n = query.length(); i < n; i++) {
            char ch = query.charAt(i);
            // Only backslashes are rewritten. The builder is created lazily at the first one and
            // seeded with the text before it; every later char is copied, so a target without
            // backslashes keeps its original String.
            if (ch == '\\') {
                if (urlEncode == null) {
                    urlEncode = new StringBuilder(n + 32);
                    urlEncode.append(query.substring(0, i));
                }
                urlEncode.append('%');
                // Builds the two hex digits by hand: a backslash is 92, so 92 / 16 = 5 and 92 % 16
                // = 12 maps to 'C', giving %5C; /a\b becomes /a%5Cb.
                urlEncode.append(StringHelper.hexDigit(ch / 16));
                int x = ch % 16;
                if (x < 10) {
                    x += '0';
                }
                else {
                    x -= 10;
                    x += 'A';
                }
                urlEncode.append((char) x);
            }
            else if (urlEncode != null) {
                urlEncode.append(ch);
            }
        }
        if (urlEncode != null) {
            query = urlEncode.toString();
        }
        // The stored query keeps the %5C escapes, and dispatch later slices path arguments from
        // this string.
        request.query = query;
        // java.net.URI rejects other illegal characters, such as |, with URISyntaxException,
        // raised before serve2 has created a response.
        request.uri = new URI(query);
        request.protocol = startLineTokenizer.nextToken();

        // Header lines are read until a blank line or end of stream; a line without a colon is
        // kept as a header name with an empty value.
        while (true) {
            String line = br.readLine();
            if (StringHelper.isEmpty(line)) {
                break;
            }
            int colon = line.indexOf(':');
            String headerName = colon == -1 ? line.trim() : line.substring(0, colon).trim();
            String headerValue = colon == -1 ? "" : line.substring(colon + 1).trim();
            request.headers.put(headerName, headerValue);
        }

        String t = request.headers.get("Content-Length");
        // A missing header gives -1 and so no body; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int contentLength = t == null ? -1 : Integer.parseInt(t);
        if (contentLength > 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads char by char until Content-Length bytes arrive or the stream ends, so a short
            // body is kept truncated rather than failing.
            while (baos.size() < contentLength) {
                int c = br.read();
                if (c == -1) {
                    break;
                }
                baos.write(c);
            }
            request.body = baos.toByteArray();
        }

        // URL parameters are parsed before POST body parameters, so for a key in both, the URL
        // value comes first in the list.
        int q = query.indexOf('?');
        if (q != -1) {
            parseQuery(query.substring(q + 1), request, "ISO-8859-1");
        }
        // Only POST bodies are parsed as form data, whatever their Content-Type.
        if ("POST".equals(request.method) && request.body != null) {
            parseQuery(new String(request.body, "ISO-8859-1"), request, "ISO-8859-1");
        }

        return request;
    }

    /**
     * Stacks a BufferedWriter over a UTF-8 OutputStreamWriter over HeaderWritingOutputStream over
     * a BufferedOutputStream on the socket. The writer and outputStream must both be flushed, in
     * that order, as serve2 does.
     */
    public HttpResponse createResponse(HttpRequest request, OutputStream clientSocketOutputStream)
    throws IOException {
        HttpResponse response = new HttpResponse();
        response.statusCode = 200;
        response.protocol = request.protocol;
        response.headers.put("Content-Type", "text/html; charset=utf-8");
        response.headers.put("Connection", "close");
        {
            BufferedOutputStream bos = new BufferedOutputStream(clientSocketOutputStream);
            response.outputStream = new HttpResponse.HeaderWritingOutputStream(response, bos);
            OutputStreamWriter osw = new OutputStreamWriter(response.outputStream, "UTF-8");
            response.writer = new BufferedWriter(osw);
        }
        return response;
    }

    /**
     * Returns null when the request had no start line. Otherwise it returns the entry with the
     * longest prefix of the URI path, and ties keep the earlier entry. With prefixes / and /api,
     * path /api/x picks /api and /index picks /. Matching is plain startsWith, so /apix also
     * matches /api.
     */
    public HandlerEntry findHandler(HttpRequest request) {
        URI uri = request.uri;
        if (uri == null) {
            return null;
        }

        String path = uri.getPath();

        // Longest matching prefix wins
        HandlerEntry handler = null;
        synchronized (handlers) {
            for (HandlerEntry e : handlers) {
                if (path.startsWith(e.prefix)) {
                    if (handler == null || (handler.prefix.length() < e.prefix.length())) {
                        handler = e;
                    }
                }
            }
        }

        return handler;
    }

    public void dispatch(HandlerEntry entry, HttpRequest request, HttpResponse response)
    throws Exception {
        // A handler given only as a class is created reflectively on first dispatch and cached on
        // the entry for later requests.
        if (entry.handler == null && entry.handlerClass != null) {
            entry.handler = (HttpHandler) ReflectHelper.createInstanceWithArgs(entry.handlerClass, null, null, null);
        }
        HttpHandler h = entry.handler;
        String q = request.query;
        // Takes the text between the prefix and any ? in the raw query; for query /api/a/b?x=1 and
        // prefix /api, begin is 4 and end is 8.
        int begin = entry.prefix.length();
        int end = q.length();
        if (begin < end) {
            int t = q.indexOf('?', begin);
            if (t != -1) {
                end = t;
            }
        }
        // Path segments after the prefix become request arguments
        if (begin < end) {
            // Skips the one char right after the prefix, taken to be the separator, so the slice
            // is a/b and the arguments are a and b. Each segment goes into both keys and values,
            // and empty segments such as a//b are dropped.
            begin++;
            String pathsArgsStr = q.substring(begin, end);
            StringTokenizer tokenizer = new StringTokenizer(pathsArgsStr, "/");
            while (tokenizer.hasMoreTokens()) {
                String t = tokenizer.nextToken();
                request.keys.add(t);
                request.values.add(t);
            }
        }
        h.processRequest(request);
        h.processResponse(response, response.getHtmlWriter());
    }

    public void serve2(
        InputStream clientSocketInputStream,
        OutputStream clientSocketOutputStream
    ) throws Exception {
        // Declared outside the try so the catch and finally blocks can tell whether a response was
        // created before the failure.
        HttpResponse response = null;
        try {
            HttpRequest request = parseRequest(clientSocketInputStream);
            response = createResponse(request, clientSocketOutputStream);
            HandlerEntry entry = findHandler(request);
            if (entry != null) {
                dispatch(entry, request, response);
            }
            else if (indexHandler != null) {
                indexHandler.processRequest(request);
                indexHandler.processResponse(response, response.getHtmlWriter());
            }
        }
        catch (Throwable e) {
            // Failures after createResponse switch to status 500 and write the stack trace as the
            // body; failures while parsing leave no response and just close the connection.
            if (response != null) {
                response.statusCode = 500;
                response.headers.put("Content-Type", "text/txt");
                String msg = StringHelper.toStackTraceString(e);
                response.writer.write(msg);
            }
            LangHelper.failWithCause("ChLang serve() failed", e);
        }
        finally {
            if (response != null) {
                // The BufferedWriter is flushed before the byte stream beneath it; otherwise text
                // still buffered in the writer would be lost when the socket stream closes.
                response.writer.flush();
                response.outputStream.flush();
            }
            // Closing the output stream ends the response, matching the Connection: close header.
            IOHelper.closeQuietly(clientSocketOutputStream);
        }
    }

    /**
     * Daemon by default, so the accept thread does not keep the JVM running; it must be changed
     * before start to take effect.
     */
    public boolean daemon = true;
    /**
     * Binds first, printing and rethrowing any bind failure, so no thread is started; the thread
     * is then named like HttpServer-8080.
     */
    public Thread start(int port) throws IOException {
        try {
            serverSocket.bind(port);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        }
        this.port = port;
        thread = new Thread(this);
        thread.setDaemon(daemon);
        thread.setName(String.format("%s-%d", HttpServer.class.getSimpleName(), port));
        thread.start();
        return thread;
    }

    @Override
    public void run() {
        // Each pass accepts one client and queues it. The loop stops when the socket is null or
        // closed, or after an accept or rebind failure.
        while (serverSocket != null && serverSocket.isOpen()) {
            HttpClientSocket clientSocket;
            try {
                System.out.println("ChLang before Accepted socket:null");
                clientSocket = serverSocket.accept();
            }
            catch (Exception ex) {
                Throwable th = LangHelper.rootCause(ex);
                String m = th.getMessage();
                // Matches the root cause's message case-insensitively; exceptions with a null
                // message take the failure branch.
                if (m != null && m.toLowerCase().contains("socket closed")) {
                    // Stopped: the loop ends. Otherwise rebind on the next port
                    System.out.println("ChLang socket closed " + m);
                    if (!serverSocket.isOpen()) {
                        break;
                    }
                    // For port 8080 this retries on 8081, and since port is not updated, every
                    // later retry also targets 8081.
                    int startPort = port + 1;
                    try {
                        serverSocket.bind(startPort);
                        System.out.println("ChLang started port " + startPort);
                    }
                    catch (IOException e) {
                        System.out.println("ChLang Failed to start " + startPort);
                        e.printStackTrace();
                        break;
                    }
                }
                else {
                    System.out.println("ChLang Failed to serve " + m);
                    ex.printStackTrace();
                    break;
                }
                // After a successful rebind, the loop returns to accept on the new port.
                continue;
            }
            // The client is served on the executor, so the accept loop can go back to waiting at
            // once.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream clientSocketInputStream = clientSocket.openInputStream();
                        OutputStream clientSocketOutputStream = clientSocket.openOutputStream();
                        serve2(clientSocketInputStream, clientSocketOutputStream);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        LangHelper.failWithCause("", ex);
                    }
                }
            };
            executor.executeTagged("HttpClientSocket", r);
        }
    }
}
