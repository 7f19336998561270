/*
 * Each constant names one player value kept in the player resource preferences from
 * FileResourcesLoadingApi, with the constant's name() as its key. Numbers are stored wrapped in
 * MixedInt by put, add and increment, and read back by get, which gives 0 for an absent key.
 * Booleans are stored as Boolean by setTrue, setFalse and setValue, which pass the previous map
 * entry and the new value to notifyChange. Every operation has an App overload and a shorthand
 * that uses App.instance. The image fields hold icon paths, and valueClass and name() serve the
 * ClassProvider and KeyHolder contracts.
 */
package com.belraren.api;

import com.belraren.Holder;
import com.belraren.MixedInt;
import com.belraren.ValueChange;

import common.gdx.api.common.PersistancePreferences;
import common.gdx.app.App;
import common.util.annotation.NameToClass;
import common.util.array.KeyHolder;
import common.util.impl.ClassProvider;
import common.util.lang.LangHelper;

@NameToClass
public enum Resources implements KeyHolder, ClassProvider {
	hardCash("main/butterflyLogoSmall.png", "main/butterflyLogoSmallBlue.png",
			"main/popupIconButterfly.png", MixedInt.class),

	/**
	 * A null third image makes image3 fall back to the first path, so hanzi ends with image3 equal
	 * to image and image2 null.
	 */
	hanzi("main/hanziSmallLogo.png", null,
			null, MixedInt.class),
	popupInstallTTSServiseOnce("main/noTTSVoicesSmall.png", Boolean.class),
	popupInstallTTSVoicesOnce("main/noTTSVoicesSmall.png", Boolean.class),
	hintWhileReadingAboutSoundTTS("main/noTTSVoicesSmall.png", MixedInt.class),

	firstThreeSymbolsPresentReceived("main/hanziSmallLogo.png", Boolean.class),
	/**
	 * The one-argument constructor defaults valueClass to MixedInt.class, so constants like this
	 * one are numeric.
	 */
	lastPresentReceivedDay("main/hanziSmallLogo.png"),

	
	symbolsCollectionScreenIntroductionTextShown("main/hanziSmallLogo.png", Boolean.class),
	firstPrintSheetSuggestionPopupShown("main/hanziSmallLogo.png", Boolean.class),
	firstPrintSheetGoToScreenSuggestionPopupShown("main/hanziSmallLogo.png", Boolean.class),
	printHistory("main/printHistorySmallLogo.png"),
	firstPrintSheetSavedAboutReprintPrintSheetHelpPopupShown("main/hanziSmallLogo.png", Boolean.class),
	
	
	
	currentSessionServerDay("main/hanziSmallLogo.png"),
	playerStartedAppServerDayCount("main/hanziSmallLogo.png"),
	playerStartedAppCount("main/hanziSmallLogo.png"),
	appFirstStartServerDay("main/hanziSmallLogo.png"),
	
	settingsShowPinyinTonesHint("main/hanziSmallLogo.png", Boolean.class),
	
	settingsPlayVoiceAudioWhenExerciseCompleted("main/popupIconSettings.png", Boolean.class),
	
	settingsPlayAudioWhenSentenceFocused("main/popupIconSettings.png", Boolean.class),
	settingsForUpdateCheckVersion("main/popupIconSettings.png"),
	
	settingsWordsHSK1Disabled("main/popupIconSettings.png", Boolean.class),
	settingsWordsHSK2Disabled("main/popupIconSettings.png", Boolean.class),
	settingsWordsHSK3Disabled("main/popupIconSettings.png", Boolean.class),
	settingsWordsHSK4Disabled("main/popupIconSettings.png", Boolean.class),
	settingsWordsHSK5Disabled("main/popupIconSettings.png", Boolean.class),
	settingsWordsHSK6Disabled("main/popupIconSettings.png", Boolean.class),
	
	;

	/**
	 * Reads through App.instance and returns 0 when nothing has been stored yet.
	 */
	public int value()
	{
		return get();
	}

	/**
	 * Preferences are fetched again on every read and write, and the key is always name(), so
	 * renaming a constant stops it from finding values stored under the old name.
	 */
	private PersistancePreferences getPreferences(App app) {
		return app.getApi(FileResourcesLoadingApi.class).getPreferences(FileResourcesLoadingApi.ContentType.playerResourcePreferences);
	}

	public final Class valueClass;
	public String image3;
	public String image2;
	public String image;

	Resources(String image)
	{
		this(image, null, null, MixedInt.class);
	}

	Resources(String image, Class valueClass)
	{
		this(image, null, null, valueClass);
	}

	Resources(String image,String image2,String image3,Class valueClass)
	{
		this.valueClass=valueClass;
		// Only image3 has a fallback; image2 stays null unless given.
		this.image3 = image3!=null?image3:image;
		this.image2 = image2;
		this.image = image;
	}


	public static ValueChange<Boolean> getBooleanListener(Resources resource)
	{
		return getBooleanListener(App.instance,resource);
	}

	/**
	 * Writes TRUE unconditionally, so each call overwrites whatever the player had stored for
	 * these two settings.
	 */
	public static void initDefaultValues() {
		settingsShowPinyinTonesHint.setTrue();
		settingsPlayVoiceAudioWhenExerciseCompleted.setTrue();
	}

	public static ValueChange<Boolean> getBooleanListener(final App app,final Resources resource) {
		return new ValueChange<Boolean>() {

			@Override
			public void onChange(Boolean oldValue, Boolean newValue) {
				// A null new value is ignored, and so is an old value that is the same reference;
				// anything else is stored and notified through setValue.
				if(oldValue!=newValue && newValue!=null) {
					resource.setValue(app,newValue);
				}
			}
		};
	}

	public void increment(App app) {
		add(app, 1);
	}

	/**
	 * A zero delta skips the write; otherwise the current value (0 when absent) is read and the
	 * sum is put, e.g. stored 30 with add(-5) puts 25.
	 */
	public void add(App app, int value) {
		if(value!=0) {
			put(app, get(app) + value);
		}
	}

	public void put(App app, int value) {

		PersistancePreferences preferences = getPreferences(app);
		String resourceDeterminer = name();
		
		MixedInt mixed = preferences.prefs.getAs(resourceDeterminer, MixedInt.class);
		// The write happens only when the key is absent or the stored number differs, so putting
		// the current value again changes nothing.
		if(mixed==null || mixed.readValue()!=value) {
			preferences.prefs.put(resourceDeterminer,new MixedInt(value));
		}
    }

	public void setValue(App app, Object v) {
		PersistancePreferences preferences = getPreferences(app);
		String resourceDeterminer = name();
		// stores the value and notifies with the previous one
		preferences.prefs.notifyChange(resourceDeterminer, preferences.prefs.map.put(resourceDeterminer, v), v);
	}

    public boolean isFalse(App app) {
    	PersistancePreferences preferences = getPreferences(app);
    	String resourceDeterminer = name();
		// A missing key reads as false, so isFalse is true for a value never set; the cast only
		// works for values stored as Boolean.
		return !(boolean)preferences.prefs.getOrDefault(resourceDeterminer,false);
	}

	public boolean isTrue(App app) {
		PersistancePreferences preferences = getPreferences(app);
		String resourceDeterminer = name();
		return (boolean)preferences.prefs.getOrDefault(resourceDeterminer,false);
	}

	public int get(App app) {
		PersistancePreferences preferences = getPreferences(app);
		String resourceDeterminer = name();
		MixedInt mixed = preferences.prefs.getAs(resourceDeterminer, MixedInt.class);
		// Gives 0 when no MixedInt is stored under the key.
		return mixed != null ? mixed.readValue() : 0;
	}

	public <T> Holder<T> getHolder(App app) {
		// The holder comes from PlayerApi for this constant; T is not checked against valueClass.
		return app.getApi(PlayerApi.class).getResourceHolder(this);
	}

	public void setFalse(App app) {
		PersistancePreferences preferences = getPreferences(app);
		String resourceDeterminer = name();
		// Same store-then-notify order as setValue: map.put returns the previous entry, which
		// becomes the old value of the change.
		preferences.prefs.notifyChange(resourceDeterminer, preferences.prefs.map.put(resourceDeterminer, Boolean.FALSE), Boolean.FALSE);
	}   	

	public void setTrue(App app) {
		PersistancePreferences preferences = getPreferences(app);
		String resourceDeterminer = name();
		preferences.prefs.notifyChange(resourceDeterminer, preferences.prefs.map.put(resourceDeterminer, Boolean.TRUE), Boolean.TRUE);
    }

	/**
	 * The shorthands below all resolve the app through App.instance, so they need it to be set.
	 */
	public void increment() {
		increment(App.instance);
	}

	public void add(int value) {
		add(App.instance, value);
	}

	public void put(int value) {
		put(App.instance, value);
	}

	public int get() {
		return get(App.instance);
	}

	public <T> Holder<T> getHolder() {
		return getHolder(App.instance);
	}

	public void setFalse() {setFalse(App.instance);}

	public void setTrue() {setTrue(App.instance);}

	public boolean isFalse() {
		return isFalse(App.instance);
	}

	public boolean isTrue() {
		return isTrue(App.instance);
	}

	@Override
	public Class getClazz() {
		return valueClass;
	}

	@Override
	public String getKey() {
		// The key given to KeyHolder is the same name() used as the preference key.
		return name();
	}

	@Override
	public void setKey(String key) {
		LangHelper.failNotImplemented();
	}

}
