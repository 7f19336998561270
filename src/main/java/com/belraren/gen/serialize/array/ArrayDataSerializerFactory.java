/*
 * Chooses an array serializer for a class and an optional version by scanning a fixed table of
 * shared serializer instances. apply casts its first argument to Class. It then walks the
 * serializers array from the last entry to the first and matches on exact class identity, and also
 * on getVersion unless the version is -1. The first hit found going backwards wins, so when
 * several entries share a class the later one is preferred. If nothing matches, the
 * ArrayedDataWriteAllAsStringsSerializer instance is returned, never null.
 */
package com.belraren.gen.serialize.array;

import com.belraren.gen.serialize.arrayStored.ApplicationPlayerStatisticsArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.DictionaryWordArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.DictionaryWordStatisticsArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.FontPackSettingsArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.GetPrintSheetDataArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.GlyphFixDataArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.GrammaPointStatisticsArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.GrammarPointDataArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.HanzicraftSymbolInfoArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.HanzidbOrgArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.KerningPairArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.LectionSettingsArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.LectionSettingsMaintainceSettingsArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.LectionStatisticsArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.MActorArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.MediaFileDataArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.PageExArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.PinyinTonesArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.PopupStatisticRecordArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.RadicalDataArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.RegionExArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.ScreenStatisticRecordArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.SentenceArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.SettingsArrayDataSerializer_1;
import com.belraren.gen.serialize.arrayStored.ZhSymbolsDataArrayDataSerializer_1;

import common.serialize.ArrayedDataWriteAllAsStringsSerializer;
import common.serialize.IArrayDataSerializer;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;

public class ArrayDataSerializerFactory implements Callable.CRP2Int{

	/**
	 * Order matters because apply searches from the end, so an entry placed later shadows earlier
	 * ones in version -1 lookups. For example, a DictionaryWord lookup with version -1 reaches
	 * DictionaryWordArrayDataSerializer_2 at index 2 before DictionaryWordArrayDataSerializer_1 at
	 * index 1.
	 */
	public static final IArrayDataSerializer[] serializers = {
		ArrayedDataWriteAllAsStringsSerializer.INSTANCE,
		DictionaryWordArrayDataSerializer_1.INSTANCE,
		DictionaryWordArrayDataSerializer_2.INSTANCE,
		FontPackSettingsArrayDataSerializer_1.INSTANCE,
		FontPackSettingsArrayDataSerializer_2.INSTANCE,
		GlyphFixDataArrayDataSerializer_1.INSTANCE,
		GrammarPointDataArrayDataSerializer_1.INSTANCE,
		SettingsArrayDataSerializer_1.INSTANCE,
		LectionSettingsArrayDataSerializer_1.INSTANCE,
		LectionSettingsArrayDataSerializer_2.instance,
		MediaFileDataArrayDataSerializer_1.INSTANCE,
		PinyinTonesArrayDataSerializer_1.instance,
		HanzidbOrgArrayDataSerializer_1.INSTANCE,
		LectionSettingsMaintainceSettingsArrayDataSerializer_1.INSTANCE,
		GetPrintSheetDataArrayDataSerializer_1.INSTANCE,
		RadicalDataArrayDataSerializer_1.instance,
		SentenceArrayDataSerializer_1.INSTANCE,
		SentenceArrayDataSerializer_2.INSTANCE,
		ApplicationPlayerStatisticsArrayDataSerializer_1.INSTANCE,
		DictionaryWordStatisticsArrayDataSerializer_1.INSTANCE,
		DictionaryWordStatisticsArrayDataSerializer_2.INSTANCE,
		FlashCardWordsStatisticsStatisticsRecordArrayDataSerializer_1.INSTANCE,
		GrammaPointStatisticsArrayDataSerializer_1.INSTANCE,
		LectionStatisticsArrayDataSerializer_1.INSTANCE,
		PopupStatisticRecordArrayDataSerializer_1.instance,
		RandomSentenceStatisticsArrayDataSerializer_1.INSTANCE,
		ScreenStatisticRecordArrayDataSerializer_1.instance,
		SentenceReadingStatisticsArrayDataSerializer_1.INSTANCE,
		ZhSymbolsDataArrayDataSerializer_1.INSTANCE,
		HanzicraftSymbolInfoArrayDataSerializer_1.INSTANCE,
		ZhGrammaItemArrayDataSerializer_1.INSTANCE,
		KerningPairArrayDataSerializer_1.INSTANCE,
		MActorArrayDataSerializer_1.INSTANCE,
		MActorArrayDataSerializer_2.INSTANCE,
		PageExArrayDataSerializer_1.instance,
		RegionExArrayDataSerializer_1.instance
	};

	/**
	 * Returns an IArrayDataSerializer typed as Object. type must be a Class, or the cast throws
	 * ClassCastException, and a version of -1 means any version.
	 */
	@Override public Object apply(final Object type, final int version) {
		final Class clz = (Class) type;
		// Counting down from the last index makes later table entries take priority over earlier
		// ones.
		for(int i = ArrayUtils.lengthOfArray(serializers) - 1; i >= 0; --i){
			final IArrayDataSerializer serializer = serializers[ i ];
			if(version != -1){
				// Both the version and the exact class must match, and a subclass of a registered
				// class never matches because Class objects are compared by reference. Example:
				// (DictionaryWord.class, 1166032136) returns
				// DictionaryWordArrayDataSerializer_2.INSTANCE.
				if((version == serializer.getVersion()) && (clz == serializer.getClazz())){
					return serializer;
				}
			} else{
				// With version -1 only the class is compared, so the last registered serializer
				// for that class is chosen whatever its version.
				if(clz == serializer.getClazz()){
					return serializer;
				}
			}
		}
		// Any miss, including an unknown version for a known class, falls back to the same
		// instance that sits at index 0.
		return ArrayedDataWriteAllAsStringsSerializer.INSTANCE;
	}

	/**
	 * A fixed label that does not depend on the table contents.
	 */
	@Override public String toString() {
		return "GEN_ArrayDataSerializerFactory";
	}
}
