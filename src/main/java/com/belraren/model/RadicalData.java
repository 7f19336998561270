/*
 * One radical record: its main and alternate symbols, stroke count, readings, meaning and notes,
 * with a short id exposed through IdHolder. setup normalizes the four symbol fields, and
 * findBySymbol searches those same fields. The static getters map a record to each symbol field,
 * so ArrayUtils.findByMapped can search an array field by field.
 */
package com.belraren.model;

import common.gdx.app.SetupListener;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.array.IdHolder;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

@SuppressWarnings("rawtypes")
@EmptyArrayCreate
@InstanceCreate
@Keep
@NameToClass
@SerializableArray
public class RadicalData implements IdHolder, SetupListener {
	public short id;
	public String radical;
	public String secondSymbol;
	public String thirdSymbol;
	public String symbolPart;
	public byte strokes;
	public String pinyin;
	public String pinyin2;
	public String english;
	public String alsoPronounse;
	public String symbolsWithThisRadical;
	public short frequence;
	public String notes;

	/**
	 * Marked transient, so Java serialization skips it and it must be assigned again after
	 * loading.
	 */
	public transient DictionaryWord radicalWord;
	
	public static Callable.CRP<String, RadicalData> radicalGetter = new Callable.CRP(){public Object call(Object p1){return ((RadicalData)p1).radical;}};
	public static Callable.CRP<String, RadicalData> secondSymbolGetter = new Callable.CRP(){public Object call(Object p1){return ((RadicalData)p1).secondSymbol;}};
	public static Callable.CRP<String, RadicalData> thirdSymbolGetter = new Callable.CRP(){public Object call(Object p1){return ((RadicalData)p1).thirdSymbol;}};
	public static Callable.CRP<String, RadicalData> symbolPartGetter = new Callable.CRP(){public Object call(Object p1){return ((RadicalData)p1).symbolPart;}};
	
	/**
	 * Searches the whole array one field at a time in a fixed order: radical, then symbolPart,
	 * then secondSymbol, then thirdSymbol. So a symbol that is one entry's secondSymbol and
	 * another entry's radical returns the entry whose radical matches. The result is null if no
	 * field matches.
	 */
	public static RadicalData findBySymbol(String symbol, RadicalData[] data){
		RadicalData radData = ArrayUtils.findByMapped(data, symbol, radicalGetter);
		if (radData == null){
			radData = ArrayUtils.findByMapped(data, symbol, symbolPartGetter);
		}
		if (radData == null){
			radData = ArrayUtils.findByMapped(data, symbol, secondSymbolGetter);
			if (radData == null){
				radData = ArrayUtils.findByMapped(data, symbol, thirdSymbolGetter);
			}
		}
		return radData;
	}
	@Override
	public void setup() {
		// These are the four fields findBySymbol matches against.
		radical = StringHelper.normalize(radical);
		secondSymbol = StringHelper.normalize(secondSymbol);
		thirdSymbol = StringHelper.normalize(thirdSymbol);
		symbolPart = StringHelper.normalize(symbolPart);
	}
	
	@Override
	public String toString() {
		return "RadicalData [id=" + id + ", radical=" + radical + ", secondSymbol=" + secondSymbol + "]";
	}
	
	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public void setId(int id) {
		// The int is narrowed to short, so values outside the short range wrap; for example, 40000
		// becomes -25536.
		this.id = (short) id;
	}
}
