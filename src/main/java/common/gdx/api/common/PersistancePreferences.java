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
		// Loads at once if app setup is done or has started; otherwise setup() is left to the
		// app's listener call.
		if(app.isSetupDone() || app.apiHolder.setupStarted) {
			setup();
		} else {
			app.addListener(this, true);
		}
	}
	/**
	 * prefs stays null here, so getPrefsMap returns null and setup() skips loading.
	 */
	public PersistancePreferences() {
		prefs = null;
		LangHelper.notSupported();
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
		// Missing keys give 0. A stored value that is not an Integer fails the cast, and a stored
		// null fails unboxing.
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
		return prefs.getOrDefault(name, null);
	}
	//--------------------------------------------------------------------

	@Override
	public Preferences putInteger(String key, int value) {
		Integer boxed = value;
		// Map.put returns the previous value, which is passed as the old value next to the new
		// one.
		prefs.onValueChanged(key, prefs.map.put(key, boxed), boxed);
		return this;
	}
	public Preferences putEnumLong( Enum key, Long value) {
		String name = key.name();
		// Unboxing, so a null value throws NullPointerException.
		long longValue = (long)value;
		Long boxed = longValue;
		prefs.onValueChanged(name, prefs.map.put(name, boxed), boxed);
		return this;
	}
	public Preferences putEnumString( Enum key, String value) {
		String name = key.name();
		prefs.onValueChanged(name, prefs.map.put(name, value), value);
		return this;
	}

	@Override
	public void setup() {
		// Setup may run only once; a second call fails validation.
		LangHelper.validateWithMessage(!setup, "Setup done twise ");
		this.setup = true;
		if(prefs != null) {
			PersistenceApi api = app.getApi(PersistenceApi.class);
			// Also registers prefs with PersistenceApi, so later changes get flushed. isLoaded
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
