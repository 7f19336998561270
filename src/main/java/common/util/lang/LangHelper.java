/*
 * Collects static helpers used across the program: thread pools sized once from the processor
 * count and the maxThreads property, ArrayList, HashMap and HashSet instances taken from and
 * handed back to PoolLv1, an enum lookup cache, and throwing helpers that wrap failures in
 * RuntimeExceptionEx. Static initializers run in textual order, so the thread counts are computed
 * before the executors that read them are built. lookupEnum, resolveEnum and registerEnum all
 * share enumCache. The release methods return null so a caller can clear its own reference in the
 * same assignment. The nested classes are small reusable predicates, comparators and mapping
 * callbacks.
 */
package common.util.lang;

import com.belraren.Holder;

import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.KeyHolder;
import common.util.array.ObjectsCall;
import common.util.impl.SynchronizedList;
import common.util.interfaces.Callable;
import common.util.link.ModelProvider;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Every member is static; MetricHelper is an empty interface, so implementing it adds no methods.
 */
public class LangHelper implements MetricHelper {

	/**
	 * Process-wide counter that adjustDepth moves up or down by one on each call.
	 */
	public static int balanceDepth = 0;
	/**
	 * Filled lazily by asyncContext; because it is public, a non-null value set from outside is
	 * used as is.
	 */
	public static TaskExecutor asyncExecutor;
	public static boolean debugMode;
	/** True where the app runs its work synchronously: every platform but the desktop (App sets it). */
	public static boolean syncMode;
	public static ClassLoader classLoader = LangHelper.class.getClassLoader();

	/**
	 * Shared no-op task, for callers that need a Runnable but have nothing to run.
	 */
	public static final Runnable emptyRunnable = new Runnable() {
		@Override
		public void run() {
		}
	};

	/**
	 * Maps an enum constant to its declared name(); a null value throws.
	 */
	public static final Callable.CRP<String, Enum<?>> enumNameFn = new Callable.CRP<String, Enum<?>>() {
		@Override
		public String call(Enum<?> value) {
			return value.name();
		}
	};

	public static final Callable.CRP<String, KeyHolder> keyFn = new Callable.CRP<String, KeyHolder>() {
		@Override
		public String call(KeyHolder value) {
			return value.getKey();
		}
	};

	public static final Callable.CRP<String, Class> simpleNameFn = new Callable.CRP<String, Class>() {
		@Override
		public String call(Class value) {
			return value.getSimpleName();
		}
	};

	public static final Callable.CRP<String, Object> toStringFn = new Callable.CRP<String, Object>() {
		@Override
		public String call(Object value) {
			return StringHelper.stringOf(value);
		}
	};

	/**
	 * Runs each task at once on the calling thread, before execute returns, and ignores a null
	 * task.
	 */
	public static Executor directExecutor = new Executor() {
		@Override
		public void execute(Runnable runnable) {
			if (runnable != null)
				runnable.run();
		}
	};

	/**
	 * The count comes from the NUMBER_OF_PROCESSORS environment variable, not from the JVM, and 1
	 * is the second argument given to parseInt; maxThreads does the same with the maxThreads
	 * system property and 100.
	 */
	public static int processorCount = StringHelper.parseInt(System.getenv("NUMBER_OF_PROCESSORS"), 1);
	public static int maxThreads = StringHelper.parseInt(System.getProperty("maxThreads"), 100);

	public static int loadThreadsWanted;
	public static int loadThreads;
	public static int heavyThreadsWanted;
	public static int heavyThreads;

	// pool sizes derived from the processor count, limited by the maxThreads property
	static {
		// At least 4 load threads, or a quarter of the processors: 8 processors give max(4, 2) =
		// 4, and 32 give 8.
		loadThreadsWanted = Math.max(4, processorCount / 4);
		// The thread count is capped at half of maxThreads, with a floor of 1. With maxThreads 100
		// and 4 wanted, the result is min(50, 4) = 4. With maxThreads 1, half is 0, so the floor
		// raises it to 1.
		loadThreads = Math.max(1, Math.min(maxThreads / 2, loadThreadsWanted));

		// Exactly 24 processors with the HEAVY_TASKS system property set to true gives 20.
		// Otherwise the count is max(8, n/2), so 24 processors without the property give 12, and 4
		// processors give 8.
		if (processorCount == 24 && Boolean.getBoolean("HEAVY_TASKS"))
			heavyThreadsWanted = 20;
		else
			heavyThreadsWanted = Math.max(8, processorCount / 2);

		// Unlike loadThreads there is no floor of 1, so a maxThreads of 0 or less is passed
		// through as is.
		heavyThreads = Math.min(maxThreads, heavyThreadsWanted);
	}

	/**
	 * These initializers come after the static block, so loadThreads and heavyThreads already hold
	 * their computed values. If they were moved above the block, they would read 0.
	 */
	public static final TaskExecutor single1Executor = new TaskExecutor("Sngl1", 1);
	public static final TaskExecutor single2Executor = new TaskExecutor("Sngl2", 1);
	public static final TaskExecutor eloadExecutor = new TaskExecutor("ELoad", loadThreads);
	public static final TaskExecutor loadHeavyExecutor = new TaskExecutor("LoadHeavy", heavyThreads);
	/**
	 * Non-final aliases start out pointing at the two single-thread executors and can be swapped
	 * at run time.
	 */
	public static TaskExecutor singleExecutor = single1Executor;
	public static TaskExecutor backupSingleExecutor = single2Executor;

	/**
	 * Keeps only instance fields that are not transient; the index argument is ignored.
	 */
	public static final EachElementAction<Field> persistentFields = new EachElementAction<Field>() {
		@Override
		public boolean run(Field field, int index) {
			int modifiers = field.getModifiers();
			return !Modifier.isTransient(modifiers) && !Modifier.isStatic(modifiers);
		}
	};

	// same as persistentFields, but also skips the synthetic outer instance reference
	public static final EachElementAction<Field> persistentFieldsNoOuter = new EachElementAction<Field>() {
		@Override
		public boolean run(Field field, int index) {
			int modifiers = field.getModifiers();
			return !Modifier.isTransient(modifiers) && !Modifier.isStatic(modifiers)
					&& !field.getName().startsWith("this$");
		}
	};

	/**
	 * Matches null elements; the index is ignored.
	 */
	public static final EachElementAction<Object> isNullAction = new EachElementAction<Object>() {
		@Override
		public boolean run(Object element, int index) {
			return element == null;
		}
	};

	/**
	 * Directory used by createTempFile, read once from the java.io.tmpdir property.
	 */
	public static String tempDir = System.getProperty("java.io.tmpdir");
	public static Class<ArrayList> arrayListClass = ArrayList.class;
	public static Class<HashSet> hashSetClass = HashSet.class;

	/**
	 * k must be a Class and v must be non-null. The test is handed to ReflectHelper.isAssignable,
	 * with the key class first and v's runtime class second.
	 */
	public static final ObjectsCall assignableClassCall = new ObjectsCall() {
		@Override
		public boolean compare(Object v, Object k) {
			Class clazz = (Class) k;
			return ReflectHelper.isAssignable(clazz, v.getClass());
		}
	};

	/**
	 * Matches only the exact runtime class, so unlike assignableClassCall a subclass instance
	 * never matches.
	 */
	public static final ObjectsCall exactClassCall = new ObjectsCall() {
		@Override
		public boolean compare(Object v, Object k) {
			Class clazz = (Class) k;
			return v.getClass() == clazz;
		}
	};

	public static void joinThread(Thread t)
	{
		// a thread that stops itself has nothing to wait for
		if (t == Thread.currentThread()) return;
		try {
			// If interrupted, the stack trace is printed and the method returns even though t may
			// still be running.
			t.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists come from the PoolLv1 pool rather than from new; releaseList and releaseLists hand
	 * them back to it.
	 */
	public static ArrayList newEmptyArrayList() {
		return PoolLv1.obtain(arrayListClass);
	}

	/**
	 * ensureCapacity only grows the backing array; the returned list still has size 0.
	 */
	public static ArrayList newArrayListWithCapacity(int len) {
		ArrayList tmp = newEmptyArrayList();
		tmp.ensureCapacity(len);
		return tmp;
	}

	/**
	 * Like the copy helpers below, this starts from a pooled empty list and fills it through
	 * IArrayUtils.
	 */
	public static <T> ArrayList<T> copyToArrayList(Iterable<T> iterable) {
		ArrayList ret = newEmptyArrayList();
		IArrayUtils.addAllIterable(ret, iterable);
		return ret;
	}

	public static <T> ArrayList<T> cloneArrayList(ArrayList<T> list) {
		ArrayList ret = newEmptyArrayList();
		IArrayUtils.addAllList(ret, list);
		return ret;
	}

	public static <T> ArrayList<T> toArrayList(Collection<T> list) {
		ArrayList ret = newEmptyArrayList();
		IArrayUtils.addAllCollection(ret, list);
		return ret;
	}

	@SafeVarargs
	public static <T> ArrayList<T> asArrayList(T... array) {
		ArrayList<T> ret = newEmptyArrayList();
		IArrayUtils.addAllArray(ret, array);
		return ret;
	}

	public static TaskExecutor newTaskExecutor(Object key, int poolSize) {
		return new TaskExecutor(key, poolSize);
	}

	/**
	 * Object.notifyAll needs the caller to hold the monitor, which is why the call sits inside
	 * synchronized; waitOn waits on the same monitor.
	 */
	public static void notifyAllOn(Object target) {

		synchronized (target) {
			target.notifyAll();
		}

	}

	/**
	 * Each comma-separated, trimmed name is resolved through lookupEnum with a null default, so
	 * unknown names become null entries. For example, "RED, X" gives [RED, null]. An empty text
	 * still splits into one empty name.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> T[] parseEnumList(Class<T> enumType, String text)
	{
		String[] splits = text.split(",");
		StringHelper.trimAll(splits);
		T[] array = ArrayUtils.createArray(enumType, splits.length);

		for (int i = 0, s = ArrayUtils.lengthOfArray(array); i < s; i ++)
			array[i] = lookupEnum(enumType, splits[i], null);

		return array;
	}

	public static <T extends Enum<T>> void registerEnum(Class<T> clazz, String name, T value)
	{
		// The alias goes into the same cache that lookupEnum and resolveEnum check before scanning
		// the constants, so a registered name wins over a constant with that name.
		PoolLv1.getOrCreate(enumCache, clazz, HashMap.class).put(name, value);
	}

	public static void removeTempFiles(List<File> files) {
		// Walks backwards, so removing index i does not shift the entries still to be visited;
		// names starting with "temp_" are removed.
		for (int i = IArrayUtils.sizeOf(files) - 1; i >= 0; i --) {
			if (files.get(i).getName().startsWith("temp_"))
				files.remove(i);
		}
	}

	/**
	 * Returns false only for a null task. Any Throwable from the task, including an Error, is
	 * printed and then rethrown through RuntimeExceptionEx.create, so failures are not swallowed.
	 */
	public static boolean safeRun(Runnable task)
	{
		if (task == null) return false;

		try {
			task.run();
		} catch (Throwable e) {
			e.printStackTrace();
			throw RuntimeExceptionEx.create("safeRun exception", e);
		}

		return true;
	}

	/**
	 * True if at least one non-null task ran; a null array gives false. The first task that throws
	 * stops the loop, because safeRun rethrows.
	 */
	public static boolean safeRunAll(Runnable[] tasks)
	{
		boolean r = false;

		if (tasks != null) {
			for (Runnable t : tasks)
				r |= safeRun(t);
		}

		return r;
	}

	/**
	 * Chains handlers: the handler that was the default at install time runs only when the
	 * callback returns true and such a handler exists. Returning false marks the throwable as
	 * handled.
	 */
	public static void installUncaughtHandler(Callable.CPRBoolean<Throwable> unhandled) {

		final Thread.UncaughtExceptionHandler prev = Thread.getDefaultUncaughtExceptionHandler();

		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread t, Throwable e) {
				if (unhandled.call(e) && prev != null)
					prev.uncaughtException(t, e);
			}

		});

	}

	/**
	 * If interrupted, the stack trace is printed and the method returns before the full time has
	 * passed.
	 */
	public static void sleepQuietly(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null attach is replaced by a random double's text. Dots in attach become '0', so the only
	 * dot in the name is the one before the extension. For example, attach "0.25" with extension
	 * "png" gives temp+0025.png in tempDir.
	 */
	public static File createTempFile(String attach, String extension) {

		if (attach == null) {
			attach = String.valueOf(Math.random());
		}

		File f = new File(tempDir, "temp+" + attach.replace('.', '0') + "." + extension);
		FileUtils.createFileIfAbsent(f);
		return f;
	}

	/**
	 * A place for a debugger to stop at, named where the code calls it; it does nothing else.
	 */
	public static void debugCheck() {
	}

	public static void failNotAllowedEmpty() {
		failNotAllowed("");
	}

	/**
	 * Throws a plain RuntimeException, not RuntimeExceptionEx, with the message appended after
	 * "Not allowed ".
	 */
	public static void failNotAllowed(String msg) {
		throw new RuntimeException("Not allowed " + msg);
	}

	public static void failNotImplemented() {
		failWith("Not implemented");
	}

	/**
	 * Declared to return RuntimeException but never returns normally, so a caller can write throw
	 * failWith(msg) to end a branch; the two methods below work the same way.
	 */
	public static RuntimeException failWith(String msg) {
		throw RuntimeExceptionEx.create(msg, null);
	}

	public static RuntimeException failWithCause(String msg, Throwable cause) {
		throw RuntimeExceptionEx.create(msg, cause);
	}

	public static RuntimeException failCause(Throwable cause) {
		throw RuntimeExceptionEx.create("", cause);
	}

	/**
	 * Linear, case-sensitive scan by name(). A null or unknown name matches nothing and yields
	 * def.
	 */
	public static <T extends Enum<T>> T findEnumByName(T[] enums, String name, T def)
	{
		for (T val : enums) {
			if (val.name().equals(name)) {
				return val;
			}
		}

		return def;
	}

	public static class RuntimeExceptionEx extends RuntimeException {

		public RuntimeExceptionEx() {
		}

		private RuntimeExceptionEx(String message, Throwable cause) {
			super(message, cause);
		}

		/**
		 * A cause that is already a RuntimeExceptionEx with an equal message (null-safe) is
		 * returned as is, so rethrowing with the same message does not nest wrappers. For example,
		 * create("x", create("x", e)) returns the inner exception; a different message wraps it.
		 */
		public static RuntimeException create(String message, Throwable cause) {
			if (cause instanceof RuntimeExceptionEx && equalsNullSafe(cause.getMessage(), message)) {
				return (RuntimeException) cause;
			}
			return new RuntimeExceptionEx(message, cause);
		}

	}

	static public void rethrowWith(Throwable cause, String message) {
		throw RuntimeExceptionEx.create(message, cause);
	}

	/**
	 * Moves balanceDepth first, then compares. For example, with balanceDepth at 2,
	 * adjustDepth(true, 3) makes it 3 and returns 3 < 3, which is false.
	 */
	public static boolean adjustDepth(boolean increase, int depth) {

		if (increase)
			balanceDepth ++;
		else
			balanceDepth --;

		return balanceDepth < depth;
	}

	public static void failFormat(String msgFormat, Object... args) {
		// A bad format or arguments throw from String.format before any RuntimeExceptionEx is
		// created.
		throw RuntimeExceptionEx.create(String.format(msgFormat, args), null);
	}

	/**
	 * Every task goes to the single executor from asyncContext with the tag "async", so tasks
	 * queued here share that executor's one thread.
	 */
	public static void runAsync(Runnable runnable) {
		asyncContext().executeTagged("async", runnable);
	}

	/**
	 * The executor of runAsync, created on the first call with a pool size of 1.
	 */
	public static synchronized TaskExecutor asyncContext() {
		if (asyncExecutor == null)
			asyncExecutor = newTaskExecutor("LangHelper.async", 1);
		return asyncExecutor;
	}

	public static void failFormatWithCause(Throwable cause, String msgFormat, Object... args) {
		throw RuntimeExceptionEx.create(String.format(msgFormat, args), cause);
	}

	/**
	 * Either returns true or throws, so it never returns false.
	 */
	public static boolean validate(boolean condition) {
		return validateWithMessage(condition, "Validation failed");
	}

	public static boolean validateWithMessage(boolean condition, String msg) {
		if (!condition) failWith(msg);

		return true;
	}

	/**
	 * Returns after a single wake-up: a notify or notifyAll on the same object, an interruption
	 * (printed), or a spurious wake-up, which Object.wait permits.
	 */
	public static void waitOn(Object object) {

		synchronized (object) {
			try {
				object.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Per enum class, maps a name to its constant. It is filled lazily by lookupEnum and
	 * resolveEnum and extended by registerEnum.
	 */
	public static HashMap<Class, HashMap> enumCache = new HashMap<>();

	/**
	 * A cache hit returns at once. On a miss the constants are scanned by name, and a match is
	 * cached. A name found nowhere returns defaultVal without caching, so the scan repeats on each
	 * later miss. Exceptions are rethrown with the enum class in the message.
	 */
	public static <T extends Enum<T>> T lookupEnum(Class<T> clazz, String name, T defaultVal) {

		HashMap<String, T> idMap = PoolLv1.getOrCreate(enumCache, clazz, HashMap.class);

		try {
			T ret = idMap.get(name);

			if (ret == null) {
				ret = findEnumByName(clazz.getEnumConstants(), name, null);
				if (ret == null)
					return defaultVal;

				idMap.put(name, ret);
			}

			return ret;
		} catch(Exception e) {
			throw RuntimeExceptionEx.create("Cannot get enum const: " + clazz, e);
		}

	}

	/**
	 * Builds a message such as "Call failed: T.m(1, x)" for args 1 and "x", with the arguments
	 * separated by ", ". It always throws a plain RuntimeException that carries cause.
	 */
	public static void failCall(Throwable cause, Object target, Object... args) {

		// stack index 3 is the caller of the method that reports the failure
		String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();

		StringBuilder builder = new StringBuilder();
		builder.append("Call failed: ").append(target).append('.').append(methodName).append('(');

		boolean isFirst = true;
		for (Object arg : args) {
			if (isFirst) {
				isFirst = false;
			} else {
				builder.append(',').append(' ');
			}

			builder.append(arg);
		}

		builder.append(')');

		throw new RuntimeException(builder.toString(), cause);
	}

	/**
	 * Uses the same cache as lookupEnum but falls back to enumObj itself. getDeclaringClass still
	 * names the enum type when a constant has its own body.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> T resolveEnum(T enumObj, String name)
	{
		Class<T> clazz = enumObj.getDeclaringClass();
		HashMap<String, T> idMap = PoolLv1.getOrCreate(enumCache, clazz, HashMap.class);
		T[] enumObjs = clazz.getEnumConstants();
		T ret = idMap.get(name);

		if (ret == null) {
			ret = findEnumByName(enumObjs, name, null);
			if (ret != null) idMap.put(name, ret);
		}

		return ret == null ? enumObj : ret;
	}

	static public boolean equalsNullSafe(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * comp sees a and b in that order, and equality means a result of exactly 0.
	 */
	public static boolean compareEquals(Object a, Object b, Comparator comp)
	{
		return comp.compare(a, b) == 0;
	}

	/**
	 * Same null rule as equalsNullSafe; an empty list of candidates gives false.
	 */
	public static boolean containsEquals(Object key, Object... collection)
	{
		for (Object obj : collection) {
			if (key == null ? obj == null : key.equals(obj)) {
				return true;
			}
		}

		return false;
	}

	@SuppressWarnings({"unchecked", "rawtypes", "ForLoopReplaceableByForEach"})
	public static <T> SynchronizedList<T> releaseSyncList(SynchronizedList<T> list) {
		PoolLv1.release(list);
		return null;
	}
	@SuppressWarnings({"unchecked", "rawtypes", "ForLoopReplaceableByForEach"})
	public static <T> ArrayList<T> releaseList(ArrayList<T> list) {
		PoolLv1.release(list);
		return null;
	}
	@SuppressWarnings({"unchecked", "rawtypes", "ForLoopReplaceableByForEach"})
	public static HashMap releaseMap(HashMap map) {
		PoolLv1.release(map);
		return null;
	}
	@SafeVarargs
	public static void releaseLists(ArrayList... array) {

		// The whole array is checked by ArrayUtils.validateNoDuplicatesArray before any list goes
		// back to the pool.
		ArrayUtils.validateNoDuplicatesArray(array);

		for (ArrayList a : array) {
			PoolLv1.release(a);
		}

	}

	public static <T, V> HashMap<T, ArrayList<V>> releaseNestedMap(HashMap<T, ArrayList<V>> nested) {

		PoolLv1.releaseListMap(nested);
		return null;
	}
	public static TaskExecutor heavyLoadExecutor = loadHeavyExecutor;
	public static TaskExecutor fallbackLoadExecutor = eloadExecutor;

	/**
	 * When the current thread already belongs to heavyLoadExecutor, the work goes to
	 * fallbackLoadExecutor instead of the caller's own pool.
	 */
	public static TaskExecutor pickHeavyExecutor()
	{
		return heavyLoadExecutor.isCurrentThreadInExecutor() ? fallbackLoadExecutor : heavyLoadExecutor;
	}
	/**
	 * Follows getCause until it reaches a throwable with no cause; a throwable with no cause is
	 * returned itself.
	 */
	public static Throwable rootCause(Throwable e) {

		while (e.getCause() != null) {
			e = e.getCause();
		}

		return e;
	}

	/**
	 * A RuntimeException is thrown unchanged. Any other throwable, Errors included, is wrapped in
	 * a new RuntimeException.
	 */
	public static void rethrowUnchecked(Throwable e)
	{
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		} else {
			throw new RuntimeException(e);
		}
	}
	public static int hashOf(Object obj)
	{
		return obj == null ? 0 : obj.hashCode();
	}

	/**
	 * Starts at 1 and multiplies by 31 before adding each value, with int overflow wrapping. For
	 * example, (2, 3) gives 1*31+2 = 33, then 33*31+3 = 1026. No values gives 1.
	 */
	public static int hashInts(int... values) {

		int hash = 1;

		for (int value : values) {
			hash = hash * 31 + value;
		}

		return hash;
	}

	public static HashMap newHashMap() {
		return PoolLv1.obtainHashMap();
	}
	/**
	 * Being static synchronized, this takes the lock on LangHelper.class, the same lock
	 * asyncContext uses.
	 */
	public static synchronized HashSet newHashSet() {
		return PoolLv1.obtain(hashSetClass);
	}
	/**
	 * Boolean.getBoolean is true only when the system property exists and equals "true", ignoring
	 * case.
	 */
	public static boolean getBooleanProperty(String name) {
		return Boolean.getBoolean(name);
	}
	public static boolean alwaysFalse() {
		return false;
	}

	public static ArrayList nullArrayList()
	{
		return null;
	}

	public static <T> T firstNonNull(T a, T b) {
		return a != null ? a : b;
	}

	public static <T> Callable.CRP<T, Holder<T>> toHolderCrp(Callable.CRP crp) {
		return crp;
	}

	public static <T> ArrayList<T> identityList(ArrayList<T> list) {
		return list;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T, V> Class<T> castClass(Class<V> type) {
		return (Class) type;
	}

	public static <T> List<T> identityAsList(List<T> list) {
		return list;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T, V> ArrayList<T> castArrayList(ArrayList<V> list) {
		return (ArrayList) list;
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T, V> Collection<T> castCollection(Collection<V> collection) {
		return (Collection) collection;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Map, K, V> Map<K, ArrayList> castMapToRaw(Map<K, ArrayList<V>> input) {
		return (Map<K, ArrayList>) (Map) input;
	}

	/**
	 * Unlike toStringFn, this calls toString directly, so a null value throws.
	 */
	public static final class ValueToString implements Callable.CRP {
		@Override
		public Object call(Object value) {
			return value.toString();
		}
	}

	public static final class ThrowNull implements Runnable {
		@Override
		public void run() {
			throw null;
		}
	}

	/**
	 * v must be a File and k a String; only the file name is tested, not its path. The two classes
	 * below follow the same contract.
	 */
	public static final class FileNameContainsKey implements ObjectsCall {
		@Override
		public boolean compare(Object v, Object k) {
			File f = (File) v;
			String key = (String) k;
			return f.getName().contains(key);
		}
	}

	public static final class FileNameEqualsKey implements ObjectsCall {
		@Override
		public boolean compare(Object v, Object k) {
			File f = (File) v;
			String key = (String) k;
			return f.getName().equals(key);
		}
	}

	public static final class FileNameNotContainsKey implements ObjectsCall {
		@Override
		public boolean compare(Object v, Object k) {
			File f = (File) v;
			String key = (String) k;
			return !f.getName().contains(key);
		}
	}

	/**
	 * safeRun returns false for a null task without running anything, so this run has no effect.
	 */
	public static final class SafeRunNull implements Runnable {
		@Override
		public void run() {
			LangHelper.safeRun(null);
		}
	}

	/**
	 * Unlike persistentFields, this keeps static fields too and rejects only transient ones.
	 */
	public static final class NonTransientField implements EachElementAction {
		@Override
		public boolean run(Object element, int index) {
			Field field = (Field) element;
			return !Modifier.isTransient(field.getModifiers());
		}
	}

	/**
	 * Same as persistentFields, but it also rejects fields whose declared type is an interface.
	 */
	public static final class PersistentNonInterfaceField implements EachElementAction {
		@Override
		public boolean run(Object element, int index) {
			Field field = (Field) element;
			return !Modifier.isTransient(field.getModifiers())
				&& !Modifier.isStatic(field.getModifiers())
				&& !field.getType().isInterface();
		}
	}

	/**
	 * Keeps every non-static field, transient ones included.
	 */
	public static final class InstanceField implements EachElementAction {
		@Override
		public boolean run(Object element, int index) {
			Field field = (Field) element;
			return !Modifier.isStatic(field.getModifiers());
		}
	}

	public static final class NullThrower implements Runnable {
		@Override
		public void run() {
			throw null;
		}
	}

	public static final class SafeRunThenThrowNull implements Runnable {
		@Override
		public void run() {
			try {
				LangHelper.safeRun(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			throw null;
		}
	}

	public static final class SleepThenThrowNull implements Runnable {

		@Override
		public void run() {
			LangHelper.sleepQuietly(120000);
			new StringBuilder().append("Thread locked: ");
			throw null;
		}
	}

	/**
	 * isAnnotationPresent only sees annotations retained at run time; v is the class and k the
	 * annotation type.
	 */
	public static final class AnnotationAbsent implements ObjectsCall {
		@Override
		public boolean compare(Object v, Object k) {
			Class clazz = (Class) v;
			Class annoType = (Class) k;
			return !clazz.isAnnotationPresent(annoType);
		}
	}

	public static final class AnnotationPresent implements ObjectsCall {
		@Override
		public boolean compare(Object v, Object k) {
			Class clazz = (Class) v;
			Class annoType = (Class) k;
			return clazz.isAnnotationPresent(annoType);
		}
	}

	/**
	 * Arguments are cast to String, and targetClass is handed to CalcUtils.compareEnumLabels on
	 * every comparison.
	 */
	public static final class EnumLabelComparator implements Comparator {
		public Class targetClass;

		@Override
		public int compare(Object a, Object b) {
			String ea = (String) a;
			String eb = (String) b;
			return CalcUtils.compareEnumLabels(targetClass, ea, eb);
		}
	}

	/**
	 * Orders enum values via CalcUtils.compareObjectEnum; both arguments must be Enum instances.
	 */
	public static final class ObjectEnumComparator implements Comparator {
		@Override
		public int compare(Object a, Object b) {
			return CalcUtils.compareObjectEnum((Enum) a, (Enum) b);
		}
	}

	public static final class ValueToClass implements Callable.CRP {
		@Override
		public Object call(Object value) {
			return value.getClass();
		}
	}

	/**
	 * k must be non-null, because its equals is called with the model of the ModelProvider v.
	 */
	public static final class ModelEquals implements ObjectsCall {
		@Override
		public boolean compare(Object v, Object k) {
			ModelProvider provider = (ModelProvider) v;
			return k.equals(provider.getModel());
		}
	}

}
