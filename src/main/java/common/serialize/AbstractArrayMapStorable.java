/*
 * Keeps key/value pairs in an ArrayMap and stores them through SerializeHelper. writeTo writes the
 * entry count, then each key followed by its value, and readFrom reads them back in that same
 * order. put goes through notifyChange, which fires onChange and may set the inherited dirty flag.
 * readFrom instead calls onChange for every loaded key with a null old value and leaves dirty as
 * it was.
 */
package common.serialize;

import com.badlogic.gdx.utils.Array;

import common.util.impl.ArrayMap;
import common.util.lang.LangHelper;

import java.io.IOException;
import java.util.Map;

public class AbstractArrayMapStorable<M, O> extends AbstractSerializeStorable<M> implements StorableItem {

	public final ArrayMap<M, O> map;

	public AbstractArrayMapStorable(Class<M> keyClazz, Class<O> valueClazz) {
		map = new ArrayMap<>(keyClazz, valueClazz, true, 16);
	}

	@Override
	public void writeTo(SerializeDataOutput dos) throws IOException {
		ArrayMap<M, O> map = this.map;
		// Keys fill slots 0..siz-1 of the pooled array and values fill siz..2*siz-1, so entry i's
		// value is at siz + i. Example: with 3 entries, key 1's value is read from slot 4.
		Array array = SerializeHelper.arrayPool.obtain();
		int siz = map.size();
		array.ensureCapacity(siz * 2);
		array.addAll(map.keys, 0, siz);
		array.addAll(map.values, 0, siz);
		dos.writeVarInt(siz, true);
		for (int i = 0; i < siz; i++) {
			Object key = array.get(i);
			SerializeHelper.writeObject(key, dos);
			SerializeHelper.writeObject(array.get(siz + i), dos);
		}
		// An exception during writing skips this, so the array is not returned to the pool.
		SerializeHelper.arrayPool.free(array);
	}

	@Override
	public void readFrom(SerializeDataInput dos) throws IOException {
		Map<M, O> map2 = map;
		// Entries are dropped before reading, so the map holds only what the stream contained.
		map2.clear();
		int siz = dos.readVarInt(true);
		for (int i = 0; i < siz; i++) {
			M key = (M) SerializeHelper.readObject(dos);
			O val = (O) SerializeHelper.readObject(dos);
			map2.put(key, val);
		}
		if (onChange != null) {
			final ArrayMap<M, O> map3 = map;
			if (map3 != null) {
				for (M key2 : map3.keySet()) {
					onChange.call(key2, null, map3.get(key2));
				}
			}
		}
	}

	@Override
	public <T> T getAs(M key, Class<T> class1) {
		try {
			return (T)map.getValue(key, false);
		} catch (ClassCastException e) {
			LangHelper.failWithCause(
				"ClassCastException; expected " + class1 + " existed " + getClassOf(map.getValue(key, false)), e);
			throw null;
		}
	}

	@Override
	public <T> T getOrDefault(M key, T def) {
		int idx = map.findIndex(key, false);
		// def is returned only for an absent key; a key stored with a null value returns null.
		if (idx != -1) {
			try {
				return (T)map.values[idx];
			} catch (ClassCastException e) {
				LangHelper.failWithCause("ClassCastException; expected " + getClassOf(def.getClass()) + " existed "
					+ getClassOf(map.values[idx]), e);
				throw null;
			}
		}
		return def;
	}


	@Override
	public Object put(M key, Object val) {
		Object oldVal = map.put(key, (O)val);
		notifyChange(key, oldVal, val);
		return oldVal;
	}

}
