/*
 * Checks TimeLog, whose kept events and enabled flag are static and shared by the whole run. Each
 * test therefore enables and clears the log first and re-enables it afterwards. Tests read back
 * only their own events by name, and compare durations against lower bounds, never exact values.
 */
package common.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** begin opens an event, end closes and keeps it once; the kept events export as a table. */
public class TimeLogTest {

	/** The kept events of this test: other threads of the run may log too. */
	private static List<TimeLog.Event> named(String name) {
		List<TimeLog.Event> found = new ArrayList<>();
		for (TimeLog.Event e : TimeLog.getEvents())
			if (name.equals(e.name))
				found.add(e);
		return found;
	}

	@Before
	public void clear() {
		TimeLog.enabled = true;
		TimeLog.clear();
	}

	@After
	public void enable() {
		// enabled is static, so a test that turns it off must not leak that into later tests.
		TimeLog.enabled = true;
	}

	@Test
	public void endKeepsTheEventOnceWithItsDuration() throws InterruptedException {
		TimeLog.Event e = TimeLog.begin("load", "sb", 3);
		Thread.sleep(20);
		// end returns the elapsed milliseconds, at least 20 after a 20 ms sleep.
		long ms = TimeLog.end(e);
		assertTrue(ms >= 20);
		// A second end returns the same duration and does not keep the event again.
		assertEquals(ms, TimeLog.end(e));
		assertEquals(1, named("load").size());
		// The detail joins the extra begin arguments with a space: "sb" and 3 give "sb 3".
		assertEquals("sb 3", named("load").get(0).getDetail());
	}

	@Test
	public void endAndBeginClosesOnePhaseAndOpensTheNext() {
		TimeLog.Event first = TimeLog.begin("first");
		TimeLog.Event second = TimeLog.endAndBegin(first, "second");
		TimeLog.end(second);
		// The first phase ends no later than the second starts, so the two phases do not overlap.
		assertTrue(named("first").get(0).endNanos <= named("second").get(0).startNanos);
	}

	@Test
	public void disabledLogRecordsNothing() {
		TimeLog.enabled = false;
		TimeLog.Event e = TimeLog.begin("ignored");
		// While disabled, begin returns null, and end accepts that null and returns 0.
		assertNull(e);
		assertEquals(0, TimeLog.end(e));
		// A step begun 5000 ms ago against a 1000 ms threshold would count as slow, yet nothing is
		// kept while disabled.
		TimeLog.recordSlow(System.currentTimeMillis() - 5000, 1000, "slow");
		TimeLog.enabled = true;
		assertTrue(named("slow").isEmpty());
	}

	@Test
	public void onlySlowStepsAreRecorded() {
		TimeLog.recordSlow(System.currentTimeMillis(), 1000, "fast");
		// Begun 1500 ms ago against a 1000 ms threshold, this step is kept with at least 1500 ms;
		// the step begun just now stays under the threshold and is dropped.
		TimeLog.recordSlow(System.currentTimeMillis() - 1500, 1000, "slow");
		assertTrue(named("fast").isEmpty());
		assertTrue(named("slow").get(0).getMillis() >= 1500);
	}

	@Test
	public void exportWritesEveryEventAndClears() throws Exception {
		TimeLog.end(TimeLog.begin("screenOpened", "Menu"));
		// The nanoTime directory does not exist yet, so the export has to create it before
		// writing.
		File file = new File(System.getProperty("java.io.tmpdir"), "timelog-" + System.nanoTime() + "/log.html");
		TimeLog.exportHtmlFileAndClear(file);
		String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("screenOpened") && html.contains("Menu"));
		// Exporting also clears the kept events.
		assertTrue(named("screenOpened").isEmpty());
		file.delete();
		file.getParentFile().delete();
	}
}
