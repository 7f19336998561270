/*
 * Orders objects by their position in a reference list, found by identity and cached in a pooled
 * ObjectIntMap. setup must run before compare, since it gets or clears the cache. reset returns
 * the cache to PoolLv2 and, for comparators made by obtain, frees the comparator as well.
 */
package common.gdx.utils;

import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.app.SetupListener;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.ObjPool;

import java.util.Comparator;
import java.util.List;

@InstanceCreate
public class ByListIndexComparator<T> implements Comparator<T>, SetupListener, ObjPool.ObjPoolable {
	public List<T> list;
	public ObjectIntMap<T> cache;
	public boolean pooled = false;
	
	public static <T> ByListIndexComparator<T> obtain(List<T> list) {
		ByListIndexComparator<T> comparator = PoolLv2.get(ByListIndexComparator.class);
		comparator.list = list;
		comparator.pooled = true;
		return comparator;
	}
	
	@Override
	public int compare(T o1, T o2) {
		// A cached -1 counts as missing, so such an entry is looked up again on every comparison.
		int v1 = cache.get(o1, -1);
		if(v1==-1) {
			v1 = ArrayUtils.indexOfIdentity(o1, list);
			cache.put(o1, v1);
		}
		int v2 = cache.get(o2, -1);
		if(v2==-1) {
			v2 = ArrayUtils.indexOfIdentity(o2, list);
			cache.put(o2, v2);
		}
		return CalcUtils.compareInts(v1, v2);
	}
	
	public void free() {PoolLv2.free(this);}
	/** Returns the index cache to the pool and frees this comparator if it was obtained from the pool */
	@Override public void reset() {
		// The cache field takes whatever PoolLv2.free returns. The pooled flag is cleared before
		// freeing, so a second reset does not free the comparator again.
		cache = PoolLv2.free(cache);
		if(pooled) {
			pooled=false;
			free();
		}
	}
	
	@Override
	public void setup() {
		if(cache==null) cache = PoolLv2.get(ObjectIntMap.class);
		cache.clear();
	}
	
}
