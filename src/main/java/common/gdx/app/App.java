/*
 * Runs a libGDX application as a registry of API components, kept in apiHolder and keyed by class,
 * and forwards every lifecycle call to that holder. The constructor sets the static instance and
 * registers the core APIs through setupApiComponents. create() then counts desktop runs, copies
 * screen size and system properties into the shared properties, calls initialize() to add the
 * debug and persistence APIs and runs the platform setup listener. It then calls
 * apiHolder.create() and sets whenCreated to true. setup() and postWhenReady wait on the
 * whenCreated and whenSetupDone flags, and dispose clears the static state they share.
 */
package common.gdx.app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.TimeUtils;
import com.common.debug.ToolsAndSettings;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.OnTrueValueRun;
import com.belraren.ValueChange;

import common.gdx.AppSettings;
import common.gdx.GdxHelper;
import common.gdx.api.assets.AssetApi;
import common.gdx.api.assets.AssetApiImpl;
import common.gdx.api.audio.AudioApi;
import common.gdx.api.audio.AudioApiImpl;
import common.gdx.api.common.PersistancePreferences;
import common.gdx.api.common.PersistenceApi;
import common.gdx.api.common.TimeApi;
import common.gdx.api.debug.DebugApi;
import common.gdx.api.debug.DebugVariablesApi;
import common.gdx.api.debug.HtmlLogWrapper;
import common.gdx.api.debug.ScreenHtmlAdapter;
import common.gdx.api.graphics.GfxApi;
import common.gdx.api.input.InputApi;
import common.gdx.api.input.InputApiImpl;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.gdx.notice.NoticeConsumer;
import common.gdx.notice.NoticeHandler;
import common.gdx.notice.NoticeProducer;
import common.serialize.EnumStorable;
import common.serialize.StringKeyArrayMapStorable;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

@SuppressWarnings({"static-access", "unchecked"})
public class App implements ApplicationListener {

	public static boolean setupFlag;
	// Created lazily by getProperties; dispose sets it to null, so the next getProperties call
	// starts with an empty map.
	public static AppProperties properties;

	// Set when the class loads; getElapsedMillis measures from this moment.
	public static long startTime = System.currentTimeMillis();

	// Set by the constructor and cleared by dispose; the static findApi and addApi dereference it,
	// so they need a live App.
	public static App instance;

	// last known clipboard contents, polled on desktop
	public final static Holder<String> clipboardContents;
	static {
		clipboardContents = new Holder();
		{
			clipboardContents.setOnSetUseEqualsMethod(true);
		}
	}

	public static ObjectMap<String, Object> globals = new ObjectMap<String, Object>();

	// The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
	// assignment, not here; a missing name gives null.
	public static <T> T getGlobal(String name) {
		return (T) globals.get(name);
	}

	// target frames per second, 0 = unlimited
	public static int frameLimit = 0;

	// On desktop this is the persisted run count after it is incremented; on other platforms it
	// stays 0.
	public int instanceRunId;

	public ApiHolder apiHolder = new ApiHolder();

	public ScreenApi screenApi;

	// Timestamps used only by limit() to measure the time spent in each frame.
	public long start, diff;

	public App(AppSetupListener p) {
		System.out.println("App.App() INSTANTINATE " + hashCode());
		// Must come before setupApiComponents, because addApi reads App.instance.
		instance = this;
		ReflectHelper.instanceCreator = LinkHelper.instanceCreator;
		platformInitializer = p;

		// Stored as a String so that getProperty("v") can return it, since getString ignores
		// values that are not Strings.
		putProperty("v", String.valueOf(AppSettings.getVersionCode()));

		setupApiComponents();
	}

	public AppSetupListener platformInitializer;

	// Returns null for a missing key and also for a value that is not a String.
	public static String getProperty(String key) {
		return getProperties().getString(key);
	}

	public static AppProperties getProperties() {
		if (properties == null) {
			properties = new AppProperties();
		}
		return properties;
	}

	// Appends through apiHolder.register; the two-argument overload can insert at the front
	// instead.
	public <T> void addListener(T t) {
		apiHolder.register(t);
	}

	// Set to true at the end of create() and reset in dispose; setup() and postWhenReady wait on
	// it.
	public final Hboolean whenCreated = new Hboolean(false);
	public final Hboolean whenSetupDone = new Hboolean(false);

	// A null or already-true condition posts at once. Otherwise a PostOnceWhenTrue listener posts the
	// runnable the first time the condition turns true.
	public static void postWhenReady(Hboolean condition, final NamedRunnable runnable) {
		final String tag = runnable.getRunnableName();

		if (condition == null || condition.isTrue()) {

			// The TaggedRunnable goes back to its pool after it runs, so the instance must not be
			// kept.
			TaggedRunnable inst = TaggedRunnable.pool.obtain();
			inst.tag = tag;
			inst.task = runnable;
			postToGdxThread(inst);
		} else {

			condition.addListener(new PostOnceWhenTrue(condition, tag, runnable));
		}
	}

	// Always returns true; in the first 2000 ms after class load it skips the isKeptByShrink
	// check.
	public static boolean checkApiInjection(Class requested, Object instance) {
		if (App.getElapsedMillis() < 2000) {
			return true;
		}
		ReflectHelper.isKeptByShrink(instance.getClass());
		return true;
	}

	// Runs checkApiInjection on each registered component and always returns true.
	private boolean generateApiCodeInjectionFeatures() {
		for (Object key : apiHolder.components.keys()) {
			Class clazz = (Class) key;
			checkApiInjection(clazz, apiHolder.components.get(clazz));
		}
		return true;
	}

	// Writes one line per registered API key class to allApiNames.txt, then releases the temporary
	// list to PoolLv1.
	private boolean generateApiFileList(ApiHolder holder) {
		File file = ToolsAndSettings.getFile("allApiNames.txt");
		ArrayList list = LangHelper.copyToArrayList(holder.components.keys());
		FileUtils.writeLines(file, ArrayUtils.mapToList(list, LangHelper.toStringFn));
		PoolLv1.release(list);
		return true;
	}

	// Looks up the exact key only. APIs added with put are found by the key given there, and those
	// added with addApi are found by their runtime class.
	public static <T> T findApi(Class<T> clazz) {
		final T object = (T) App.instance.apiHolder.components.get(clazz);

		return object;
	}

	public static final PersistancePreferences persistancePreferencesOf(App context, FileHandle file) {
		return context.getPersistancePreferences(file);
	}

	// Keys by the runtime class and silently replaces any API already stored under that class.
	public static <T> void addApi(T api) {
		ApiHolder holder = App.instance.apiHolder;
		holder.components.put(api.getClass(), api);
		holder.register(api);
	}

	// Cache of enum storages keyed by the normalized name; dispose clears it.
	public HashMap<String, EnumStorable> enumPreferenceMap = new HashMap<String, EnumStorable>();
	public final Callable.CRP<EnumStorable, String> createCall = new Callable.CRP<EnumStorable, String>() {
		@Override
		public EnumStorable call(String key) {
			return new EnumStorable(App.this, key, null);
		}
	};

	// Synchronized on the App, the same lock the getPersistancePreferences overloads use.
	public synchronized EnumStorable getEnumPreferences(String name) {
		// Makes "a\b" and "a/b" map to one cache entry.
		name = name.replace('\\', '/');
		final String fntemp = ToolsAndSettings.toSaveKey(name);
		EnumStorable storage = LinkHelper.getOrCompute(enumPreferenceMap, name, fntemp, createCall);

		return storage;
	}

	public static void postToGdxThread(Runnable r) {
		Gdx.app.postRunnable(r);
	}

	public static void putProperty(String k, String v) {
		getProperties().put(k, v);
	}

	public static void postTagged(String tag, Runnable runnable) {

		TaggedRunnable inst = TaggedRunnable.pool.obtain();
		inst.tag = tag;
		inst.task = runnable;
		postToGdxThread(inst);
	}

	// True once either setup phase has recorded a positive elapsed time in apiHolder.
	public boolean isSetupDone() {
		final boolean done = apiHolder.setupElapsed > 0 || apiHolder.postSetupElapsed > 0;

		return done;
	}

	// The int cast wraps after 2^31 ms, about 24.8 days after class load.
	public static int getElapsedMillis() {
		return (int) (System.currentTimeMillis() - startTime);
	}

	public void postInitialize() {
	}

	// With priority, the object is inserted at index 0 of the listener list, the renderable list
	// or both. An object of none of those types is not added at all, and components is never
	// touched.
	public <T> void addListener(T t, boolean hasFirstPriority) {
		if (hasFirstPriority) {
			// put in front of the already registered listeners
			if (t instanceof AppListener || t instanceof SetupListener || t instanceof SetupDoneListener) {
				apiHolder.listeners.insert(0, t);
			}
			if (t instanceof Renderable) {
				apiHolder.renderables.insert(0, (Renderable) t);
			}
		} else {
			apiHolder.register(t);
		}
	}

	// initialization of api layer
	public void initialize() {
		// The stage is set up before openScreen, and putCheckNotExists fails if any of these APIs
		// is already registered.
		screenApi.initStage();

		openScreen();

		putCheckNotExists(new HtmlLogWrapper());
		putCheckNotExists(new ScreenHtmlAdapter());
		putCheckNotExists(new PersistenceApi());
		putCheckNotExists(new DebugApi());
		putCheckNotExists(new DebugVariablesApi());
	}

	public void openScreen() {
	}

	// frameLimit is static, so this sets the limit for the whole process; 0 means no limit.
	public final void limitFps(int fps) {
		frameLimit = fps;
	}

	public final int getInstanceRunId() {
		return instanceRunId;
	}

	public <T> boolean contains(Class<T> clazz) {
		return apiHolder.components.containsKey(clazz);
	}

	public static void postDelayed(final Runnable communicationTimeout, long delay) {
		// GdxHelper.postDelayed takes the delay first, the reverse of this method's order.
		GdxHelper.postDelayed(delay, communicationTimeout);
	}

	@Override
	public void create() {

		// Desktop only: reads the previous count from instanceRunId.txt, or 0 if the file is
		// missing, and adds one. For example, a file holding 4 gives instanceRunId 5 and is
		// rewritten as "5".
		if (GdxHelper.isDesktop()) {

			synchronized (ToolsAndSettings.chLangFolder) {
				final File cf = new File(ToolsAndSettings.chLangFolder, "instanceRunId.txt");
				int res = 0;

				if (!cf.exists()) {
				} else {
					res = StringHelper.parseInt(FileUtils.readText(cf));
				}
				instanceRunId = res;
				res = res + 1;
				instanceRunId = res;
				FileUtils.writeText(cf, String.valueOf(res));
			}
		}

		// Sync mode is turned on for every platform except desktop.
		LangHelper.syncMode = !GdxHelper.isDesktop();
		Gdx.app.setLogLevel(Application.LOG_DEBUG);

		// Recorded for GdxHelper.isMainThread and ThreadLocalGDX; resume records it again.
		GdxHelper.mainThread = Thread.currentThread();

		{
			// The virtual size goes in first, so a system property with the same key would
			// overwrite it; every system property is stored as a String.
			final HashMap<Object, Object> out = getProperties();
			out.put("VIRTUAL_WIDTH", ScreenHelper.getVirtualWidth());
			out.put("VIRTUAL_HEIGHT", ScreenHelper.getVirtualHeight());

			final Properties prop = System.getProperties();

			final Set<Object> keys = prop.keySet();
			for (Object k : keys) {
				Object ooo = prop.get(k);

				out.put(String.valueOf(k), String.valueOf(ooo));
			}

		}

		// initialize() runs before the platform listener, so the listener already sees the stage
		// and the default APIs. The listener is then set to null so it runs only once.
		initialize();

		if (null != platformInitializer) {
			platformInitializer.setupApp(this);
			platformInitializer = null;
		}

		apiHolder.create();

		// Time in ms from apiHolder.createdAt until the components have been created.
		apiHolder.createElapsed = TimeUtils.millis() - apiHolder.createdAt;

		// Releases any setup() call and any postWhenReady runnable that was waiting for creation.
		whenCreated.setValue(true);

		{
			startApp();
		}
	}

	public void startApp() {
	}

	// Called from the constructor, before create(), so no GL work happens here.
	public void setupApiComponents() {

		{
			// The handler prints the root cause and writes the exception to a file; it returns
			// true unless dispose has started.
			LangHelper.installUncaughtHandler(new Callable.CPRBoolean<Throwable>() {
				@Override
				public boolean call(Throwable value) {
					LangHelper.rootCause(value).printStackTrace();
					uncaughtException(value);

					return !disposing;
				}
			});
		}

		// The lock on the class makes sure the pools are set up once per process, even when
		// several App instances exist.
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone) {
				PoolLv2.setupPools();
			}
		}

		addApi(new ShaderManager());
		addApi(new TimeApi());
		put(InputApi.class, new InputApiImpl());

		// One asset API instance is shared by GfxApi and AudioApiImpl.
		AssetApiImpl assetApi = new AssetApiImpl();
		put(AssetApi.class, assetApi);
		GfxApi gfxApi = new GfxApi(assetApi);
		put(GfxApi.class, gfxApi);
		CreateExtension.gfxApi = gfxApi;

		{
			MockScreenFactory mockScreenFactory = new MockScreenFactory();

			// Screens are created through MockScreenFactory, which instantiates each screen class
			// reflectively.
			screenApi = new ScreenApi(mockScreenFactory, null);
			CreateExtension.screenApi = screenApi;
			put(ScreenApi.class, screenApi);
		}

		// Pools must exist before the Create.DisposeListener listener is registered.
		Create.initPools();
		addListener(new Create.DisposeListener());
		put(AudioApi.class, new AudioApiImpl(assetApi));
	}

	public boolean disposing;

	// Overwrites the file each time, so only the latest exception's toString, with no stack trace,
	// is kept.
	public void uncaughtException(Throwable value) {
		FileHandle file = Gdx.files.local("exceptionZH.txt");
		file.writeString(value.toString(), false);
	}

	@Override
	public void dispose() {
		// Set first so the uncaught handler returns false for errors thrown during teardown.
		disposing = true;

		apiHolder.dispose();
		// Any lifecycle or API call made after this throws NullPointerException.
		apiHolder = null;

		properties.clear();
		properties = null;

		GdxHelper.mainThread = null;

		NoticeProducer.noticePool.clear();
		globals.clear();
		instance = null;
		enumPreferenceMap.clear();
		persistancePreferenceMap.clear();

		// Resetting the flags lets a later App instance wait on them again.
		whenSetupDone.reset();
		whenCreated.reset();

		System.out.println("App.dispose() " + hashCode());
	}

	@Override
	public void render() {

		apiHolder.render(Gdx.graphics.getDeltaTime());

		if (frameLimit > 0) {
			limit(frameLimit);
		}

		// On desktop the clipboard is read only on frames whose id is a multiple of 250 (0, 250,
		// 500…); every other case leaves the block at once.
		vv: {
			if (GdxHelper.isDesktop()) {
				final long m = Gdx.graphics.getFrameId();
				if (m % 250 == 0) {
				} else {
					break vv;
				}
			} else {
				break vv;
			}
			// The Clipboard is fetched once and cached for later polls.
			if (clipboardInstance == null) {
				clipboardInstance = Gdx.app.getClipboard();
			}
			final Clipboard systemClipboard = clipboardInstance;

			final String result = systemClipboard.getContents();
			clipboardContents.setValue(result);
		}

	}

	public Clipboard clipboardInstance = null;

	// Sleeps for whatever is left of 1000/targetFps ms since the last frame ended. For example, at
	// 30 fps the target is 33 ms (integer division), so a diff of 20 ms sleeps 13 ms. start is
	// read after the sleep, and on the first call start is 0, so no sleep happens.
	private void limit(int targetFps) {
		if (targetFps > 0) {
			diff = System.currentTimeMillis() - start;
			long targetDelay = 1000 / targetFps;
			if (diff < targetDelay) {
				try {
					Thread.sleep(targetDelay - diff);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			start = System.currentTimeMillis();
		}
	}

	@Override
	public void resize(int width, int height) {
		apiHolder.resize(width, height);
	}

	@Override
	public void pause() {
		apiHolder.pause();
	}

	@Override
	public void resume() {
		GdxHelper.mainThread = Thread.currentThread();
		apiHolder.resume();
	}

	public void setOpenParams(HashMap<String, Object> params) {
	}

	// Checks the registry keys, not the values, so only APIs stored under a NoticeProducer class
	// get the consumer.
	public void registerToAll(NoticeConsumer consumer) {
		for (Object key : apiHolder.components.keys()) {
			Class producerClass = (Class) key;
			if (ReflectHelper.isAssignable(NoticeProducer.class, producerClass)) {
				NoticeHandler.registerConsumer(consumer, producerClass);
			}
		}
	}

	// Reads every public static field of each NoticeProducer component and returns the first
	// producer whose field value is the very same object as key. It returns null if none matches,
	// and a field that fails to read is printed and skipped.
	public NoticeProducer findProducer(Enum key) {
		for (Object v : apiHolder.components.values()) {
			if (v instanceof NoticeProducer) {

				final Field[] fields = ReflectHelper.getDeclaredFieldArray(v.getClass());

				for (Field f : fields) {
					final int m = f.getModifiers();
					final boolean isPublic;

					if (Modifier.isStatic(m) && java.lang.reflect.Modifier.isPublic(m)) {
						isPublic = true;
					} else {
						isPublic = false;
					}
					if (isPublic) {
						try {
							final Object eventKey = f.get(null);

							if (key == eventKey) {
								return (NoticeProducer) v;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return null;
	}

	// Tries the class, then each superclass up to Object. Interfaces are never tried.
	public static <T> T findApiInHierarchy(Class<T> clazz) {
		while (clazz != null && clazz != Object.class) {
			final T found = findApi(clazz);

			if (found != null) {
				return found;
			}
			clazz = (Class) clazz.getSuperclass();
		}

		return null;
	}

	public <T> void putCheckNotExists(T api) {
		// Both the existence check and the key use the runtime class, so the same class cannot be
		// added twice.
		LangHelper.validateWithMessage(apiHolder.get(api.getClass()) == null, "App api exist already: " + api.getClass());

		apiHolder.components.put(api.getClass(), api);
		apiHolder.register(api);
	}

	// Replaces any existing entry under k without a check, unlike putCheckNotExists.
	public <T> void put(Class<T> k, T v) {
		apiHolder.components.put(k, v);
		apiHolder.register(v);
	}

	public <T> T getApi(Class<T> clazz) {
		return (T) apiHolder.components.get(clazz);
	}

	// If create() has not finished, a one-shot listener removes itself and calls setup() again
	// once whenCreated turns true. Otherwise the holder's setup runs and whenSetupDone turns true.
	public final void setup() {
		if (whenCreated.isFalse()) {
			whenCreated.addListener(new OnTrueValueRun() {
				@Override
				public void run() {
					whenCreated.removeListener(this);
					setup();
				}
			});
		} else {
			apiHolder.setupApp(this);
			System.out.println("App.setup() whenSetupDone1 " + whenSetupDone);
			whenSetupDone.setValue(true);
			System.out.println("App.setup() whenSetupDone2 " + whenSetupDone);
		}
	}

	public synchronized PersistancePreferences getPersistancePreferences(FileHandle file) {
		// Cached by file path, so two handles with the same path share one PreferencesPersistance.
		return LinkHelper.getOrCompute(persistancePreferenceMap, file.path(), file, createPersistancePreferencesByFileCall);
	}

	public HashMap<String, PersistancePreferences> persistancePreferenceMap = new HashMap<String, PersistancePreferences>();
	// Splits the name at '@'. For example, "game@slot1" gives the storage file "game.prefs" and
	// the inner name "slot1"; more than one '@' fails validation.
	public final Callable.CRP<PersistancePreferences, String> createPersistancePreferencesCall = new Callable.CRP<PersistancePreferences, String>() {
		@Override
		public PersistancePreferences call(String s) {
			LangHelper.validateWithMessage(StringHelper.countOf('@', s) <= 1, "Storage name must contai only one @ symbol " + s);

			final String fname = StringHelper.substringAfter(s, '@');

			final String fntemp = StringHelper.substringBefore(s, '@') + ".prefs";

			StringKeyArrayMapStorable settings = new StringKeyArrayMapStorable(fntemp, fname);
			return new PersistancePreferences(App.this, settings);
		}
	};

	// Uses the FileHandle itself as storage and the part after '@' in the name without extension
	// as the inner name.
	public final Callable.CRP<PersistancePreferences, FileHandle> createPersistancePreferencesByFileCall = new Callable.CRP<PersistancePreferences, FileHandle>() {
		@Override
		public PersistancePreferences call(FileHandle file) {
			final String fullName = file.nameWithoutExtension();

			LangHelper.validateWithMessage(StringHelper.countOf('@', fullName) <= 1, "Storage name must contai only one @ symbol " + fullName);

			final String fname = StringHelper.substringAfter(fullName, '@');

			final String fntemp = StringHelper.substringBefore(fullName, '@');

			StringKeyArrayMapStorable settings = new StringKeyArrayMapStorable(file, fname);
			return new PersistancePreferences(App.this, settings);
		}
	};

	/**
	 * Cached per name; the name may contain at most one '@'.
	 */
	public synchronized PersistancePreferences getPersistancePreferences(String fullName) {
		final String fnSafe = ToolsAndSettings.toSaveKey(fullName);

		// The cache key is the unconverted fullName, so names that convert to the same save key
		// still get separate entries.
		return LinkHelper.getOrCompute(persistancePreferenceMap, fullName, fnSafe, createPersistancePreferencesCall);
	}

	// One-shot listener: when the value first changes to true, it unregisters itself and posts the
	// runnable under its tag. Changes to false are ignored, and a null value fails on the boolean
	// cast.
	public static final class PostOnceWhenTrue implements ValueChange {

		public final Hboolean source;
		public final String runnableName;
		public final Runnable runnable;

		public PostOnceWhenTrue(Hboolean condition, String tag, Runnable runnable) {
			this.source = condition;
			this.runnableName = tag;
			this.runnable = runnable;
		}

		@Override
		public void onChange(Object oldVal, Object newValue) {

			if ((boolean) newValue) {
				source.removeListener(this);
				App.postTagged(runnableName, runnable);
			}
		}
	}
}
