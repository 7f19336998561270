package common.util.impl;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A map kept in two parallel arrays, keys and values, with the typed arrays open for direct,
 * positional reading (entries 0..size()-1). Lookups scan the keys, by equals or by identity. An
 * ordered map keeps insertion order on removal; an unordered one moves the last entry into the
 * hole.
 */
public class ArrayMap<K, V> extends AbstractMap<K, V> {

	public K[] keys;
	public V[] values;
	public final Class keysClass;
	public final Class valuesClass;
	public boolean ordered;
	/** The name of the thread that took this map from the pool (PoolLv1), for debugging. */
	public String name;
	private int size;

	public ArrayMap(int capacity) {
		this(Object.class, Object.class, true, capacity);
	}

	@SuppressWarnings("unchecked")
	public ArrayMap(Class keysClass, Class valuesClass, boolean ordered, int capacity) {
		this.keysClass = keysClass;
		this.valuesClass = valuesClass;
		this.ordered = ordered;
		capacity = Math.max(capacity, 1);
		keys = (K[]) java.lang.reflect.Array.newInstance(keysClass, capacity);
		values = (V[]) java.lang.reflect.Array.newInstance(valuesClass, capacity);
	}

	@Override
	public int size() {
		return size;
	}

	/** The index of key, or -1. */
	public int findIndex(Object key, boolean identity) {
		K[] keys = this.keys;
		if (identity || key == null) {
			for (int i = 0; i < size; i++) {
				if (keys[i] == key) {
					return i;
				}
			}
		} else {
			for (int i = 0; i < size; i++) {
				if (key.equals(keys[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	/** The value of key, or null when the key is missing. */
	public V getValue(Object key, boolean identity) {
		int i = findIndex(key, identity);
		return i == -1 ? null : values[i];
	}

	@Override
	public V get(Object key) {
		return getValue(key, false);
	}

	@Override
	public boolean containsKey(Object key) {
		return findIndex(key, false) != -1;
	}

	/** Sets the value of key, adding an entry when the key is missing; gives the old value. */
	@Override
	public V put(K key, V value) {
		int i = findIndex(key, false);
		if (i == -1) {
			addEntry(key, value);
			return null;
		}
		V old = values[i];
		values[i] = value;
		return old;
	}

	/** Appends an entry without looking for the key; gives its index. */
	public int addEntry(K key, V value) {
		if (size == keys.length) {
			resize(Math.max(8, (int) (size * 1.75f)));
		}
		keys[size] = key;
		values[size] = value;
		return size++;
	}

	/** Removes the entry of key; gives its value, or null when the key is missing. */
	public V removeKey(Object key, boolean identity) {
		int i = findIndex(key, identity);
		if (i == -1) {
			return null;
		}
		V old = values[i];
		removeAt(i);
		return old;
	}

	@Override
	public V remove(Object key) {
		return removeKey(key, false);
	}

	/** Removes the entry at index; gives its key. */
	public K removeAt(int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		K key = keys[index];
		size--;
		if (ordered) {
			System.arraycopy(keys, index + 1, keys, index, size - index);
			System.arraycopy(values, index + 1, values, index, size - index);
		} else {
			keys[index] = keys[size];
			values[index] = values[size];
		}
		keys[size] = null;
		values[size] = null;
		return key;
	}

	@Override
	public void clear() {
		for (int i = 0; i < size; i++) {
			keys[i] = null;
			values[i] = null;
		}
		size = 0;
	}

	@SuppressWarnings("unchecked")
	private void resize(int newSize) {
		K[] newKeys = (K[]) java.lang.reflect.Array.newInstance(keys.getClass().getComponentType(), newSize);
		System.arraycopy(keys, 0, newKeys, 0, Math.min(size, newKeys.length));
		keys = newKeys;
		V[] newValues = (V[]) java.lang.reflect.Array.newInstance(values.getClass().getComponentType(), newSize);
		System.arraycopy(values, 0, newValues, 0, Math.min(size, newValues.length));
		values = newValues;
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		return new AbstractSet<Map.Entry<K, V>>() {
			@Override
			public Iterator<Map.Entry<K, V>> iterator() {
				return new Iterator<Map.Entry<K, V>>() {
					int index;
					boolean removable;

					@Override
					public boolean hasNext() {
						return index < size;
					}

					@Override
					public Map.Entry<K, V> next() {
						if (index >= size) {
							throw new NoSuchElementException();
						}
						final int i = index++;
						removable = true;
						return new AbstractMap.SimpleEntry<K, V>(keys[i], values[i]) {
							@Override
							public V setValue(V value) {
								values[i] = value;
								return super.setValue(value);
							}
						};
					}

					@Override
					public void remove() {
						if (!removable) {
							throw new IllegalStateException();
						}
						removable = false;
						removeAt(--index);
					}
				};
			}

			@Override
			public int size() {
				return size;
			}
		};
	}
}
