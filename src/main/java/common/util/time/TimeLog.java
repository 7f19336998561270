package common.util.time;

import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A timing log: begin() opens an event, end() closes it, and every closed event is kept (at most
 * MAX_EVENTS, the oldest dropped first) until it is exported as an HTML table, to a file or
 * through the debug HTTP server ("/TimeLog"). While disabled, begin() gives null and nothing is
 * recorded; end(null) is allowed.
 */
public class TimeLog implements HttpHandler {

	public static final int MAX_EVENTS = 10000;

	public static volatile boolean enabled = true;

	private static final TimeLog instance = new TimeLog();

	/** Closed events, oldest first; guarded by itself. */
	private static final ArrayList<Event> events = new ArrayList<>();

	/** The moment the log was started or last cleared; the table shows times from it. */
	private static volatile long origin = System.nanoTime();

	public static class Event {
		public String name;
		public Object[] args;
		public String thread;
		public long startNanos;
		public long endNanos = -1;

		public long getMillis() {
			return ((endNanos < 0 ? System.nanoTime() : endNanos) - startNanos) / 1000000L;
		}

		public String getDetail() {
			if (args == null || args.length == 0) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (Object a : args) {
				if (a != null) {
					if (sb.length() > 0) {
						sb.append(' ');
					}
					sb.append(a);
				}
			}
			return sb.toString();
		}

		@Override
		public String toString() {
			return name + " " + getDetail() + " " + getMillis() + "ms";
		}
	}

	public static TimeLog getInstance() {
		return instance;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/** Opens an event named name, with args as its detail; null while the log is disabled. */
	public static Event begin(String name, Object... args) {
		if (!enabled) {
			return null;
		}
		Event e = new Event();
		e.name = name;
		e.args = args;
		e.thread = Thread.currentThread().getName();
		e.startNanos = System.nanoTime();
		return e;
	}

	/**
	 * Closes the event and keeps it; gives its length in milliseconds. Null gives 0; an event
	 * already ended keeps its first end.
	 */
	public static long end(Event e) {
		if (e == null) {
			return 0;
		}
		if (e.endNanos < 0) {
			e.endNanos = System.nanoTime();
			add(e);
		}
		return e.getMillis();
	}

	/** Ends the event of the previous phase and begins the next one. */
	public static Event endAndBegin(Event previous, String name, Object... args) {
		end(previous);
		return begin(name, args);
	}

	/**
	 * Records an event that started at startMillis (System.currentTimeMillis()) and ends now, but
	 * only when it took at least thresholdMillis.
	 */
	public static void recordSlow(long startMillis, long thresholdMillis, String name, Object... args) {
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (!enabled || elapsedMillis < thresholdMillis) {
			return;
		}
		Event e = begin(name, args);
		if (e == null) {
			return;
		}
		e.endNanos = e.startNanos;
		e.startNanos -= elapsedMillis * 1000000L;
		add(e);
	}

	private static void add(Event e) {
		synchronized (events) {
			if (events.size() >= MAX_EVENTS) {
				events.remove(0);
			}
			events.add(e);
		}
	}

	public static ArrayList<Event> getEvents() {
		synchronized (events) {
			return new ArrayList<>(events);
		}
	}

	public static void clear() {
		synchronized (events) {
			events.clear();
			origin = System.nanoTime();
		}
	}

	/** Writes the recorded events as an HTML page; the folders are made when missing. */
	public static void exportHtmlFile(File file) {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			HtmlWriter writer = new HtmlWriter(w);
			instance.processResponse(null, writer);
		} catch (IOException e) {
			throw new RuntimeException("TimeLog export to " + file + " failed", e);
		}
	}

	public static void exportHtmlFileAndClear(File file) {
		exportHtmlFile(file);
		clear();
	}

	@Override
	public void processRequest(HttpRequest request) throws IOException {
	}

	/** One row an event: name, detail, thread, start (ms since the log began) and duration (ms). */
	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
		HtmlWriter head = writer.openHtml().openHead();
		head.closeOpenTag();
		head.write("<meta charset=\"utf-8\">");
		head.openBody();
		writer.tableWithHeaders("name", "detail", "thread", "start ms", "duration ms");
		long origin = TimeLog.origin;
		for (Event e : getEvents()) {
			writer.openRow();
			writer.writeCell(e.name);
			writer.writeCell(e.getDetail());
			writer.writeCell(e.thread);
			writer.writeCell(Long.valueOf((e.startNanos - origin) / 1000000L));
			writer.writeCell(Long.valueOf(e.getMillis()));
			writer.closeRow();
		}
		writer.closeTable();
		writer.closeOpenTags();
		writer.flush();
	}
}
