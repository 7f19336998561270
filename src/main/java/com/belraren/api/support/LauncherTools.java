package com.belraren.api.support;

import com.badlogic.gdx.model.PolygonGlyph;
import com.belraren.Hboolean;
import com.belraren.api.ClickEnumActions;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.PrintingApi;
import com.belraren.api.Resources;
import com.belraren.api.ResourcesValue;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.debug.DebugHoldersApi;
import com.belraren.gen.EnumClickConstants;
import com.belraren.gen.EnumFocusConstants;
import com.belraren.gen.EnumUIClassMapping;
import com.belraren.gen.Font;
import com.belraren.gen.NewEmptyArrayCreateFactory;
import com.belraren.gen.NewInstanceCreateFactory;
import com.belraren.gen.Res;
import com.belraren.gen.serialize.array.ArrayDataSerializerFactory;
import com.belraren.gen.serialize.dataStored.CollectableSymbolSerializator_1;
import com.belraren.gen.serialize.dataStored.LectionProgressDataSerializator_1;
import com.belraren.gen.serialize.dataStored.RestorePackHeaderSerializator_1;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.model.print.GetPrintSheetData;
import com.belraren.model.print.PrintChar;
import com.belraren.model.print.PrintData;
import com.belraren.model.print.PrintRowDate;
import com.belraren.model.shop.BlackboardShopSymbol;

import common.gdx.GdxHelper;
import common.gdx.creation.Create;
import common.gdx.serialize.mapping.Vector2Mapping;
import common.serialize.ArrayedDataSerializer;
import common.serialize.JsonValueSerializer;
import common.serialize.SerializeHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;

import model.ZhGrammaGroup;

public class LauncherTools {

	/**
	 * Must run before any serialized data is read, since it installs the array factory and field
	 * mappings the serializers look up.
	 */
	public static void initializeTools() {
		ArrayedDataSerializer.classSerializerProvider = new ArrayDataSerializerFactory();
		SerializeHelper.registerMapping(PolygonGlyph.PolygonGlyphMapping.instance);
		SerializeHelper.registerMapping(CollectableSymbolSerializator_1.INSTANCE);
		SerializeHelper.registerMapping(Vector2Mapping.INSTANCE);
		SerializeHelper.registerMapping(JsonValueSerializer.JsonValueMapping.INSTANCE);

		SerializeHelper.registerMapping(LectionProgressDataSerializator_1.INSTANCE);
		SerializeHelper.registerMapping(RestorePackHeaderSerializator_1.INSTANCE);

		// Resolves a UI name to its actor class; an unknown name fails validation here instead of
		// returning null.
		Create.classResolver = new Callable.CRP<Class, String>() {
			@Override
			public Class call(String value) {
				EnumUIClassMapping enuiClass = EnumUIClassMapping.find(value);
				LangHelper.validateWithMessage(enuiClass != null, "cannot get UI enum for name (restart code) " + value);
				return enuiClass.getActorClass;
			}
		};

		// The int is used directly as an index into Res.resourcePaths, so it must be in range.
		Create.imageNameResolver = new Callable.CRPInt<String>() {
			@Override
			public String call(int value) {
				return Res.resourcePaths[value];
			}
		};

		Create.altEnumClass = EnumFocusConstants.class;
		Create.enumClass = EnumClickConstants.class;
		// One ClickEnumActions instance serves both as the screen action handler and as Create's
		// value setter.
		ScreenAction.actionHandler = Create.valueSetter = new ClickEnumActions();

		// Turns a string key plus a target class into a value; returns null when the class is not
		// handled.
		Create.valueCreator = new Callable.CP2R<String, Class, Object>() {

			@Override
			public Object call(String key, Class cls) {
				{
					// Debug holders are checked first and override every other branch, whatever
					// the requested class.
					Hboolean r = DebugHoldersApi.getInstance().holdersMap.get(key);
					if (r != null)
						return r;
				}
				// The substring skips the 20-character "DictionaryResConfig." prefix (2 + 18), so
				// "DictionaryResConfig.X" looks up X. An unknown name falls through to the class
				// checks below.
				if (key.startsWith("DictionaryResConfig.")) {
					WordsDatabaseApi.DictionaryResConfig v =
							LangHelper.lookupEnum(WordsDatabaseApi.DictionaryResConfig.class, key.substring(2 + 18), null);
					if (v != null) {
						return WordsDatabaseApi.getInstance().DictionaryRes.find(v.name()).getContent();
					}
				}
				if (cls == Font.class) {
					LangHelper.failNotImplemented();
				}
				// A pooled row is stamped with the current time on every call.
				if (cls == PrintRowDate.class) {
					PrintChar.PrintCharTypeSize type = PrintChar.PrintCharTypeSize.PrintRowCreationDateUiX16;
					long createTimeStamp = System.currentTimeMillis();
					PrintRowDate r = PrintRowDate.pool.obtain();
					r.typeSize = type;
					r.generatedDate = createTimeStamp;
					return r;
				}
				if (cls == ResourcesValue.class) {
					// Key form is name_index, so "coin_3" gives resource "coin" and sub-image 3;
					// an index that does not parse becomes 0.
					String resName = StringHelper.substringBefore(key, '_');
					int resSubImageIndex = StringHelper.parseInt(StringHelper.substringAfter(key, '_'), 0);
					Resources value = PlayerApi.getInstance().getResource(resName);
					return new ResourcesValue(value, resSubImageIndex);
				}
				if (cls == Resources.class) {
					return PlayerApi.getInstance().getResource(key);
				}
				if (cls == Res.class) {
					// The key may match an entry in the names, keys or paths table; the path at
					// that index is returned.
					int indexOrMath = ArrayUtils.indexOfInAny(key, Res.resourceNames, Res.resourceKeys, Res.resourcePaths);
					return ArrayUtils.getArrayAt(indexOrMath, Res.resourcePaths);
				}
				if (cls == Sentence.class) {
					//format is chinese@type@chineseExercise@chineseAdditional@english
					Sentence r = new Sentence();
					if (StringHelper.containsChar('@', key)) {
						ArrayList<String> l = StringHelper.split(key, '@');
						r.chinese = IArrayUtils.firstElementOfList(l);
						r.type = LangHelper.lookupEnum(SentenceQuestType.class, ArrayUtils.second(l), null);
						r.chineseExercise = ArrayUtils.getAt(2, l);
						r.chineseAdditional = ArrayUtils.getAt(3, l);
						r.english = ArrayUtils.getAt(4, l);
						// The split list is pooled; it goes back to the pool only after every
						// field has been copied out.
						PoolLv1.release(l);
					} else {
						r.chinese = key;
						r.english = "translation must be here";
					}
					return r;
				}
				if (cls == Class.class) {
					return ReflectHelper.forName(key);
				}
				if (cls == String.class) {
					// Only the exact key "@version" is replaced. If the property is unset,
					// String.valueOf yields "null".
					if (ArrayUtils.firstCharOr(key, ' ') == '@' && "@version".equals(key)) {
						key = String.valueOf(System.getProperty("versionName"));
						if (GdxHelper.isMixedOrDesktop()) {
							key += " debug";
						}
					}
					return key;
				}
				if (cls == PrintData.class) {
					return PrintingApi.getInstance().getPrintData();
				}
				// Never returns null: tries the key, then the same text as pinyin, and finally
				// builds a word with only Key set.
				if (cls == DictionaryWord.class) {
					WordsDatabaseApi data = WordsDatabaseApi.getInstance();
					String enumStrOriginal = key;
					DictionaryWord word = data.findInDictionary(key);
					if (word == null) {
						word = data.findInDictionaryByPinyin(enumStrOriginal);
						if (word == null) {
							word = new DictionaryWord();
							word.Key = key;
						}
					}

					return word;
				}
				if (cls == GetPrintSheetData.class) {
					GetPrintSheetData r = new GetPrintSheetData();
					// Fields are '@'-separated, each holding a comma-separated list; a missing or
					// unparsable sheet id becomes 1.
					ArrayList<String> l = StringHelper.split(key, '@');
					r.printedMainSymbolsChars = StringHelper.splitToArray(IArrayUtils.firstElementOfList(l), ',');
					r.trainSymbolParts = StringHelper.splitToArray(ArrayUtils.second(l), ',');
					r.printedWordsData = StringHelper.splitToArray(ArrayUtils.getAt(2, l), ',');
					r.sheetId = StringHelper.parseInt(ArrayUtils.getAt(3, l), 1);
					PoolLv1.release(l);
					r.singleSymbolPrintedAsMainOnceBefore = r.singleSymbolPrintedAsMainTwiseBefore = r.singleSymbolPrintedAsMainThreeOrMoreBefore = ArrayUtils.emptyStrings;
					r.sheetHeight = 1468;
					return r;
				}
				if (cls == BlackboardShopSymbol.class) {
					DictionaryWord word = WordsDatabaseApi.getInstance().findInDictionary(key);
					// Unlike DictionaryWord, a missing word here is a validation failure, because
					// the price lookup needs a real word.
					LangHelper.validateWithMessage(word != null, "Cannot find BlackboardShopSymbol model for key " + key);
					BlackboardShopSymbol r = new BlackboardShopSymbol();
					r.symbol = word;
					r.price = PlayerApi.getInstance().getBackBoardShopSymbolPrice(word);
					return r;
				}
				if (cls == LectionSettings.class) {
					LectionSettings r;
					LectionsSentencesMenuDataApi data = LectionsSentencesMenuDataApi.getInstance();
					r = LectionsSentencesMenuDataApi.findLectionByName(key, data._getMenuItems());
					// Desktop-only menu items are searched only on desktop and only after the main
					// menu misses; the result may still be null.
					if (r == null && GdxHelper.isDesktop()) {
						r = LectionsSentencesMenuDataApi.findLectionByName(key, data.getDesktopMenuItems());
					}
					return r;
				}
				if (cls == ZhGrammaGroup.class) {
					WordsDatabaseApi data = WordsDatabaseApi.getInstance();
					ZhGrammaGroup[] all = data.DictionaryRes.grammaZhList.getContent();
					return ArrayUtils.findInArray(all, key, ZhGrammaGroup.symbolListMatcher);
				}
				return null;
			}
		};

		LinkHelper.creator = new NewInstanceCreateFactory();
		ArrayUtils.arrayCreator = new NewEmptyArrayCreateFactory();
	}

}
