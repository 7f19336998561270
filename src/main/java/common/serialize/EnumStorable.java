/*
 * Stores values in an array indexed by enum ordinal, so each constant of one enum owns one slot.
 * The constructor passes alias and path to create with this storable, then loads through the app's
 * PersistenceApi: at once if setup is already done, or later when the app calls setup on it as a
 * registered listener. writeTo and readFrom move the array as a short count followed by each
 * element through SerializeHelper, and both clear the dirty flag. put, getAs and getOrDefault
 * record lastKey, which lets toString print constant names instead of bare indexes.
 */
package common.serialize;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import common.gdx.api.common.PersistenceApi;
import common.gdx.app.App;
import common.gdx.app.SetupListener;
import common.util.array.ArrayUtils;
import common.util.impl.ClassProvider;
import common.util.lang.LangHelper;

import java.io.IOException;

/**
 * {@link Enum}을 Key로 사용하는 저장소
 *
 */
public class EnumStorable<M extends Enum<M>> extends AbstractSerializeStorable implements StorableItem, SetupListener {
	/**
	 * Starts as a shared empty array, so the first put or readFrom replaces it rather than writing
	 * into it.
	 */
	public Object[] values = ArrayUtils.emptyObjects;

	/**
	 * 마지막으로 사용한 key값 저장한다.
	 * toString시 key를 출력하기 위해서 사용한다.
	 */
	public transient M lastKey;
	// 디버그 출력 여부
	public boolean verbose = false;
	public App app;

	/**
	 * utility interface
	 */
	public interface EnumStorableKeys extends ClassProvider {}

	public EnumStorable() {
	}

    public EnumStorable(App app, final String alias, final String path) {

		this.app = app;

		// Called before any load, so the file helper exists by the time setup asks the
		// PersistenceApi to load this storable.
		create(alias, path, this, 0);

		if (app.isSetupDone()) {

			setup();
		} else {
			this.app.addListener(this);
		}
	}

	@Override
	public final void writeTo(SerializeDataOutput str) throws IOException {
		// The count includes null slots, because readFrom reads back exactly this many objects by
		// position.
		str.writeShort(values.length);
		for (Object obj : values) {
			SerializeHelper.writeObject(obj, str);
		}

		if (verbose) {
			System.out.println("EnumStorable.save() " + toString());
		}

		dirty = false;
	}

	@Override
	public final void readFrom(SerializeDataInput str) throws IOException {
		// The array only grows here. Reading a stored count of 3 into a 5-slot array fills slots 0
		// to 2, and slots 3 and 4 keep whatever clearObjects left in them.
		ArrayUtils.clearObjects(values);
		int lengthIncludeNull = str.readShort();
		if (lengthIncludeNull > values.length) {
			Object[] tmp = new Object[lengthIncludeNull];
			ArrayUtils.copyArrayIntoArray(values, tmp);
			values = tmp;

		}
		for (int i = 0; i < lengthIncludeNull; i++) {
			values[i] = SerializeHelper.readObject(str);
		}
		dirty = false;
	}

	@Override
	public Object getAs(Object key, Class requiredType) {

		M enumKey = (M) key;
		lastKey = enumKey;

		try {
			// An ordinal past the array's end yields null rather than throwing.
			Object val = ArrayUtils.getOrNullInArray(values, enumKey.ordinal());
			if (verbose) System.out.println("EnumStorable.getValue(2) " + val + " " + toString());
			return val;
		} catch (ClassCastException e) {
			LangHelper.failWithCause("ClassCastException; expected " + requiredType
				+ " existed " + getClassOf(ArrayUtils.getOrNullInArray(values, enumKey.ordinal())), e);
			throw null;
		}
	}

	@Override
	public Object getOrDefault(Object key, Object defaultValue) {
		lastKey = (M) key;
		M enumKey = (M) key;
		try {
			Object val = ArrayUtils.getOrDefaultArray(values, enumKey.ordinal(), defaultValue);
			// A slot that exists but holds null also gives defaultValue, so callers cannot tell a
			// stored null from a missing key.
			if (val == null) {
				val = defaultValue;
			}

			if (verbose) System.out.println("EnumStorable.getValue(1) " + val + " " + toString());

			return val;
		} catch (ClassCastException e) {
			LangHelper.failWithCause("ClassCastException; expected " + getClassOf(defaultValue.getClass()) + " existed " +
				getClassOf(ArrayUtils.getOrDefaultArray(values, enumKey.ordinal(), defaultValue)), e);
			throw null;
		}
	}

    @Override
    public Object put(Object key, Object value) {

		M enumKey = (M) key;
		lastKey = enumKey;

		int ordinal = enumKey.ordinal();
		// The array grows to the enum's full constant count, not just to ordinal + 1. For a
		// 4-constant enum and an empty array, putting the constant with ordinal 2 allocates 4
		// slots, so later puts need no resize.
		if (!ArrayUtils.isValidObjectIndex(values, ordinal)) {
			Object[] tmp = new Object[enumKey.getDeclaringClass().getEnumConstants().length];
			ArrayUtils.copyArrayIntoArray(values, tmp);
			values = tmp;
		}

        Object preVal = values[ordinal];
        values[ordinal] = value;
        // Fired after the slot is set. The return value is null for a slot never written.
        notifyChange(enumKey, preVal, value);

		if (verbose) System.out.println("EnumStorable.save() " + toString());
        return preVal;
    }

	@Override
	public void setup() {
		app.getApi(PersistenceApi.class).loadStorable(this);
	}

	@Override
	public String toString() {
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) { // webgl은 지원안함
			return "WebGl doesn't support reflection";
		}

		FileSerializeHelper fileSerializeHelper = this.fileHelper;
		StringBuilder sb = new StringBuilder();
		sb.append(EnumStorable.class.getSimpleName()).append(" hc ").append(hashCode()).append(' ') //
			.append(fileSerializeHelper == null ? "no serializer" : fileSerializeHelper.path).append('\n');

		// When a key has been used, each index is labelled with that enum's constant name, and
		// indexes past the constant count print null.
		if (lastKey != null) {
			Enum<?>[] enumConstants = lastKey.getDeclaringClass().getEnumConstants();
			for (int i = 0; i < values.length; i++) {

				Enum<?> key = ArrayUtils.getOrNullInArray(enumConstants, i);
				sb.append(key != null ? key.name() : null).append(':');

				ArrayUtils.appendArray(sb, values[i]);
				sb.append('\n');
			}
		} else {
			for (int i = 0; i < values.length; i++) {
				sb.append("id ").append(i).append(':');
				ArrayUtils.appendArray(sb, values[i]);
				sb.append('\n');
			}
		}
		return sb.toString();
	}
}
