/*
 * Keeps a registry of libGDX pools keyed by class and mirrors each one into the global Pools
 * table, so that Pools.free(object) returns objects to the same pool that get() took them from.
 * setupPools() must run before any get(), because get() checks the isSetupDone flag. dispose() or
 * _forceClear() reset that flag so setup can run again. get() takes an instance from a pool,
 * creating a default pool if none is registered, and then runs SetupListener setup on it. free()
 * resets ObjPoolable objects and hands them to Pools. The class also serves an HTML table of
 * per-class pool statistics, ordered by the counts in DebugUtils, and provides resetActor to
 * restore a pooled actor to default state.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.common.debug.DebugUtils;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.Selection;
import common.util.Selection2;
import common.util.Selection3;
import common.util.array.ArrayUtils;
import common.util.impl.PooledArrayList;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;
import common.util.link.PoolProvider;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.ReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class PoolLv2 implements HttpHandler{
	/**
	 * Holds the pool exactly as registered by set(), including any PoolCheckWrapper, so identity
	 * lookups in getPoolClass match what getPool returns.
	 */
	public final static ObjectMap<Class,Pool> pools = new ObjectMap();

	/**
	 * While disabled is set, free() and the array free() ignore their input and dispose() does
	 * nothing; isSetupDone gates both get() and setupPools().
	 */
	public static boolean disabled, isSetupDone;
	/**
	 * Clears this registry and, through reflection on Pools' static typePools map, the libGDX
	 * table as well, so later getPool calls build fresh pools and setupPools may run again.
	 */
	public static void _forceClear () {
		isSetupDone = false;
		pools.clear();
		ObjectMap t = (ObjectMap)ReflectHelper.getStaticFieldValue("typePools", Pools.class);
		t.clear();
	}


	/**
	 * Reverse lookup by identity over every entry; returns null for a pool that was never
	 * registered through set().
	 */
	public static Class getPoolClass (Pool p) {
		for (ObjectMap.Entry<Class, Pool> e : pools) {
			if(e.value==p)
				return e.key;
		}
		return null;
	}
	/** Pools ordered by descending created count. */
	public static ArrayList<Pool> getSortedPools () {
		// The temporary key list comes from PoolLv1 and is released to it after the pools have
		// been copied into the returned list.
		ArrayList<Class> t = LangHelper.newEmptyArrayList();
		for (ObjectMap.Entry<Class, Pool> e : pools) {
			t.add(e.key);
		}
		ArrayUtils.sortByIntKey(t, new Callable.CPRInt<Class>() {
			@Override
			public int call (Class clazz) {
				// Subtracting the count from Integer.MAX_VALUE reverses the key order: counts 20
				// and 5 give keys MAX-20 < MAX-5, so the class with 20 sorts first, and a class
				// with no count gets the largest key.
				return Integer.MAX_VALUE-DebugUtils.classCounts.get(clazz, 0);
			}
		});
		ArrayList<Pool> r= new ArrayList<>();
		for (Class i : t) {
			r.add(pools.get(i));
		}
		PoolLv1.release(t);
		return r;
	}

	/**
	 * Maps each pooled class to its DebugUtils count, capped at max: with max 50, a count of 120
	 * is stored as 50. The map is a HashMap, so the sorted order is not kept.
	 */
	public static HashMap<Class, Integer> getCreatedCountMap (int max) {
		ArrayList<Pool> sorted = getSortedPools();
		HashMap map = PoolLv1.obtainHashMap();
		for (Pool pp : sorted) {
			Class k = getPoolClass(pp);
			map.put(k, Math.min(DebugUtils.classCounts.get(k, 0), max));
		}
		PoolLv1.release(sorted);
		return map;
	}

	//-------------------------------------------
	@Override
	public void processRequest (HttpRequest request) throws IOException {

	}

	@Override
	public void processResponse (HttpResponse response, HtmlWriter html) throws IOException {
		HtmlWriter h = html.openHtml().openHead();
		h.closeTag("head");
		h.write("<meta charset=\"utf-8\">");
		h.openBody();

		// These header labels must stay in the same order as the six writeCell calls in each row
		// below.
		html.tableWithHeaders("className", "free", "max", "created (use assert)","obtainedCount","free Invoked");

		ArrayList<Pool> free = getSortedPools();
		int size = IArrayUtils.sizeOf(free);
		for (int i = 0;i<size ;i++) {
			Pool pp = free.get(i);
			html.openRow();
			// Every pool here came from the registry, so the reverse lookup finds its class.
			Class k = getPoolClass(pp);
			html.writeCell(k.getSimpleName());
			html.writeCell(String.valueOf( pp.getFree()));
			html.writeCell(String.valueOf( pp.max));
			// This column reads classCounts, classCreateCounts and classFreeCounts in that order,
			// under the headers "created", "obtainedCount" and "free Invoked".
			html.writeCell(String.valueOf( DebugUtils.classCounts.get(k, 0)));
			html.writeCell(String.valueOf( DebugUtils.classCreateCounts.get(k, 0)));
			html.writeCell(String.valueOf( DebugUtils.classFreeCounts.get(k, 0)));

			html.closeRow();
		}
		PoolLv1.release(free);
		html.closeTable();
		html.closeTag("body");
		html.closeTag("html");
	}

	public static <T> T whenAssert (Class<T> c) {
		return null;
	}

	/**
	 * Adapts getPool to the PoolProvider interface, so code that only knows a provider gets this
	 * registry's pools, with a default max of 100 for any pool it creates.
	 */
	public static final PoolProvider POOL_PROVIDER = new PoolProvider(){
		@Override public <T> Pool<T> getPool (Class<T> type) {

			return PoolLv2.getPool(type);
		}
	};
	public static final PoolProvider fromPool =POOL_PROVIDER;

	/**
	 * Builds an array of the runtime type and fills each slot through get(), so every element
	 * passes the setup check and setupOne; a count of 0 gives an empty array.
	 */
	public static <T> T[] get (Class<T> type, int count) {
		T[] r = ArrayUtils.createArray(type, count);
		for (int i = 0;i<count ;i++) {
			r[i] = get(type);
		}
		return r;
	}

	public static <T> void get (Class<T> type, Collection<T> target, int count) {
		for (int i = 0;i<count ;i++) {
			target.add(get(type));
		}
	}

	/**
	 * A key that is mapped to null counts as absent: a pooled instance is obtained, stored under
	 * that key and returned.
	 */
	public static <K, M> M getFromMap (Map<K, M> map, K key, Class<M> type) {
		M r = map.get(key);
		if (r != null) {
			return r;
		}
		r = get(type);
		map.put(key, r);
		return r;
	}

	/**
	 * Each argument goes through the single-object free, so null arguments are skipped one by one.
	 */
	public static void free (Object a, Object b) {
		free(a);
		free(b);
	}

	public static void free (Object a, Object b, Object c) {
		free(a);
		free(b);
		free(c);
	}

	public static void free (Object a, Object b, Object c, Object d) {
		free(a);
		free(b);
		free(c);
		free(d);
	}

	/**
	 * The default max only matters when the pool is first created; if a pool already exists for
	 * the type, it is returned unchanged.
	 */
	public static <T> Pool<T> getPool (Class<T> type) {
		return getPool(type, 100);
	}

	/**
	 * Synchronized so that two threads asking for the same unregistered class cannot each create
	 * and register their own pool.
	 */
	public static synchronized <T> Pool<T> getPool (Class<T> type, int max) {
		Pool p = pools.get(type);
		if (p == null) {
			p =  new FactoryPool(type, 4, max);
			set(type, p);
		}
		return p;
	}

	public static synchronized <T> void set (Class<T> type, Pool<T> pool) {
		// The desktop wrapper is stored in both tables, so every obtain and free on desktop passes
		// through it; a second call for the same class replaces the earlier pool.
		if (GdxHelper.isDesktop()) pool = new PoolCheckWrapper(pool);
		pools.put(type, pool);
		Pools.set(type, pool);
	}

	/**
	 * Each instance is set up on every obtain, whether it is newly created or reused.
	 */
	public static synchronized <T> T get (Class<T> type) {
		LangHelper.validateWithMessage(isSetupDone, "PoolLv2 setup is not done");
		T o = getPool(type).obtain();
		SetupListener.Methods.setupOne(o);
		return o;
	}

	/**
	 * Only clears the flag; registered pools and their free objects stay, and a later setupPools
	 * re-registers over them.
	 */
	public static void dispose () {
		if (disabled) return;
		isSetupDone = false;
	}

	/**
	 * The ObjPoolable reset runs before Pools.free, which then applies the pool's own reset. The
	 * null check keeps null out of Pools.free. Returning null lets callers write x = free(x).
	 */
	public static synchronized <T> T free (T object) {
		if (disabled) return null;
		if (object != null) {
			if (object instanceof ObjPool.ObjPoolable) {
				((ObjPool.ObjPoolable)object).reset();
			}
			Pools.free(object);
		}

		return null;
	}

	/**
	 * Frees each element in turn but leaves the references in the array; the result is null
	 * whether or not the array was null.
	 */
	public static <T> T[] free (T[] object) {
		if (disabled) return null;
		if (object == null) return object;
		for (T o : object) {
			free(o);
		}
		return null;
	}

	public static void freeAll (Array<?> objects) {
		freeAll(objects, false);
	}

	/**
	 * Unlike free(), this ignores the disabled flag and the ObjPoolable reset. It clears the list
	 * afterwards so the list no longer refers to freed objects.
	 */
	public static void freeAll (List<?> objects) {
		if (objects != null) {
			for (Object obj : objects) {
				Pools.free(obj);
			}
			objects.clear();
		}
	}

	public static void setupPools () {
		// The flag is set before any registration, so a second call fails even if the first one
		// stopped partway through the registrations below.
		LangHelper.validateWithMessage(!isSetupDone, "setupPools already invoked; note poolv2 is not synchronized");
		isSetupDone = true;
		set(StringBuildHelper.class, new Pool<StringBuildHelper>(1, 10){

			@Override
			public StringBuildHelper newObject () {

				return new StringBuildHelper();
			}

			@Override
			public void reset (StringBuildHelper object) {
				// recycle() runs before the base reset, so the helper's own cleanup happens first.
				object.recycle();

				super.reset(object);
			}

		});
		set(ModelItemList.class, new Pool<ModelItemList>(10, 30){

			@Override
			public ModelItemList newObject () {
				return new ModelItemList();
			}

			@Override
			public ModelItemList obtain () {
				ModelItemList r = super.obtain();
				// Every instance handed out, new or reused, must have scrolling enabled; otherwise
				// validation fails at obtain time.
				LangHelper.validate(!r.isScrollDisabled());
				return r;
			}

		});
		set(CLabel.class, new Pool<CLabel>(10, 500){

			@Override
			public CLabel newObject () {
				return new CLabel();
			}

			@Override
			public void reset (CLabel object) {

				super.reset(object);
			}

			@Override
			public CLabel obtain () {
				return super.obtain();
			}

		});
		set(CImage.class, new Pool<CImage>(10, 500){

			@Override
			public CImage newObject () {
				return new CImage();
			}

			@Override
			public void reset (CImage object) {

				super.reset(object);
			}

			@Override
			public CImage obtain () {
				return super.obtain();
			}

		});
		set(ArrayList.class, new Pool<ArrayList>(4, 0){

			@Override
			public ArrayList newObject () {
				return new ArrayList();
			}

			@Override
			public void reset (ArrayList object) {
				object.clear();
			}

		});
		// PooledArrayList instances belong to PoolLv1 only
		set(PooledArrayList.class, new Pool<PooledArrayList>(4, 0){

			@Override
			public PooledArrayList newObject () {
				LangHelper.failNotAllowed("Forbiden to use pool lv2 to get arraylist use pool lv 1");
				return null;
			}

			@Override
			public void reset (PooledArrayList object) {
				// Pools.free looks up the pool by the object's exact class, so a PooledArrayList
				// passed to free() in this class reaches this reset.
				LangHelper.failNotAllowed("Forbiden to use pool lv2 to get arraylist use pool lv 1\nIt is maybe true you get ArayList from pool lv1 and try to return int pool lv1");
			}

		});
		set(HashMap.class, new Pool<HashMap>(2, 5){

			@Override
			public HashMap newObject () {
				return new HashMap();
			}

			@Override
			public void reset (HashMap object) {
				object.clear();
			}

		});
		set(HashSet.class, new Pool<HashSet>(1, 3){

			@Override
			public HashSet newObject () {
				return new HashSet();
			}

			@Override
			public void reset (HashSet object) {
				object.clear();
			}

		});
		set(ObjectFloatMap.class, new Pool<ObjectFloatMap>(1, 10){

			@Override
			public ObjectFloatMap newObject () {
				return new ObjectFloatMap();
			}

			@Override
			public void reset (ObjectFloatMap object) {
				object.clear();
			}

		});
		set(FloatArray.class, new Pool<FloatArray>(2, 8){

			@Override
			public FloatArray newObject () {
				return new FloatArray();
			}

			@Override
			public void reset (FloatArray object) {
				object.clear();
				// clear() has already set the size to 0, so shrink drops a backing array that grew
				// beyond 100 slots; smaller arrays keep their capacity for reuse.
				if (object.items.length > 100) {

					object.truncate(100);
					object.shrink();
				}

			}

		});
		set(ObjectIntMap.class, new Pool<ObjectIntMap>(1, 10){

			@Override
			public ObjectIntMap newObject () {
				return new ObjectIntMap();
			}

			@Override
			public void reset (ObjectIntMap object) {
				object.clear();
			}

		});
		set(IntMap.class, new Pool<IntMap>(1, 2){

			@Override
			public IntMap newObject () {
				return new IntMap();
			}

			@Override
			public void reset (IntMap object) {
				object.clear();
			}

		});
		set(IntSet.class, new Pool<IntSet>(1, 2){

			@Override
			public IntSet newObject () {
				return new IntSet();
			}

			@Override
			public void reset (IntSet object) {
				object.clear();
			}

		});
		set(IntArray.class, new Pool<IntArray>(1, 2){

			@Override
			public IntArray newObject () {
				return new IntArray();
			}

			@Override
			public void reset (IntArray object) {
				object.clear();
			}

		});
		set(Rectangle.class, new Pool<Rectangle>(4, 100){

			@Override
			public Rectangle newObject () {
				return new Rectangle();
			}

			@Override
			public void reset (Rectangle object) {
				object.set(0, 0, 0, 0);
			}

		});
		set(Vector2.class, new Pool<Vector2>(4, 400){

			@Override
			public Vector2 newObject () {
				return new Vector2();
			}

			@Override
			public void reset (Vector2 object) {
				object.setZero();
			}

		});
		set(Array.class, new Pool<Array>(4, 10){

			@Override
			public Array newObject () {
				return new Array();
			}

			@Override
			public void reset (Array object) {
				object.clear();
			}

		});
		set(Color.class, new Pool<Color>(4, 10){

			@Override
			public Color newObject () {
				return new Color();
			}

			@Override
			public void reset (Color object) {
				// Freed colors return as opaque white, so callers that obtain one must set their
				// own value.
				object.set(Color.WHITE);
				super.reset(object);
			}

		});
		set(InputEvent.class, new Pool<InputEvent>(4, 10){

			// InputEvent, GlyphRun and TouchFocus pools do not override reset, so they rely on the
			// base Pool reset.
			@Override
			public InputEvent newObject () {
				return new InputEvent();
			}

		});
		set(GlyphLayout.GlyphRun.class, new Pool<GlyphLayout.GlyphRun>(4, 10){

			@Override
			public GlyphLayout.GlyphRun newObject () {
				return new GlyphLayout.GlyphRun();
			}

		});
		set(Stage.TouchFocus.class, new Pool<Stage.TouchFocus>(4, 10){

			@Override
			public Stage.TouchFocus newObject () {
				return new Stage.TouchFocus();
			}

		});
		set(CharArray.class, new Pool<CharArray>(4, 10){

			@Override
			public CharArray newObject () {
				return new CharArray();
			}

			@Override
			public void reset (CharArray object) {
				object.clear();
				super.reset(object);
			}

		});

	}
	//------------------------------------ helper ------------------------------------------
	public static Rectangle rect () {
		// Like get(), this shortcut fails if setupPools has not run.
		return get(Rectangle.class);
	}

	public static ArrayList list () {
		return get(ArrayList.class);
	}

	/**
	 * Passes the flag straight to Pools.freeAll.
	 */
	public static void freeAll (Array<?> objects, boolean clear) {
		Pools.freeAll(objects, clear);
	}

	public static void setDisable (boolean disable) {
		PoolLv2.disabled = disable;
	}

	public static <T extends Actor & IActor> void resetActor (T a) {
		resetActor(a, true);
	}

	/**
	 * Prop.resetChanges reads the actor's property listeners, so it must run before
	 * clearPropertyListeners. The later calls restore scale 1, white color, zero size, origin,
	 * position and rotation, touchable and visible, and then clear selection and chosen state for
	 * each selection interface the actor implements.
	 */
	public static <T extends Actor & IActor> void resetActor (T a, boolean remove) {
		Prop.resetChanges(a, ((IActor)a).getPropertyListeners());
		a.setClip(false);
		a.clearPropertyListeners();
		a.clearActions();
		a.clearListeners();
		if (remove) {
			a.remove();
		}

		a.setDebug(false);

		a.setName(null);
		LinkHelper.linkWithNull(a);
		a.setScale(1);
		a.setColor(Color.WHITE);
		a.setSize(0, 0);
		a.setOrigin(0, 0);
		a.setPosition(0, 0);
		a.setRotation(0);
		a.setTouchable(Touchable.enabled);
		a.setVisible(true);

		Selection.Methods.setSelectedIfSelection(false, a);
		Selection2.Methods.setSelectedIfSelectable(false, a);
		if (a instanceof Selection3) {
			((Selection3)a).setChosen(false);
		}
	}

}
