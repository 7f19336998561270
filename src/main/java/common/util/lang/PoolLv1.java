/*
 * Keeps one shared object pool per exact class in a static map, filled in the static initializer,
 * and answers HTTP requests with a page of pool statistics. Callers take instances with obtain and
 * hand them back with release, releaseAll, releaseValues or releaseListMap. All of these except
 * releaseListMap, which sends list values straight to the ArrayList pool, find the pool by the
 * object's runtime class. The pooled list and set types carry reset and resetAllocation markers,
 * which their pools check on obtain, offer and reset to catch an object handed out or returned
 * twice. Several public methods synchronize on the class, while the overridden pool methods lock
 * on the pool itself.
 */
package common.util.lang;

import common.util.IArrayUtils;
import common.util.array.OrderedHashMap;
import common.util.impl.ArrayMap;
import common.util.impl.PooledArrayList;
import common.util.impl.PooledHashSet;
import common.util.interfaces.Callable;
import common.util.math.PointInt;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class PoolLv1 implements HttpHandler{

	/**
	 * When true, release returns at once without offering the object to any pool.
	 */
	public static boolean disabled = false;

	/**
	 * Lookup is by exact class, so an instance of a subclass finds no pool unless its own class is
	 * registered.
	 */
	public static HashMap<Class, ObjPool> pools = new HashMap<>();

	public static Callable.CP2<Class, Class> classCallback = null;

	static {
		{
			// reading the field initializes OrderedHashMap and its pool
			ObjPool pool = OrderedHashMap.POOL;
		}
		{
			ObjPool pool = new ObjPool(){

				@Override
				public Object create() {
					return new ArrayList();
				}

				@Override
				public void resetObject(Object obj) {
					ArrayList list = (ArrayList) obj;
					// A list grown past 1000 elements keeps its large backing array after clear,
					// so refilling it to exactly 1000 nulls and trimming shrinks capacity first.
					// Example: a list of 50,000 items ends with capacity 1000 and size 0.
					final int maxTrimSize = 1000;
					if(list.size() > maxTrimSize) {
						list.clear();
						for(int c=0; c < maxTrimSize; c++)
							list.add(null);
						list.trimToSize();
					}
					list.clear();
				}
			};
			pools.put(ArrayList.class, pool);
		}
		{
			ObjPool pool = new ObjPool(){
				@Override
				public boolean offer(Object object) {
					PooledArrayList list = (PooledArrayList) object;
					
					// The pool monitor also guards obtain, so the marker checks and the hand-back
					// happen as one step for each list.
					synchronized (this) {
						boolean success = super.offer(list);
						// resetAllocation must be null on return; while pooling of these lists is
						// switched off it is set to the lock marker, so a second offer fails this
						// check.
						LangHelper.validateWithMessage(list.resetAllocation == null, "Free for the list invoked twise: " + list.resetAllocation);
						if(PooledArrayList.enabled) {
							list.resetAllocation = null;
						} else {
							list.resetAllocation = PooledArrayList.lock;
						}
						
						return success;
					}
				}

				@Override
				public Object create() {
					return new PooledArrayList();
				}
				
				@Override
				public Object obtain(){
					synchronized (this){
						PooledArrayList obj = (PooledArrayList) super.obtain();
						// Only a list that went through resetObject has reset true; obtaining it
						// clears both markers so it can be released again later.
						LangHelper.validateWithMessage(obj.reset, "Object is received twise.");
						obj.reset = false;
						obj.resetAllocation = null;
						
						return obj;
					}
				}

				@Override
				public void resetObject(Object obj) {
					PooledArrayList list = (PooledArrayList) obj;
					final int maxTrimSize = 1000;
					if(list.size() > maxTrimSize) {
						list.clear();
						for(int c=0; c < maxTrimSize; c++)
							list.add(null);
						list.trimToSize();
					}
					list.clear();
					
					// reset is set true here and false in obtain, so resetting the same list twice
					// with no obtain between fails validation.
					LangHelper.validateWithMessage(!list.reset, "Object is free to pool twise.");
					list.reset = true;
				}
			};
			pools.put(PooledArrayList.class, pool);
		}
		{
			ObjPool pool = new ObjPool(){
				@Override
				public boolean offer(Object object) {
					PooledHashSet list = (PooledHashSet) object;
					synchronized (this) {
						boolean success = super.offer(list);
						LangHelper.validateWithMessage(list.resetAllocation == null, "Free for the list invoked twise: " + list.resetAllocation);
						// Unlike the list pool, the marker is cleared here whatever the enabled
						// state.
						list.resetAllocation = null;
						return success;
					}
				}

				@Override
				public Object create() {
					return new PooledHashSet();
				}
				
				@Override
				public Object obtain(){
					synchronized (this) {
						PooledHashSet obj = (PooledHashSet) super.obtain();
						LangHelper.validateWithMessage(obj.reset, "Object is received twise.");
						obj.reset = false;
						obj.resetAllocation = null;
						return obj;
					}
				}

				@Override
				public void resetObject(Object obj) {
					PooledHashSet list = (PooledHashSet) obj;
					list.clear();
					
					LangHelper.validateWithMessage(!list.reset, "Object is free to pool twise.");
					list.reset = true;
				}
			};
			pools.put(PooledHashSet.class, pool);
		}
		{
			ObjPool pool = new ObjPool(){
				@Override
				public Object create() {
					return new PointInt();
				}
				
				@Override
				public void resetObject(Object obj) {
					// Zeroes both coordinates so a reused point starts at the origin.
					PointInt point = (PointInt) obj;
					point.xCoord = 0;
					point.yCoord = 0;
				}
			};
			pools.put(PointInt.class, pool);
		}
		{
			ObjPool pool = new ObjPool(){
				@Override
				public Object create() {
					return new HashSet();
				}
				
				@Override
				public void resetObject(Object obj) {
					((HashSet) obj).clear();
				}
			};
			pools.put(HashSet.class, pool);
		}
		{
			ObjPool pool = new ObjPool(){
				@Override
				public Object create() {
					return new HashMap();
				}
				
				@Override
				public void resetObject(Object obj) {
					((HashMap) obj).clear();
				}
			};
			pools.put(HashMap.class, pool);
		}
		{
			// No resetObject override is given, so Date instances get no clearing from this block.
			pools.put(Date.class, new ObjPool() {

				@Override
				public Object create() {
					return new Date();
				}
			});
		}
		{
			ObjPool pool = new ObjPool() {

				@Override
				public Object create() {
					return new StringBuilder();
				}

				@Override
				public void resetObject(Object obj) {
					StringBuilder sb = (StringBuilder)obj;

					int len = 512;

					// Example: a builder whose capacity reached 10,000 is cut to length 512 and
					// trimmed, which may shrink its buffer to 512 chars before it is emptied;
					// smaller builders are only emptied.
					if(sb.capacity() > len) {
						sb.setLength(len);
						sb.trimToSize();
					}

					sb.setLength(0);
				}};

			pools.put(StringBuilder.class, pool);
		}
		{
			ObjPool pool = new ObjPool() {

				@Override
				public Object create() {
					return new ArrayMap(Object.class, Object.class, true, 16);
				}
				@Override
				public Object obtain(){
					synchronized (this) {
						ArrayMap ret = (ArrayMap) super.obtain();
						// Records the obtaining thread's name on each map handed out.
						ret.name = Thread.currentThread().getName();
						return ret;
					}
				}
				@Override
				public void resetObject(Object obj) {
					((ArrayMap) obj).clear();
				}
			};
			pools.put(ArrayMap.class, pool);
		}
	}

	/**
	 * Always returns null, letting a caller write x = release(x) to drop its reference in one
	 * step.
	 */
	public static synchronized <T> T release(T object) {
		if(disabled) {
			return null;
		}
		Class<? extends Object> key=object.getClass();
		ObjPool vals = pools.get(key);
		vals.offer(object);
		return null;
	}

	/**
	 * Offers each non-null element to the pool for its class, without taking the class lock and
	 * without checking disabled.
	 */
	public static void releaseAll(Iterable t) {
		if(t != null) {
			for(Object object : t) {
				if(object == null) {
					continue;
				}
				Class<? extends Object> key=object.getClass();
				ObjPool vals = pools.get(key);
				vals.offer(object);
			}
		}
	}

	/**
	 * Releases every value through release, then clears the map; an empty map returns early. With
	 * disabled set, the values are not pooled but the map is still cleared.
	 */
	public static synchronized void releaseValues(final Map<?, ?> map) {
		if(map.isEmpty()) {
			return;
		}
		
		Collection<?> values = map.values();
		for(Object obj : values) {
			release(obj);
		}

		map.clear();
	}

	/**
	 * Each value goes straight to the ArrayList pool, whatever its runtime class, and then the map
	 * itself is released by class; the null result lets callers clear their field on the same
	 * line.
	 */
	public static<T, V> HashMap<T, ArrayList<V>>  releaseListMap(final HashMap<T, ArrayList<V>> hashMap) {
		ObjPool pool = pools.get(ArrayList.class);
		Iterator<ArrayList<V>> iterator = hashMap.values().iterator();
		while(iterator.hasNext()) {
			ArrayList<V> obj = iterator.next();
			pool.offer(obj);
		}

		return PoolLv1.release(hashMap);
	}

	/**
	 * Validates that a pool is registered for exactly this class before casting what the pool
	 * hands out.
	 */
	public static synchronized<T> T obtain(Class<T> clazz) {
		ObjPool pool = pools.get(clazz);
		LangHelper.validateWithMessage(pool != null, "Cannot find pool for "+clazz);
		return (T) pool.obtain();
	}

	/**
	 * A key mapped to null counts as missing and gets a fresh pooled object stored under it.
	 */
	public static <K, M> M getOrCreate(Map<K, M> map, K key, Class<M> clazz) {
		M tmp = map.get(key);
		if(tmp != null) {
			return tmp;
		}

		tmp = obtain(clazz);
		map.put(key, tmp);
		return tmp;
	}

	public static <K> ArrayList getOrCreateList(Map<K, ArrayList> map, K key) {
		return getOrCreate(map, key, LangHelper.arrayListClass);
	}

	/**
	 * Same as getOrCreateList, but holds the class monitor, shared with obtain and release, across
	 * the lookup and the insert.
	 */
	public static synchronized <K> ArrayList getOrCreateListSync(Map<K, ArrayList> map, K key) {
		return getOrCreate(map, key, LangHelper.arrayListClass);
	}

	public static <K> HashMap getOrCreateHashMap(Map<K, HashMap> map, K key) {
		return getOrCreate(map, key, HashMap.class);
	}

	public static HashMap obtainHashMap() {
		return obtain(HashMap.class);
	}

	@Override
	public void processRequest(HttpRequest request) throws IOException { }

	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
		HtmlWriter head = writer.openHtml().openHead();
		head.closeOpenTag();
		head.write("<meta charset=\"utf-8\">");

		head.openBody();
		writer.tableWithHeaders("className", "free", "max", "created", "obtained");

		ArrayList<Class> classList = LangHelper.newEmptyArrayList();
		IArrayUtils.addAllCollection(classList, pools.keySet());

		for(Class clazz : classList) {
			writer.openRow();
			ObjPool pool=pools.get(clazz);
			writer.writeCell(clazz.getSimpleName());
			int free = -1;
			// freeObjects is read under the pool monitor, the same lock the overridden obtain and
			// offer take; the other counters are read without it.
			synchronized (pool) {
				free = pool.freeObjects.size();
			}
			writer.writeCell(String.valueOf(free));
			writer.writeCell(String.valueOf(pool.max));
			writer.writeCell(String.valueOf(pool.created));
			writer.writeCell(String.valueOf(pool.obtained));

			writer.closeRow();
		}

		// The key list goes back through release once the rows are written.
		release(classList);

		writer.closeTable();
		writer.closeOpenTags();
		writer.flush();
	}

}
