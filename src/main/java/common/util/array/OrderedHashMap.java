/*
 * Stores every entry twice: in a HashMap for lookups and in a pooled ArrayMap for position-based
 * access. Mutating calls update both maps. get, containsKey, size and entrySet read the HashMap,
 * while keySet, values, keyAt and valueAt read the ArrayMap. Instances come from POOL, whose
 * obtain gives each one fresh backing maps, and reset returns both maps to PoolLv1.
 */
package common.util.array;

import common.util.impl.ArrayMap;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OrderedHashMap<K, V> implements Map<K, V>, ObjPool.ObjPoolable {

    public ArrayMap<K, V> arrayMap;
    public HashMap<K, V> hashMap;

    /**
     * obtain is synchronized on the pool, so taking an instance and filling its backing maps
     * happen together. create on its own leaves both fields null.
     */
    public static final ObjPool<OrderedHashMap> POOL = new ObjPool() {
        @Override
        public Object create() {
            return new OrderedHashMap();
        }

        @Override
        public Object obtain() {
            synchronized (this) {
                final OrderedHashMap v = (OrderedHashMap) super.obtain();
                init(v);
                return v;
            }
        }

        @Override
        public void resetObject(Object a) {
            ((OrderedHashMap) a).reset();
        }
    };

    static {
        // Registers POOL in PoolLv1.pools under this class when the class loads.
        PoolLv1.pools.put(OrderedHashMap.class, POOL);
    }

    /**
     * Leaves both backing maps null, so init must run before an instance built this way is used.
     */
    public OrderedHashMap() {
    }

    public static void init(OrderedHashMap from) {
        from.hashMap = LangHelper.newHashMap();
        // The HashMap comes from LangHelper, while the ArrayMap is obtained from PoolLv1 and given
        // back by reset.
        from.arrayMap = PoolLv1.obtain(ArrayMap.class);
    }

    public K keyAt(int idx) {
        // Reads arrayMap's keys array directly, bypassing the hash map.
        return arrayMap.keys[idx];
    }

    public V valueAt(int idx) {
        return arrayMap.values[idx];
    }

    @Override
    public void clear() {
        arrayMap.clear();
        hashMap.clear();
    }

    @Override
    public Object clone() {
        return hashMap.clone();
    }

    @Override
    public boolean containsKey(Object key) {
        return hashMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return hashMap.containsValue(value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return hashMap.entrySet();
    }

    @Override
    public boolean equals(Object object) {
        return hashMap.equals(object);
    }

    @Override
    public V get(Object key) {
        return hashMap.get(key);
    }

    @Override
    public V getOrDefault(Object key, V defaultValue) {
        return hashMap.getOrDefault(key, defaultValue);
    }

    @Override
    public int hashCode() {
        return hashMap.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return hashMap.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return arrayMap.keySet();
    }

    @Override
    public V put(K key, V value) {
        arrayMap.put(key, value);
        // The ArrayMap is written first, and callers receive the HashMap's previous mapping.
        return hashMap.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        arrayMap.putAll(map);
        hashMap.putAll(map);
    }

    @Override
    public V putIfAbsent(K k, V v) {
        // A null result means the key was absent or mapped to null. In both cases the HashMap now
        // holds v, so arrayMap is written to match.
        V existing = hashMap.putIfAbsent(k, v);
        // keep the ordered keys and values in step with the hash map
        if (existing == null)
            arrayMap.put(k, v);
        return existing;
    }

    @Override
    public V remove(Object key) {
        arrayMap.remove(key);
        return hashMap.remove(key);
    }

    @Override
    public boolean remove(Object key, Object value) {
        arrayMap.remove(key, value);
        return hashMap.remove(key, value);
    }

    @Override
    public V replace(K k, V v) {
        arrayMap.replace(k, v);
        return hashMap.replace(k, v);
    }

    @Override
    public boolean replace(K k, V v0, V v1) {
        arrayMap.replace(k, v0, v1);
        return hashMap.replace(k, v0, v1);
    }

    @Override
    public void reset() {
        // Returns both backing maps to PoolLv1. The fields still refer to them, so the instance
        // needs init again before reuse.
        PoolLv1.release(arrayMap);
        PoolLv1.release(hashMap);
    }

    @Override
    public int size() {
        return hashMap.size();
    }

    @Override
    public String toString() {
        return hashMap.toString();
    }

    @Override
    public Collection<V> values() {
        return arrayMap.values();
    }

}
