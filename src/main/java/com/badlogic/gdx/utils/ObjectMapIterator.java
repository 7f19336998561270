/*
 * Iterates over the occupied slots of an ObjectMap's key table. A set call binds the map and scans
 * to the first non-null key. Each next call reads key and value at index into one reused Entry and
 * then advances, and remove deletes the last returned key through the map.
 */
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ObjectMapIterator {
	static public class Entries<K, V> extends MapIterator<K, V, ObjectMap.Entry<K, V>> {
		public ObjectMap.Entry<K, V> entry = new ObjectMap.Entry();

		public boolean hasNext () {
			if (!ready) throw new GdxRuntimeException("#iterator() cannot be used nested.");
			return hasNext;
		}

		public Entries () {
			super();
		}

		public void set(ObjectMap<K, V> map) {
			super.set(map);
		}

		public ObjectMap.Entry<K, V> next () {
			if (!hasNext) throw new NoSuchElementException();
			if (!ready) throw new GdxRuntimeException("#iterator() cannot be used nested.");
			ObjectMap<K, V> associatedMap = map;
			K[] keyTable = associatedMap.keyTable;
			// Every next call refills this same Entry instance, so an entry a caller keeps is
			// overwritten by the next call.
			ObjectMap.Entry entry = this.entry;
			entry.key = keyTable[this.index];
			entry.value = associatedMap.valueTable[index];
			lastReturned = index;
			advance();
			return entry;
		}

		/**
		 * Returns itself, so a for-each loop shares the cursor; a second loop starts from wherever
		 * the last one stopped unless reset is called.
		 */
		public Entries<K, V> iterator () {
			return this;
		}
	}
	
	static public abstract class MapIterator<K, V, I> implements Iterable<I>, Iterator<I> {
		public ObjectMap<K, V> map;
		public int index, lastReturned;
		public boolean hasNext;
		public boolean ready = true;

		public MapIterator () {
		}

		public void reset () {
			// Setting lastReturned to -1 makes a remove before the next call to next throw.
			lastReturned = -1;
			index = -1;
			advance();
		}

		public void set(ObjectMap<K, V> map) {
			this.map = map;
			ready = true;
			reset();
		}

		public void advance () {
			hasNext = false;
			// With no map bound, hasNext stays false, so the iterator reports no elements.
			if(map == null)
				return;
			K[] keys = map.keyTable;
			// Scans the key slots; index starts at -1, so the first pass checks slot 0.
			for (int n = keys.length; ++index < n;) {
				if (keys[index] != null) {
					hasNext = true;
					break;
				}
			}
		}
		
		public void remove () {
			if (lastReturned < 0) throw new IllegalStateException("next must be called before remove.");
			map.remove(map.keyTable[lastReturned]);
			// Removing can shift a later key back into the freed slot, so the scan resumes there.
			index = lastReturned - 1;
			advance();
			lastReturned = -1;
		}
	}
}
