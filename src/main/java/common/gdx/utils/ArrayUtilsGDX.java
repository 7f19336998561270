/*
 * Helper functions for libGDX collections (Array, IntArray, CharArray, FloatArray, SnapshotArray,
 * ObjectIntMap) and their java.util counterparts. They copy, add-if-absent, count, find extremes
 * and sort. Several methods borrow temporary lists, maps and IntArrays from PoolLv1 or PoolLv2 and
 * return them before exiting. assignUniqueIds and removeZeroCounts do this in finally blocks or at
 * the end. The comparator helpers hand out pooled ByListIndexComparator objects.
 */
package common.gdx.utils;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CharArray;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.SnapshotArray;

import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;
import common.util.array.IdSetter;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ArrayUtilsGDX extends ArrayUtils {
	
	public static <T> void copyToList(List<T> list, Array<T> iterable) {
		// Reads the backing array directly; the count is clamped to its length, so a size larger
		// than the array copies only what exists.
		final T[] items = iterable.items;
		int size = iterable.size;
		if(size == 0 || items==null || items.length==0)
			return;
		else if(size>=items.length) 
			size = items.length; // just to be safe
		for(int i=0;i<size;i++) {
			list.add(items[i]);
		}
	}

	public static boolean addIfAbsent(Array array, Object value, boolean identity) {
		// Returns true only when the value was missing and has now been added; identity selects ==
		// over equals.
		if(!array.contains(value, identity)) {
			array.add(value);
			return true;
		}
		return false;
	}

	/**
	 * Returns true if at least one character was added.
	 */
	public static boolean addAllCharsIfAbsent(CharArray array, Set<Character> list) {
		boolean mod = false;
		for(char ch : list) {
			if(!array.contains(ch)) {
				array.add(ch);
				mod = true;
			}
		}
		return mod;
	}
	
	public static boolean addCharArrayIfAbsent(CharArray list, char[] varr) {
		boolean mod = false;
		for(char ch : varr) {
			if(!list.contains(ch)) {
				list.add(ch);
				mod = true;
			}
		}
		return mod;
	}
	
	public static boolean addIntIfAbsent(IntArray list, int value) {
		if(!list.contains(value)) {
			list.add(value);
			return true;
		}
		else {
			return false;
		}
	}
	
	public static <T> ArrayList<T> toArrayList(Array<T> list) {
		ArrayList<T> nArray = LangHelper.newArrayListWithCapacity(list.size);
		for(T obj : list)
			nArray.add(obj);
		return nArray;
	}
	
	/**
	 * Returns null for a null array, and otherwise a boxed copy of every element in order.
	 */
	public static ArrayList<Integer> toIntegerList(IntArray array) {
		if(array==null)
			return null;
		ArrayList<Integer> list = LangHelper.newEmptyArrayList();
		for(int i=0,n=array.size;i<n;++i) {
			list.add(array.get(i));
		}
		return list;
	}
	
	public static float average(FloatArray array) {
		int size = array.size;
		float total = 0f;
		for(int i=0;i<size;++i) {
			total += array.get(i);
		}
		// An empty array gives 0 divided by 0, which is NaN for floats.
		return total / array.size;
	}
	
	/** Copy (not clear) proxy backing array to the list */
	public static <T> void snapshotToList(SnapshotArray<T> proxy, List<T> list) {
		// begin and end must pair: begin hands out a snapshot of the items that stays stable while
		// the array is changed, and end releases it.
		final T[] array = proxy.begin();
		for(int i=0,n=proxy.size;i<n;i++) {
			list.add(array[i]);
		}
		proxy.end();
	}
	
	@SuppressWarnings("unchecked")
	public static void toArray(List<?> src, Array dst) {
		List<Object> some = (List<Object>) src;
		// setSize grows the backing array to at least the list size and returns it, so the list
		// fills dst's items in place.
		some.toArray(dst.setSize(some.size()));
	}
	
	public static <T> Iterable<T> iterableOf(List<?> src) {
		return new IterableClass<T>(0,src.size()) {
			@Override public T elementAt(int index) {
				return LinkHelper.getModelAt(src, index);
			}
		};
	}
	
	/** Remove key-value pairs with zero counts */
	public static <T> void removeZeroCounts(HashMap<T, ?> reference, ObjectIntMap<T> map){
		// Keys whose count is 0 or missing (the default 0 is used) are removed from both maps. The
		// values removed from reference go to PoolLv2.freeAll, and both temporary lists go back to
		// PoolLv1.
		ArrayList<T> dead = LangHelper.newEmptyArrayList();
		ArrayList<Object> maps = LangHelper.newEmptyArrayList();
		for(T key : reference.keySet()) {
			int value = map.get(key,0);
			if(value==0) {
				dead.add(key);
				maps.add(reference.get(key));
			}
		}
		for(T k : dead) {
			reference.remove(k);
		}
		for(int i=0, n=IArrayUtils.sizeOf(dead);i<n;i++)
			map.remove(dead.get(i), 0);
		PoolLv2.freeAll(maps);
		PoolLv1.release(maps);
		PoolLv1.release(dead);
	}
	
	public static <T> ByListIndexComparator<T> byListIndex(List<T> list) {
		return ByListIndexComparator.obtain(list);
	}
	
	/** Obtains the element with the highest associated value */
	public static <T> T maxKey(ObjectIntMap<T> map) {
		// An empty map returns null. Otherwise the first entry seeds the result and a later entry
		// replaces it only when strictly greater, so ties keep the entry met first.
		T k = null;
		int value = -1;
		for(ObjectIntMap.Entry<T> v : map) {
			if(k==null) {
				k = v.key;
				value = v.value;
			}
			if(v.value>value) {
				k = v.key;
				value = v.value;
			}
		}
		return k;
	}
	
	/** Obtains the element with the lowest associated value */
	public static <T> T minKey(ObjectIntMap<T> map) {
		T k = null;
		// Same pattern as maxKey, but smaller values win; an empty map returns null.
		int value = Integer.MAX_VALUE;
		for(ObjectIntMap.Entry<T> v : map) {
			if(k==null) {
				k = v.key;
				value = v.value;
			}
			if(v.value<value) {
				k = v.key;
				value = v.value;
			}
		}
		return k;
	}
	
	public static <T> void incrementAll(ObjectIntMap<T> map, List<T> values) {
		if(map == null)
			return;
		// Adds 1 to each value's count, starting from 0 for new keys; a value listed twice is
		// counted twice.
		for(T t : values)
			map.getAndIncrement(t, 0, 1);
	}
	
	
	public static int indexOf(Array<?> list, Object value) {
		for(int i=0,n=list.size;i<n;i++) {
			// Matches by identity (==), not equals.
			if(list.get(i) == value) {
				return i;
			}
		}
		return -1;
	}
	
	public static <T> T pop(Array<T> array) {
		final int size = array.size;
		// Returns the last element without removing it, or null when the array is empty.
		return size>0 ? array.get(size-1) : null;
	}
	

	/**@return TRUE if at least an object has been modified, FALSE otherwise*/
	public static <T extends IdGetter & IdSetter> boolean assignUniqueIds(ArrayList<T> list) {
		// find identical ids
		final IntArray uniqueIds = PoolLv2.get(IntArray.class);
		final ArrayList<T> duplicate = LangHelper.newEmptyArrayList();
		try {
			for(T m : list) {
				// The first object with a given id keeps it; every later object with the same id
				// is collected for renumbering.
				if(!ArrayUtilsGDX.addIntIfAbsent(uniqueIds, m.getId())) {
					// duplicate, add to duplicate set
					duplicate.add(m);
				}
			}
			if(duplicate.isEmpty())
				return false;
			
			// new ids are searched starting from the highest id in use
			int maxId = Integer.MIN_VALUE;
			for(int i=0,n=uniqueIds.size;i<n;i++) {
				maxId = Math.max(maxId, uniqueIds.items[i]);
			}
			
			for(T t : duplicate) {
				// The search starts at the highest id, which is already taken, so new ids run
				// upward from it. For ids 3, 5, 5 the second 5 becomes 6.
				for(int nId=maxId;nId<Integer.MAX_VALUE;nId++) {
					if(ArrayUtilsGDX.addIntIfAbsent(uniqueIds, nId)) {
						t.setId(nId);
						break;
					}
				}
			}
			return true;
		}
		finally {
			PoolLv2.free(uniqueIds);
			PoolLv1.release(duplicate);
		}
	}
	
	public static <T> boolean decrementReachesZero(final T v, ObjectIntMap<T> map) {
		// getAndIncrement returns the count before the decrement, so true means it went from 1 to
		// 0. A missing key is stored as -1 and returns false.
		return map.getAndIncrement(v, 0, -1)==1;
	}

	public static <T> T getOrNull(Array<T> modify, int p) {
		return p >= 0 && p < modify.size ? modify.get(p) : null;
	}

	
	public static <T> void sortByCachedKey(ArrayList<T> cacheTexts, final Callable.CPRInt<T> map) {
		// Each element's key is computed at most once, except keys equal to Integer.MIN_VALUE,
		// which is the missing marker and so is recomputed every time. The cache goes back to the
		// pool after sorting.
		final ObjectIntMap<T> cache = PoolLv2.get(ObjectIntMap.class);
		ArrayUtils.sortWith(cacheTexts, new Comparator<T>() {
			@Override
			public int compare(T o1, T o2) {
				int g1 = cache.get(o1,Integer.MIN_VALUE);
				if(g1==Integer.MIN_VALUE) {
					g1=map.call(o1);
					cache.put(o1, g1);
				}
				float f1 = g1;
				int g2 = cache.get(o2,Integer.MIN_VALUE);
				if(g2==Integer.MIN_VALUE) {
					g2 = map.call(o2);
					cache.put(o2, g2);
				}
				return CalcUtils.compareFloats(f1, g2);
			}
		});
		PoolLv2.free(cache);
	}

	public static final class IsTypeCompatible implements ObjectsCall {
		@Override
		public boolean compare(Object a,Object b){
			Class c = (Class) b;
			// b must be a Class; checks whether a's runtime class is compatible with it.
			return ReflectHelper.isTypeCompatible(a.getClass(), c);
		}
	}

	public static final class IsCompatibleWithAny implements ObjectsCall<Object, Class[]> {
		@Override
		public boolean compare(Object a,Class[] b){
			return ReflectHelper.isCompatibleWithAny(a.getClass(), b);
		}
	}

	public static final class ThrowingComparator implements Comparator {
		@Override
		public int compare(Object o1,Object o2){
			// Throwing null raises a NullPointerException, so any comparison with this comparator
			// fails.
			throw null;
		}
	}
}
