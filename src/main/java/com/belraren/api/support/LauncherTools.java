/*
 * Sets up the desktop and tools run of the app. initializeTools installs serializer mappings and
 * the static hooks that Create, LinkHelper and ArrayUtils call back into, chiefly valueCreator,
 * which turns a string key plus a requested class into a model object. DesktopAppBuilder.run ties
 * the pieces together: it picks a bare App or a ToolsZhongGuoLang, redirects user.home, calls
 * initializeTools, installs the pack and XLS data callbacks, wraps Gdx.files, then creates and
 * sets up the app and finally sets waitTill. ToolsZhongGuoLang swaps Gdx.app for
 * DesktopClipboardApplication inside create, so the clipboard fallback is in place before the base
 * create runs.
 */
package com.belraren.api.support;

import com.api.PlatformApi;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.WrappedApplication;
import com.badlogic.gdx.model.PolygonGlyph;
import com.badlogic.gdx.pay.PurchaseManagerEx;
import com.badlogic.gdx.utils.Clipboard;
import com.belraren.Hboolean;
import com.belraren.ZhongGuoLang;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AndroidPurchaseAdapter;
import com.belraren.api.ClickEnumActions;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.PrintingApi;
import com.belraren.api.Resources;
import com.belraren.api.ResourcesValue;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.debug.DebugHoldersApi;
import com.belraren.api.debug.OldStuff;
import com.belraren.api.purchase.BillingApi;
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
import com.belraren.utils.FilesWraper;
import com.common.debug.ToolsAndSettings;

import common.gdx.GdxHelper;
import common.gdx.api.common.DragAndDropApi;
import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.Create;
import common.gdx.serialize.mapping.Vector2Mapping;
import common.gdx.uitesting.UiTestingApi;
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

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

public class LauncherTools {

	public static void initializeTools() {
		// Every assignment in this method writes a static field, so the setup is process-wide and
		// applies to every later serialize or Create call.
		ArrayedDataSerializer.classSerializerProvider = new ArrayDataSerializerFactory();
		SerializeHelper.registerMapping(PolygonGlyph.PolygonGlyphMapping.instance);
		SerializeHelper.registerMapping(CollectableSymbolSerializator_1.INSTANCE);
		SerializeHelper.registerMapping(Vector2Mapping.INSTANCE);
		SerializeHelper.registerMapping(JsonValueSerializer.JsonValueMapping.INSTANCE);

		SerializeHelper.registerMapping(LectionProgressDataSerializator_1.INSTANCE);
		SerializeHelper.registerMapping(RestorePackHeaderSerializator_1.INSTANCE);

		// Maps a UI name to the actor class in EnumUIClassMapping; an unknown name fails
		// validation, with the name in the message, instead of returning null.
		Create.classResolver = new Callable.CRP<Class, String>() {
			@Override
			public Class call(String value) {
				EnumUIClassMapping enuiClass = EnumUIClassMapping.find(value);
				LangHelper.validateWithMessage(enuiClass != null, "cannot get UI enum for name (restart code) " + value);
				return enuiClass.getActorClass;
			}
		};

		// Treats the int as an index into Res.resourcePaths; an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		Create.imageNameResolver = new Callable.CRPInt<String>() {
			@Override
			public String call(int value) {
				return Res.resourcePaths[value];
			}
		};

		Create.altEnumClass = EnumFocusConstants.class;
		Create.enumClass = EnumClickConstants.class;
		// One ClickEnumActions instance serves both as ScreenAction's action handler and as
		// Create's value setter.
		ScreenAction.actionHandler = Create.valueSetter = new ClickEnumActions();

		// Builds a value from a string key and the class the caller expects. The checks run in
		// order and the first one that returns wins; a class with no branch, or a branch that
		// finds nothing, yields null.
		Create.valueCreator = new Callable.CP2R<String, Class, Object>() {

			@Override
			public Object call(String key, Class cls) {
				{
					// A debug holder registered under the key is returned before any class check,
					// whatever class was requested.
					Hboolean r = DebugHoldersApi.getInstance().holdersMap.get(key);
					if (r != null)
						return r;
				}
				// 2 + 18 is the 20-character length of the prefix, so "DictionaryResConfig.X"
				// looks up constant X; a name with no matching constant falls through to the class
				// checks below.
				if (key.startsWith("DictionaryResConfig.")) {
					WordsDatabaseApi.DictionaryResConfig v =
							LangHelper.lookupEnum(WordsDatabaseApi.DictionaryResConfig.class, key.substring(2 + 18), null);
					if (v != null) {
						return WordsDatabaseApi.getInstance().DictionaryRes.find(v.name()).getContent();
					}
				}
				if (cls == Font.class) {
					// Font values are not built here; asking for one fails at once.
					LangHelper.failNotImplemented();
				}
				if (cls == PrintRowDate.class) {
					// Takes a pooled object from PrintRowDate.pool and stamps it with the current
					// time in milliseconds and a fixed type size.
					PrintChar.PrintCharTypeSize type = PrintChar.PrintCharTypeSize.PrintRowCreationDateUiX16;
					long createTimeStamp = System.currentTimeMillis();
					PrintRowDate r = PrintRowDate.pool.obtain();
					r.typeSize = type;
					r.generatedDate = createTimeStamp;
					return r;
				}
				if (cls == ResourcesValue.class) {
					// The key has the form name_index: "coin_2" loads resource "coin" with
					// sub-image 2, and a missing or non-numeric index parses to 0.
					String resName = StringHelper.substringBefore(key, '_');
					int resSubImageIndex = StringHelper.parseInt(StringHelper.substringAfter(key, '_'), 0);
					Resources value = PlayerApi.getInstance().getResource(resName);
					return new ResourcesValue(value, resSubImageIndex);
				}
				if (cls == Resources.class) {
					return PlayerApi.getInstance().getResource(key);
				}
				if (cls == Res.class) {
					// Accepts a key that matches a resource name, key or path, and returns the
					// path at the matching index.
					int indexOrMath = ArrayUtils.indexOfInAny(key, Res.resourceNames, Res.resourceKeys, Res.resourcePaths);
					return ArrayUtils.getArrayAt(indexOrMath, Res.resourcePaths);
				}
				if (cls == Sentence.class) {
					//format is chinese@type@chineseExercise@chineseAdditional@english
					Sentence r = new Sentence();
					// With '@', fields are filled by position: "a@b@c" sets chinese to a, type
					// from b (null if b names no SentenceQuestType) and chineseExercise to c,
					// while positions 3 and 4 are read with getAt. Without '@', the whole key
					// becomes the Chinese text and English gets a placeholder line.
					if (StringHelper.containsChar('@', key)) {
						ArrayList<String> l = StringHelper.split(key, '@');
						r.chinese = IArrayUtils.firstElementOfList(l);
						r.type = LangHelper.lookupEnum(SentenceQuestType.class, ArrayUtils.second(l), null);
						r.chineseExercise = ArrayUtils.getAt(2, l);
						r.chineseAdditional = ArrayUtils.getAt(3, l);
						r.english = ArrayUtils.getAt(4, l);
						// The split list comes from PoolLv1 and goes back to it once every part is
						// copied, so it must not be used after this line.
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
					// The first-character test skips the equals call for most keys. Only the exact
					// key "@version" is replaced, by the versionName system property (the text
					// "null" if the property is unset), with " debug" appended on mixed or desktop
					// builds.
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
				if (cls == DictionaryWord.class) {
					WordsDatabaseApi data = WordsDatabaseApi.getInstance();
					String enumStrOriginal = key;
					// Searches by dictionary key, then by pinyin. With no hit it returns a fresh
					// word whose only set field is Key, so this branch never returns null.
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
					// The key holds four '@'-separated parts, the first three being comma lists.
					// For example, "a,b@c@d,e@5" gives main symbols [a, b], train parts [c], words
					// [d, e] and sheetId 5; a missing or unparsable id becomes 1.
					ArrayList<String> l = StringHelper.split(key, '@');
					r.printedMainSymbolsChars = StringHelper.splitToArray(IArrayUtils.firstElementOfList(l), ',');
					r.trainSymbolParts = StringHelper.splitToArray(ArrayUtils.second(l), ',');
					r.printedWordsData = StringHelper.splitToArray(ArrayUtils.getAt(2, l), ',');
					r.sheetId = StringHelper.parseInt(ArrayUtils.getAt(3, l), 1);
					PoolLv1.release(l);
					// All three history fields reference the same ArrayUtils.emptyStrings array,
					// so the print history starts empty.
					r.singleSymbolPrintedAsMainOnceBefore = r.singleSymbolPrintedAsMainTwiseBefore = r.singleSymbolPrintedAsMainThreeOrMoreBefore = ArrayUtils.emptyStrings;
					r.sheetHeight = 1468;
					return r;
				}
				if (cls == BlackboardShopSymbol.class) {
					DictionaryWord word = WordsDatabaseApi.getInstance().findInDictionary(key);
					// Unlike the DictionaryWord branch, an unknown key here fails validation
					// instead of producing a blank word.
					LangHelper.validateWithMessage(word != null, "Cannot find BlackboardShopSymbol model for key " + key);
					BlackboardShopSymbol r = new BlackboardShopSymbol();
					r.symbol = word;
					r.price = PlayerApi.getInstance().getBackBoardShopSymbolPrice(word);
					return r;
				}
				if (cls == LectionSettings.class) {
					LectionSettings r;
					LectionsSentencesMenuDataApi data = LectionsSentencesMenuDataApi.getInstance();
					// Searches the regular menu first. Desktop-only lections are searched only on
					// desktop, and null comes back when neither list has the name.
					r = LectionsSentencesMenuDataApi.findLectionByName(key, data._getMenuItems());
					if (r == null && GdxHelper.isDesktop()) {
						r = LectionsSentencesMenuDataApi.findLectionByName(key, data.getDesktopMenuItems());
					}
					return r;
				}
				if (cls == ZhGrammaGroup.class) {
					WordsDatabaseApi data = WordsDatabaseApi.getInstance();
					ZhGrammaGroup[] all = data.DictionaryRes.grammaZhList.getContent();
					// Matches the key against each loaded grammar group using symbolListMatcher.
					return ArrayUtils.findInArray(all, key, ZhGrammaGroup.symbolListMatcher);
				}
				return null;
			}
		};

		LinkHelper.creator = new NewInstanceCreateFactory();
		ArrayUtils.arrayCreator = new NewEmptyArrayCreateFactory();
	}

	/**
	 * The desktop launcher's Gdx.app: forwards every call to the backend's application. A backend
	 * without a clipboard (the tools and test launch on MockApplication) gets the desktop's system
	 * clipboard, or one kept in memory where the machine has no display.
	 */
	public static final class DesktopClipboardApplication extends WrappedApplication {

		/**
		 * Created on first need and reused by every later call; it stays null while the wrapped
		 * app supplies its own clipboard.
		 */
		public Clipboard desktopClipboard;

		public DesktopClipboardApplication(Application app) {
			super(app);
		}

		@Override
		public Clipboard getClipboard() {
			// The backend's own clipboard always takes precedence when there is one. The desktop
			// fallback is used only when that clipboard is missing or the wrapped app is null.
			Clipboard clipboard = app == null ? null : app.getClipboard();
			if (clipboard != null) {
				return clipboard;
			}
			if (desktopClipboard == null) {
				// Where no display exists, the in-memory store is picked, because the AWT system
				// clipboard is unavailable in a headless environment.
				desktopClipboard = GraphicsEnvironment.isHeadless() ? new MemoryClipboard() : new SystemClipboard();
			}
			return desktopClipboard;
		}

		@Override
		public String toString() {
			return "LauncherTools$1 " + app;
		}

		public static class MemoryClipboard implements Clipboard {
			/**
			 * Holds the last value set; it starts null, so reading before any write returns null.
			 */
			public String contents;

			@Override
			public String getContents() {
				return contents;
			}

			@Override
			public void setContents(String content) {
				contents = content;
			}
		}

		public static class SystemClipboard implements Clipboard {

			@Override
			public String getContents() {
				// Returns the clipboard text only when the clipboard offers a string flavor. No
				// text, or any exception (printed to standard out), gives an empty string.
				try {
					java.awt.datatransfer.Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
					if (clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor)) {
						return (String) clipboard.getData(DataFlavor.stringFlavor);
					}
				} catch (Exception e) {
					System.out.println("LauncherTools$1.getContents() " + e);
				}
				return "";
			}

			@Override
			public void setContents(String content) {
				try {
					StringSelection selection = new StringSelection(content);
					// The selection is also passed in as the clipboard owner; on failure the
					// exception is printed and the write is dropped.
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
				} catch (Exception e) {
					System.out.println("LauncherTools$1.setContents() " + e);
				}
			}
		}
	}

	/**
	 * Runs on each list of records handed over through ToolsAndSettings.packListener. The class of
	 * the first element decides the branch for the whole list, and a null or empty list is left
	 * alone.
	 */
	public static final class PackListener implements Callable.CP2<String, List> {
		@Override
		public void call(String fileName, List values) {
			if (ArrayUtils.isNullOrEmptyCollection(values)) {
				return;
			}
			Class c = IArrayUtils.firstElementOfList(values).getClass();
			if (ReflectHelper.isTypeCompatible(c, Sentence.class)) {
				for (Sentence s : (List<Sentence>) values) {
					OldStuff.patchSentence(fileName, s);
				}
			} else if (ReflectHelper.isTypeCompatible(c, LectionSettings.class)) {
				// Resets the media size, duration and extension fields on every lection in the
				// list.
				ReflectHelper.resetFieldValues(values, "mediaFileSize", "mediaFileDuration", "extension");
			} else if (ReflectHelper.isTypeCompatible(c, ZhGrammaItem.class)) {
				ZhGrammaItem.filterBeforeSerializeBin(values);
			} else if (ReflectHelper.isTypeCompatible(c, DictionaryWord.class)) {
				for (DictionaryWord w : (List<DictionaryWord>) values) {
					if (!StringHelper.isEmpty(w.classifiers)) {
						// Removes every space from a non-empty classifiers string, so "a, b"
						// becomes "a,b".
						w.classifiers = StringHelper.replace(w.classifiers, " ", "");
					}
					if (w.Key.length() == 1) {
						if ("xx".equals(w.Pinyin)) {
						}
					}
				}
			}
		}
	}

	/**
	 * Installed as XLSApi.dataCallback. Like PackListener, it branches on the first element's
	 * class, and it returns when the list yields no first element.
	 */
	public static final class XlsDataCallback implements Callable.CP2<String, List> {
		@Override
		public void call(String fileName, List values) {
			Object first = IArrayUtils.firstElementOfList(values);
			if (first == null) {
				return;
			}
			Class c = first.getClass();
			if (ReflectHelper.isTypeCompatible(c, DictionaryWord.class)) {
				for (DictionaryWord w : (List<DictionaryWord>) values) {
					OldStuff.patchWord(w);
				}
				// Validation runs once, after every word is patched, and covers the whole list.
				LangHelper.validate(DictionaryWord.isValid((List<DictionaryWord>) values));
			} else if (ReflectHelper.isTypeCompatible(c, Sentence.class)) {
				// Only files whose name contains "PeiQi" get the fileName field of their sentences
				// reset before patching.
				if (fileName.contains("PeiQi")) {
					ReflectHelper.resetFieldValues(values, "fileName");
				}
				for (Sentence s : (List<Sentence>) values) {
					OldStuff.patchSentence(fileName, s);
				}
			} else if (ReflectHelper.isTypeCompatible(c, ZhGrammaItem.class)) {
			} else if (ReflectHelper.isTypeCompatible(c, LectionSettings.class)) {
				// The lections are passed to OldStuff.setupSymbols as one list rather than one at
				// a time.
				OldStuff.setupSymbols((List<LectionSettings>) values);
			}

		}
	}

	/**
	 * App subclass used by the desktop builder: create runs at most once per instance, and
	 * openScreen is skipped when doNotOpenScreen is set.
	 */
	public static final class ToolsZhongGuoLang extends ZhongGuoLang {

		public final boolean doNotOpenScreen;

		public ToolsZhongGuoLang(final AppSetupListener listener, boolean doNotOpenScreen) {
			super(listener);
			this.doNotOpenScreen = doNotOpenScreen;
		}

		public boolean create;

		@Override
		public void create() {

			// The create flag makes repeated calls do nothing, so Gdx.app is wrapped only once and
			// never nested inside a second wrapper.
			if (create) return;
			create = true;
			// Wrapping happens before super.create, so anything built during the base create
			// already sees the clipboard fallback.
			Gdx.app = new DesktopClipboardApplication(Gdx.app);
			System.out.println("AppFactory.getApp().new ZhongGuoLang() {...}.create() " + Gdx.app);
			try {
				super.create();
			} catch (Exception e) {
				// Exceptions are printed and rethrown, so setup does not continue after a failed create.
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}

		@Override
		public void openScreen() {
			if(doNotOpenScreen){
				return;
			}
			super.openScreen();
		}

	}

	/**
	 * Builds and starts the desktop app when run, then sets waitTill to true so a thread waiting
	 * on it can continue. waitTill is set only if every earlier step finished without throwing.
	 */
	public static final class DesktopAppBuilder implements Runnable {

		public final boolean testApp;
		public final Hboolean waitTill;

		public DesktopAppBuilder(boolean testApp, Hboolean waitTill) {
			this.testApp = testApp;
			this.waitTill = waitTill;
		}

		@Override
		public void run() {

			App app;
			if (testApp) {
				// Both branches point user.home at an externalSave folder under the desktop
				// folder, creating it if needed, so code that reads user.home gets that folder.
				File f1 = new File(ToolsAndSettings.desktopFolder, "\\externalSave");
				f1.mkdirs();
				System.setProperty("user.home", f1.getAbsolutePath());
				// Test builds get a bare App with no setup listener and none of the APIs
				// registered below.
				app = new App(null);
			} else {
				// Registers the ads, platform, drag-and-drop and UI-testing APIs, plus a purchase
				// manager that the billing adapter wraps.
				AppSetupListener listener = new AppSetupListener() {

					@Override
					public void setupApp(App app) {
						App.addApi(new AdsSourceApi());
						App.addApi(new PlatformApi());
						PurchaseManagerEx manager = new PurchaseManagerExImpl();
						app.put(PurchaseManagerEx.class, manager);
						// as the Android start joins its manager: the desktop store answers unpaid
						app.put(BillingApi.class, new AndroidPurchaseAdapter(manager));
						App.addApi(new DragAndDropApi());
						App.addApi(new UiTestingApi());
					}
				};

				File f1 = new File(ToolsAndSettings.desktopFolder, "\\externalSave");
				f1.mkdirs();
				System.setProperty("user.home", f1.getAbsolutePath());

				// Passing true keeps the first screen from opening.
				app = new ToolsZhongGuoLang(listener, true);
			}
			// Tools, data callbacks and the file wrapper are installed before create and setup, so
			// they are already in place when those calls run.
			LauncherTools.initializeTools();

			ToolsAndSettings.packListener = new PackListener();
			XLSApi.dataCallback = new XlsDataCallback();

			Files files = Gdx.files;
			// Wraps the current Gdx.files with the desktop res and res2 folder paths, each ending
			// in '/', together with the prefixes "res/" and "res2/".
			Gdx.files = new FilesWraper(files,
					ToolsAndSettings.desktopResFolder.getAbsolutePath() + "/",
					ToolsAndSettings.res2Folder.getAbsolutePath() + "/",
					"res/",
					"res2/"
			);

			// whenCreated is set to true before create and setup are called, not after them.
			app.whenCreated.setValue(Boolean.TRUE);
			app.create();
			app.setup();
			ScreenApi.getInstance().initStage();

			waitTill.setValue(true);
		}
	}
}
