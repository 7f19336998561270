/*
 * Debugging helpers: finding a stack-trace line, a day-and-time stamp, file change detection,
 * named job timing and an HTML page of per-class counts. File change detection keeps one map per
 * FileChangeMode, from each file to its last seen size or modification time. When asked, it loads
 * that map from a temp file while the mode's map does not yet exist, and rewrites the file on a
 * background executor after each change. Both the load and the rewrite hold a lock on the mode
 * constant. Job timing needs startJob before endJob for the same name. The nested
 * EachElementAction and ObjectsCall classes wrap printing and change checks for iteration helpers.
 */
package com.common.debug;

import com.badlogic.gdx.utils.ObjectIntMap;

import common.gdx.GdxHelper;
import common.gdx.utils.StringBuildHelper;
import common.util.Allocation;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.io.IOHelper;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.ReflectHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.lang.reflect.Field;

public class DebugUtils implements HttpHandler {

	public static Date currentDate = new Date();
	public static boolean traceEnabled = true;

	/**
	 * Captures the current stack as text and returns the line after the first line that contains
	 * the given text, with tabs and newlines turned into spaces and then trimmed; returns null
	 * when no line matches. For lines "at A.foo" and "at B.bar", passing "A.foo" yields "at
	 * B.bar".
	 */
	public static String findLineAfter(String string) {
		String stack = Allocation.captureStack();

		String split[] = stack.split("\n");

		int len = ArrayUtils.lengthOfArray(split);

		for (int i = 0; i < len; i++) {
			if (split[i].contains(string)) {
				i++;
				String at = ArrayUtils.getArrayAt(i, split);
				at = StringHelper.replaceChars(at, '\t', ' ', '\n', ' ');
				at = StringHelper.trim(at);
				return at;
			}
		}
		return null;

	}

	static {
		// Sets up a thread-local string builder once, when the class loads.
		StringBuildHelper.createThreadLocalBuilder();
	}

	/**
	 * Produces day of month, hours, minutes and seconds without zero padding, e.g. 7__14_5_9; it
	 * mutates the shared currentDate, so callers on different threads share that object.
	 */
	public static String timestamp() {
		long ms = System.currentTimeMillis();

		currentDate.setTime(ms);

		return currentDate.getDate() + "__" + currentDate.getHours() + "_" + currentDate.getMinutes() + "_" + currentDate.getSeconds();
	}

	/**
	 * Both checks always run before the results are combined, so each mode's map records the
	 * current value even when the size check already found a change.
	 */
	public static boolean isFileChanged(File f, boolean saveInCacheIfChangeDetected, boolean returnFalseOnFirstTimeUse) {
		boolean a = checkFileChanged(f, FileChangeMode.fileSize, saveInCacheIfChangeDetected, returnFalseOnFirstTimeUse);
		boolean b = checkFileChanged(f, FileChangeMode.lastModified, saveInCacheIfChangeDetected, returnFalseOnFirstTimeUse);
		return a || b;
	}

	public enum FileChangeMode {
		fileSize, lastModified;

		/**
		 * Per-mode cache from file to last seen value, created by getMap; isMap tells
		 * checkFileChanged whether the disk cache still needs loading.
		 */
		public HashMap<File, Long> map = null;

		public HashMap<File, Long> getMap() {
			if (map == null) {
				map = new HashMap();
			}
			return map;
		}

		public long getValue(File file) {
			switch (this) {
			case fileSize:
				return file.length();
			case lastModified:
				return file.lastModified();
			}
			// Reached by no constant, since the switch covers both modes.
			return 0;
		}

		public boolean isMap() {
			return map != null;
		}

	};

	/**
	 * @param f
	 *            file to check
	 * @param fileChangeMode
	 *            which file property is compared
	 * @param saveInCacheIfChangeDetected
	 *            also read and write the cache on disk
	 * @param returnFalseOnFirstTimeUse
	 *            return false if this is the first detection of this file
	 * @return whether the file changed
	 */
	public static boolean checkFileChanged(File f, FileChangeMode fileChangeMode, boolean saveInCacheIfChangeDetected, boolean returnFalseOnFirstTimeUse) {

		boolean ret;

		// Locking on the enum constant makes the load, the compare-and-update and the background
		// writer of one mode take turns on its map and cache file.
		synchronized (fileChangeMode) {
			if (!fileChangeMode.isMap() && saveInCacheIfChangeDetected) {
				File file = LangHelper.createTempFile(fileChangeMode.name(), ".txt");

				String lines[] = FileUtils.readLinesArray(file);

				// The cache file alternates an absolute path line and a value line; the loop steps
				// by two and ignores an unpaired last line.
				for (int i = 0; i + 1 < lines.length; i += 2) {
					File file2Find = new File(lines[i]);
					long valueSave = StringHelper.parseLong(lines[i + 1]);

					fileChangeMode.getMap().put(file2Find, valueSave);
				}
			}

			Long valueSave = fileChangeMode.getMap().get(f);

			long valueCurrent = fileChangeMode.getValue(f);
			// Counts as unchanged only when a saved value exists and equals the current one.
			if ((valueSave != null && valueSave == valueCurrent)) {
				ret = false;
			} else {
				fileChangeMode.getMap().put(f, valueCurrent);
				// A file seen for the first time counts as a change unless
				// returnFalseOnFirstTimeUse is set; either way its value is now recorded, so the
				// next call with the same value returns false.
				ret = ((!returnFalseOnFirstTimeUse || valueSave != null));

				if (saveInCacheIfChangeDetected)
					LangHelper.fallbackLoadExecutor.executeTagged("isFileSizeChange_WriteCache", new Runnable() {
						@Override
						public void run() {
							synchronized (fileChangeMode) {
								BufferedWriter w = FileUtils.openWriter(LangHelper.createTempFile(fileChangeMode.name(), ".txt"));

								try {
									for (File file : fileChangeMode.getMap().keySet()) {

										try {
											w.write(file.getAbsolutePath());
											w.write(StringHelper.NEW_LINE);
											w.write(fileChangeMode.getMap().get(file) + "");
											w.write(StringHelper.NEW_LINE);
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								} finally {
									IOHelper.closeQuietly(w);
								}
							}
						}
					});
			}
		}

		return ret;
	}

	/**
	 * Start and end times in milliseconds keyed by job name, created on first use; reusing a name
	 * overwrites its earlier time.
	 */
	static public HashMap<String, Long> jobStartTimes = null;

	static public HashMap<String, Long> jobEndTimes = null;

	/**
	 *
	 * @param name
	 *            name of the job. previous name will be overwritten.
	 * @return time diff
	 */
	public static long endJob(String name) {
		if (jobEndTimes == null) {
			jobEndTimes = new HashMap<String, Long>();
		}

		long ms = System.currentTimeMillis();

		jobEndTimes.put(name, ms);
		// Depends on a prior startJob for this name; the result is the milliseconds elapsed since
		// that start.
		long time = ms - jobStartTimes.get(name);

		System.out.println("jobEnd " + name + " time: " + StringHelper.formatTime(time, true, true));
		return time;
	}

	public static long endJobLogged(String string) {
		long ms = DebugUtils.endJob(string);
		System.out.println("jobEnd " + string + " time: " + StringHelper.formatTime(ms, true, true));
		return ms;

	}

	/**
	 *
	 * @return should always be true
	 */
	public static boolean startJob(String name) {

		if (jobStartTimes == null) {
			jobStartTimes = new HashMap<String, Long>();
		}

		jobStartTimes.put(name, System.currentTimeMillis());

		return true;
	}

	/**
	 * Prints the elapsed time of each ended job; a name with no start entry throws while unboxing,
	 * and that exception is swallowed so the loop goes on.
	 */
	public static void printJobTimes() {
		if (jobEndTimes != null)
			for (String ends : jobEndTimes.keySet()) {
				try {
					long time = jobEndTimes.get(ends) - jobStartTimes.get(ends);
					System.out.println(DebugUtils.class.getSimpleName() + ". time " + ends + " " + time);
				} catch (Exception e) {
				}
			}
	}

	public static void printStackUnlessGdx() {
		if (GdxHelper.isWebGl()) {
		} else {
			new Exception("").printStackTrace();
		}
	}

	/**
	 * Count per class; processResponse turns each entry into a table row.
	 */
	static public ObjectIntMap<Class> classCounts = new ObjectIntMap<Class>();

	static public HashMap<Object, HashMap> objectMaps = LangHelper.newHashMap();

	public static ObjectIntMap<Class> classCreateCounts = new ObjectIntMap<Class>();

	public static ObjectIntMap<Class> classFreeCounts = new ObjectIntMap<Class>();

	@Override
	public void processRequest(HttpRequest request) throws IOException {

	}

	@Override
	public void processResponse(HttpResponse response, HtmlWriter w) throws IOException {
		// Writes a page with a utf-8 meta tag and a two-column table of each class in classCounts
		// with its count; the -1 default would show for a key that is gone at lookup.
		HtmlWriter head = w.openHtml().openHead();
		head.closeOpenTag();

		head.write("<meta charset=\"utf-8\">");

		head.openBody();

		w.tableWithHeaders("className", "count");
		{

			for (Class key : classCounts.keys()) {
				w.openRow();
				{
					int count = classCounts.get(key, -1);
					w.writeCell(key.getName());

					w.writeCell(count + "");

				}
				w.closeRow();
			}

		}
		w.closeTable();

		w.closeOpenTags();
		w.flush();

	}

	public static final class FileNotChanged implements EachElementAction {

		@Override
		public boolean run(Object element, int i) {
			File f = (File) element;
			// True only when neither size nor modification time changed, with no disk cache and a
			// first sighting counted as a change; a size change skips the second check through
			// short-circuit evaluation.
			return !DebugUtils.checkFileChanged(f, DebugUtils.FileChangeMode.fileSize, false, false)
					&& !DebugUtils.checkFileChanged(f, DebugUtils.FileChangeMode.lastModified, false, false);
		}
	}

	public static final class PrintElement implements EachElementAction {

		@Override
		public boolean run(Object obj, int i) {
			System.out.println(obj + "");
			return false;
		}
	}

	public static final class PrintNullAndElement implements EachElementAction {
		@Override
		public boolean run(Object obj, int i) {
			System.out.println(null + " " + obj);
			return false;
		}
	}

	/**
	 * Prints a notice and ends the JVM with status 0.
	 */
	public static final class DebugExit implements Runnable {

		@Override
		public void run() {
			System.out.println(DebugUtils.class.getSimpleName() + ".debugExit(...).new Runnable() {...}.run() SLEEP ");
			LangHelper.sleepQuietly(0 * 1000);
			System.out.println("App exits due to DEBUG");
			System.exit(0);

		}
	}

	/**
	 * Loops while traceEnabled, printing a numbered name, invoking through reflection and pausing
	 * three seconds each round; any exception prints its trace and ends the loop.
	 */
	public static final class DebugTraceMethods implements Runnable {
		@Override
		public void run() {
			try {
				int i = 0;
				while (DebugUtils.traceEnabled) {
					String method = null;
					method = method + "_" + i;
					System.out.println("CalcUtils.debugTraceMethods " + method);
					ReflectHelper.invokeMethodWithArgs(null, (Object[]) null, method);
					LangHelper.sleepQuietly(3000);
					ReflectHelper.invokeMethod(null, null);
					i++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Treats the member as a Field and prints its name and its value read from the user object.
	 */
	public static final class PrintField implements ObjectsCall {

		@Override
		public boolean compare(Object user, Object member) {
			Field field = (Field) member;

			Object fieldValue = ReflectHelper.getFieldValue(field, user);

			System.out.println(" field " + field.getName() + " : " + fieldValue);
			return false;
		}
	}

	public static final class PrintParsableField implements ObjectsCall {

		@Override
		public boolean compare(Object user, Object member) {
			Field field = (Field) member;
			// Skips fields that ReflectHelper does not report as parsable; otherwise it prints the
			// same way PrintField does.
			if (false == ReflectHelper.isParsableField(field)) {
				return false;
			}

			Object fieldValue = ReflectHelper.getFieldValue(field, user);
			System.out.println(" field " + field.getName() + " : " + fieldValue);
			return false;
		}

	}
}
