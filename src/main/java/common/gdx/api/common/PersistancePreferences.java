/*
 * Adapts a StringKeyArrayMapStorable to the libGDX Preferences interface, so reads and writes go
 * straight to the storable's map. Loading waits for app setup. The constructor runs setup at once
 * if setup is done or running, and otherwise registers as a listener. setup hands the storable to
 * PersistenceApi, which loads it and keeps it for background flushing. Typed getters fall back to
 * defaults when a key is missing or holds an unsuitable type. Several writers report the old and
 * new value through notifyChange.
 */
package common.gdx.api.common;

import com.badlogic.gdx.Preferences;

import common.gdx.app.App;
import common.gdx.app.SetupListener;
import common.serialize.StringKeyArrayMapStorable;
import common.util.lang.LangHelper;

import java.util.Map;

/**
 * Preferences backed by a {@link StringKeyArrayMapStorable} that is loaded through {@link PersistenceApi}
 */
public class PersistancePreferences implements Preferences, SetupListener {
	/** deps */
	public App app;

	/** Data Storage */
	public final StringKeyArrayMapStorable prefs;

	/** null until loaded */
	public Boolean isLoaded = null;

	/** true once setup ran */
	public boolean setup = false;

	//--------------------------------------------------------------------
	
	public PersistancePreferences(App app, StringKeyArrayMapStorable prefs) {
		this.app = app;
		this.prefs = prefs;
		// Running setup here lets preferences created while the app's setup is running load right
		// away; otherwise this object waits as a setup listener.
		if(app.isSetupDone() || app.apiHolder.setupRunning) {
			setup();
		} else {
			app.addListener(this, true);
		}
	}
	public PersistancePreferences() {
		// The final field must be assigned, so prefs is set to null before
		// LangHelper.failNotAllowedEmpty is called.
		prefs = null;
		LangHelper.failNotAllowedEmpty();
	}
	
	//--------------------------------------------------------------------
	
	/** returns the backing map or null */
	public Map<String, Object> getPrefsMap() {
		if(prefs != null) {
			return prefs.map;
		}
		return null;
	}
	public int getInteger(String key) {
		// A missing key gives 0; the cast requires an Integer value, so a stored Long or Float
		// throws ClassCastException instead of converting.
		Object bd = prefs.getOrDefault(key, 0);
		return (int)bd;
	}
	/** key is the enum name, value a string */
	public String getEnumString( Enum key ) {
		String name = key.name();
		return prefs.getOrDefault(name, null);
	}
	public String getEnumStringOrDefault( Enum key, String defValue) {
		String name = key.name();
		return prefs.getOrDefault(name, defValue);
	}
	/** same as getInteger */
	public int getInt(String key) {
		return getInteger(key);
	}
	/** the backing map, as {@link #get()} */
	public Map<String, ?> getAll() {
		return get();
	}
	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}
	@Override
	public long getLong(String key) {
		return getLong(key, 0);
	}
	@Override
	public float getFloat(String key) {
		return getFloat(key, 0);
	}
	@Override
	public String getString(String key) {
		// A missing key returns the empty string, not null.
		return getString(key, "");
	}
	@Override
	public boolean getBoolean(String key, boolean defValue) {
		Object v = prefs.getOrDefault(key, null);
		// Only a stored Boolean counts; a String such as "true" still returns defValue.
		return v instanceof Boolean ? (Boolean) v : defValue;
	}
	@Override
	public int getInteger(String key, int defValue) {
		Object v = prefs.getOrDefault(key, null);
		// Any Number is narrowed with intValue, e.g. a stored Double 2.7 gives 2; non-numbers give
		// defValue.
		return v instanceof Number ? ((Number) v).intValue() : defValue;
	}
	@Override
	public long getLong(String key, long defValue) {
		Object v = prefs.getOrDefault(key, null);
		return v instanceof Number ? ((Number) v).longValue() : defValue;
	}
	@Override
	public float getFloat(String key, float defValue) {
		Object v = prefs.getOrDefault(key, null);
		return v instanceof Number ? ((Number) v).floatValue() : defValue;
	}
	@Override
	public String getString(String key, String defValue) {
		Object v = prefs.getOrDefault(key, null);
		// A non-null value of any type is turned into text, e.g. Integer 5 becomes "5"; only a
		// missing or null value yields defValue.
		return v == null ? defValue : String.valueOf(v);
	}
	@Override
	public Map<String, ?> get() {
		return getPrefsMap();
	}
	@Override
	public boolean contains(String key) {
		return prefs.map.containsKey(key);
	}
	//--------------------------------------------------------------------

	@Override
	public Preferences putInteger(String key, int value) {
		Integer boxed = value;
		// map.put returns the previous value, so notifyChange receives the old value (null for a
		// new key) and the new one.
		prefs.notifyChange(key, prefs.map.put(key, boxed), boxed);
		return this;
	}
	/** same as putInteger */
	public Preferences putInt(String key, int value) {
		return putInteger(key, value);
	}
	@Override
	public Preferences putBoolean(String key, boolean value) {
		prefs.put(key, value);
		return this;
	}
	@Override
	public Preferences putLong(String key, long value) {
		prefs.put(key, value);
		return this;
	}
	@Override
	public Preferences putFloat(String key, float value) {
		prefs.put(key, value);
		return this;
	}
	@Override
	public Preferences putString(String key, String value) {
		prefs.put(key, value);
		return this;
	}
	@Override
	public Preferences put(Map<String, ?> vals) {
		// Entries are written one by one through prefs.put; an empty map changes nothing.
		for (Map.Entry<String, ?> e : vals.entrySet()) {
			prefs.put(e.getKey(), e.getValue());
		}
		return this;
	}
	/** key is the enum name, value a string */
	public Preferences put(Enum key, String value) {
		return putEnumString(key, value);
	}
	@Override
	public void remove(String key) {
		// Only an existing key is removed and reported, so removing an absent key sends no change
		// notification.
		if (prefs.map.containsKey(key)) {
			prefs.notifyChange(key, prefs.map.remove(key), null);
		}
	}
	@Override
	public void clear() {
		// Each removed key is reported, so the storage is marked for saving.
		for (Object key : prefs.map.keySet().toArray()) {
			// Iterating a copied key array lets remove alter the map without disturbing this loop.
			remove((String) key);
		}
	}
	@Override
	public void flush() {
		// Calls the storable's flush directly instead of waiting for PersistenceApi's
		// render-driven save.
		prefs.flush();
	}
	public Preferences putEnumLong( Enum key, Long value) {
		String name = key.name();
		// Unboxing requires a non-null value; the Long is then stored and reported like
		// putInteger.
		long longValue = (long)value;
		Long boxed = longValue;
		prefs.notifyChange(name, prefs.map.put(name, boxed), boxed);
		return this;
	}
	public Preferences putEnumString( Enum key, String value) {
		String name = key.name();
		prefs.notifyChange(name, prefs.map.put(name, value), value);
		return this;
	}

	@Override
	public void setup() {
		// A second call fails validation, so setup must run once.
		LangHelper.validateWithMessage(!setup, "Setup done twise ");
		this.setup = true;
		if(prefs != null) {
			PersistenceApi api = app.getApi(PersistenceApi.class);
			// loadStorable loads the data and registers prefs for background flushing; isLoaded
			// stays null when prefs is null.
			isLoaded = api.loadStorable(prefs);
		}
	}

	@Override
	public String toString() {
		return "PersistancePreferences [prefs=" + prefs + "]";
	}
	//--------------------------------------------------------------------
}
