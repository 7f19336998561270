/*
 * Serves as the application entry class: its constructors install global resource-id and
 * name-to-path mappers, initialize registers the word database, the generated API classes and
 * text-to-speech, openScreen picks the first screen from system properties, and startApp calls
 * PoolLv2.getPool for the glyph-sheet and UI rectangle classes. A static tool method, packXlsToSd,
 * also lives here: it gathers spreadsheet and text sources under the res2 folder and runs
 * glyph-info generation for each on a heavy executor. In tracking mode it processes only changed
 * or untracked sources, then rewrites the tracking spreadsheet with each source's links to its
 * locale font tables.
 */
package com.belraren;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.support.LauncherTools;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.desktop.model.InputResourceToCompiledResourceData;
import com.belraren.desktop.tools.app.PsdXlsContentChangeManager;
import com.belraren.gen.ApiToAdd;
import com.belraren.gen.Font;
import com.belraren.gen.Res;
import com.belraren.gen.classes.drawSheet.GifImage300;
import com.belraren.gen.classes.drawSheet.SheetGlyphCharacter;
import com.belraren.gen.classes.drawSheet.SheetGlyphX10;
import com.belraren.gen.classes.drawSheet.SheetGlyphX12;
import com.belraren.gen.classes.drawSheet.SheetGlyphX13;
import com.belraren.gen.classes.drawSheet.SheetGlyphX14;
import com.belraren.gen.classes.drawSheet.SheetGlyphX15;
import com.belraren.gen.classes.drawSheet.SheetGlyphX16;
import com.belraren.gen.classes.drawSheet.SheetGlyphX16BottomHint;
import com.belraren.gen.classes.drawSheet.SheetGlyphX20;
import com.belraren.gen.classes.drawSheet.SheetGlyphX6;
import com.belraren.gen.classes.drawSheet.SheetGlyphX7;
import com.belraren.gen.classes.drawSheet.SheetGlyphX8;
import com.belraren.gen.classes.drawSheet.UiRectangle1;
import com.belraren.gen.classes.drawSheet.UiRectangle3;
import com.belraren.screen.LoadingScreen2;
import com.belraren.screen.ReadingScreenDesktop;

import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.Shrink;
import common.util.SystemHelper;
import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;

public class ZhongGuoLang extends App {

	public SpriteBatch batch;
	public Texture img;
	/**
	 * Chooses in openScreen between showing LoadingScreen2 with the target screen class and
	 * calling setup() directly before showing the target.
	 */
	public boolean useLoadingScreen = true;


	/**
	 * With provideCrossedPsdWithXls false, every collected .xls/.xlsx/.txt file under res2 is
	 * processed, minus paths containing "lections" when forPhoneWithLessons is set. With it true,
	 * forPhoneWithLessons is ignored and a PsdXlsContentChangeManager picks the outdated or
	 * untracked sources, and its records are updated afterwards. In both modes each chosen file
	 * goes through Font.writeGlyphInfo with its locale font tables.
	 */
	@Shrink
	public static void packXlsToSd(boolean forPhoneWithLessons, boolean provideCrossedPsdWithXls) {
		LauncherTools.initializeTools();
		File res2Dir = ToolsAndSettings.res2Folder;

		ArrayList<File> allSourceFiles;
		final String rootDir = res2Dir.getAbsolutePath();
		PsdXlsContentChangeManager psdChangeTracker = null;

		if (!provideCrossedPsdWithXls) {
			allSourceFiles = LangHelper.newEmptyArrayList();
			String[] processExtensions = {"xls", "xlsx", "txt"};
			FileUtils.FileNameMatchOrEndsByFilter extensionFilter = new FileUtils.FileNameMatchOrEndsByFilter(processExtensions);
			FileUtils.collectFiles(new File(rootDir), allSourceFiles, extensionFilter, false);
			if (forPhoneWithLessons) {
				String[] excludeDirNames = {"lections"};
				ArrayUtils.removeWhere(allSourceFiles, new common.util.lang.PathContainsAnyFilter(excludeDirNames));
			}
			LangHelper.removeTempFiles(allSourceFiles);
		} else {
			// The records loaded here are edited under a lock after processing and written back to
			// psdChangeTracker.xlsInputFile at the end of the method.
			psdChangeTracker = new PsdXlsContentChangeManager(res2Dir, ToolsAndSettings.sbFolder, ToolsAndSettings.rawResFile("packXLS_to_SD.xls"), new String[] {"xls", "xlsx", "txt"}, "");
			ArrayList<File> allPsdFiles = FileUtils.getFilesMatching(psdChangeTracker.sourceDir, psdChangeTracker.fileExtensions);
			String[] excludeNameParts = {"_"};
			// Names containing an underscore are dropped in this mode, so for example
			// "hsk1_cnRU.txt" is not compiled as a source of its own here.
			ArrayUtils.removeWhere(allPsdFiles, new FileUtils.FileNameContainsFilters(excludeNameParts));
			LangHelper.removeTempFiles(allPsdFiles);

			LangHelper.validateWithMessage(psdChangeTracker.data != null, "PsdXlsContentChangeManager is disposed");
			ArrayList<InputResourceToCompiledResourceData> nonPsdRecords = ArrayUtils.filterToList(psdChangeTracker.data, psdChangeTracker.filterNonPsd);
			ArrayList<InputResourceToCompiledResourceData> psdRecords = ArrayUtils.filterToList(psdChangeTracker.data, psdChangeTracker.filterPsd);

			HashSet<String> outdatedPsdFileNames = LangHelper.newHashSet();
			// A record with a dependencyFileName stands for a locale table produced for that
			// source; if the table is no longer up to date, the source name is marked so the whole
			// source is processed again.
			for (InputResourceToCompiledResourceData record : psdRecords) {
				if (!StringHelper.isEmpty(record.dependencyFileName) && !outdatedPsdFileNames.contains(record.dependencyFileName)) {
					File sourceFile = new File(record.fileName);
					boolean sourceUpToDate = record.isUpToDate(sourceFile);
					if (!sourceUpToDate)
						outdatedPsdFileNames.add(record.dependencyFileName);
				}
			}
			// Every record is also checked on its own file name, so an edited source is rebuilt
			// too; the tracker's empty extension puts every record in psdRecords.
			for (InputResourceToCompiledResourceData record : psdChangeTracker.data) {
				if (!StringHelper.isEmpty(record.fileName) && !outdatedPsdFileNames.contains(record.fileName)) {
					File sourceFile = new File(record.fileName);
					boolean fileUpToDate = record.isUpToDate(sourceFile);
					if (!fileUpToDate)
						outdatedPsdFileNames.add(record.fileName);
				}
			}
			outdatedPsdFileNames.remove("");
			outdatedPsdFileNames.remove(null);

			PoolLv1.release(nonPsdRecords);
			PoolLv1.release(psdRecords);

			allSourceFiles = LangHelper.cloneArrayList(allPsdFiles);
			// The copy loses every file that already has a record with a matching file name,
			// leaving only untracked files.
			ArrayList<File> allPsdFilesCopy = LangHelper.cloneArrayList(allPsdFiles);
			final List<InputResourceToCompiledResourceData> allData = psdChangeTracker.data;
			ObjectsCall<InputResourceToCompiledResourceData, File> fileNameMatcher = PsdXlsContentChangeManager.fileNameMatcher;
			for (int i = 0, sz2 = IArrayUtils.sizeOf(allData); i < sz2; i++)
				ArrayUtils.removeMatchingFirstArg(allPsdFilesCopy, allData.get(i), fileNameMatcher);

			Callable.CRP absolutePathCallable = FileUtils.absolutePathMapper;
			// Walks backward so removing index i never skips the element after it. Example:
			// tracked a.txt outdated, tracked b.txt up to date, new c.txt gives [a.txt] here, then
			// [a.txt, c.txt] after the untracked files are appended.
			for (int i = IArrayUtils.sizeOf(allSourceFiles); --i >= 0; ) {
				if (outdatedPsdFileNames.contains(absolutePathCallable.call(allSourceFiles.get(i)))) continue;
				allSourceFiles.remove(i);
			}
			IArrayUtils.addAllList(allSourceFiles, allPsdFilesCopy);
			{
				System.out.println("  ");
				System.out.println("  ");
				System.out.println("PsdXlsContentChangeManager.getPsdFilesToCompile( TOTAL ) " + allSourceFiles.size());
				for (File file : allSourceFiles) {
					System.out.println("PsdXlsContentChangeManager.getPsdFilesToCompile() " + file.getName());
				}
			}

			PoolLv1.release(outdatedPsdFileNames);
		}

		TaskExecutor heavyExecutor = LangHelper.pickHeavyExecutor();
		System.out.println("ToolsAndSettings.packXLS_to_SD()");

		final HashMap<File, ArrayList<File>> psdToXlsMatch = PoolLv1.obtainHashMap();
		// The lambda may run on several threads, so the shared psdToXlsMatch map is only written
		// inside a synchronized block.
		heavyExecutor.forEachAsync(allSourceFiles, "packXlsFile", file -> {
			String nameOnly = file.getName();
			String nameOnlyNoLang = StringHelper.replace(nameOnly, "_cnRU", "");
			nameOnlyNoLang = StringHelper.replace(nameOnlyNoLang, "_cnEN", "");
			String prefix = "base_";
			// Example: "hsk1_cnRU.txt" becomes "hsk1.txt" and prefix "H_"; "base_words.xls" keeps
			// "BASE_"; an empty remaining name also falls back to "BASE_".
			String dirPrefixOnly = nameOnlyNoLang.startsWith(prefix) ? prefix : StringHelper.isEmpty(nameOnlyNoLang) ? prefix : nameOnlyNoLang.substring(0, 1) + "_";
			dirPrefixOnly = dirPrefixOnly.toUpperCase();

			// Tested after the language tags are stripped, so "a_sm_cnEN.txt" counts as a
			// small-font source.
			boolean isSmallFont = nameOnlyNoLang.endsWith("_sm.txt");
			File mainFontXls = Font.getFontXls(dirPrefixOnly, isSmallFont);

			// locale font tables next to the source file
			ArrayList<File> localeXls = FileUtils.getFilesMatching(file.getParentFile(), ".xls");
			File localeXlsFilter = file.getParentFile();
			// Keeps an .xls only if it is a locale font, its name starts with the parent
			// directory's name, and it is not the main font table; everything else is removed.
			for (int i = localeXls.size(); --i >= 0; ) {
				File xls = localeXls.get(i);
				if (Font.xlsIsLocaleFont(xls) && xls.getName().startsWith(localeXlsFilter.getName()))
					if (!mainFontXls.equals(xls))
						continue;
				localeXls.remove(i);
			}
			Font.writeGlyphInfo(file, localeXls, false, true);
			synchronized (psdToXlsMatch) {
				psdToXlsMatch.put(file, localeXls);
			}
		});

		// For each processed source, its old records are replaced by fresh ones describing the
		// source and the locale tables found for it.
		if (psdChangeTracker != null)
			for (Entry<File, ArrayList<File>> e : psdToXlsMatch.entrySet()) {
				File psd = e.getKey();
				ArrayList<File> localeXls = e.getValue();
				synchronized (psdChangeTracker) {
					LangHelper.validateWithMessage(psdChangeTracker.data != null, "PsdXlsContentChangeManager is disposed");
					{
						System.out.println("    ");
						System.out.println("PsdXlsContentChangeManager.setupCreatedContent( PSD ) ================ " + psd.getName());
						for (File xls : localeXls) {
							System.out.println("PsdXlsContentChangeManager.setupCreatedContent() " + xls.getName());
						}
					}
					// Removal comes before the adds so no stale or duplicate record is left for
					// the source, for tables that depended on it, or for the tables now found.
					ArrayUtils.removeMatching(psdChangeTracker.data, PsdXlsContentChangeManager.fileNameMatcher, psd);
					ArrayUtils.removeMatching(psdChangeTracker.data, PsdXlsContentChangeManager.dependencyFileNameMatcher, psd);
					ArrayList<InputResourceToCompiledResourceData> fileDataList = psdChangeTracker.data;
					ObjectsCall<InputResourceToCompiledResourceData, File> fileNameMatcher = PsdXlsContentChangeManager.fileNameMatcher;
					for (int i = 0, sz2 = IArrayUtils.sizeOf(localeXls); i < sz2; i++)
						ArrayUtils.removeMatchingReversed(fileDataList, localeXls.get(i), fileNameMatcher);
					// The source is stored with no dependency, and each locale table is stored
					// with the source as its dependency, which is what the outdated check at the
					// top of the method reads back.
					psdChangeTracker.data.add(
							new InputResourceToCompiledResourceData(psd, null)
					);
					for (File xls : localeXls) {
						psdChangeTracker.data.add(
								new InputResourceToCompiledResourceData(xls, psd)
						);
					}
				}
			}

		if (psdChangeTracker != null) {
			LangHelper.validateWithMessage(psdChangeTracker.data != null, "PsdXlsContentChangeManager is disposed");
			// _DO_ NOT ALTER psdChangeTracker.data
			ArrayList<InputResourceToCompiledResourceData> allData = LangHelper.cloneArrayList(psdChangeTracker.data);
			// The serializer is configured with the dependencyFileName field name.
			XLSApi.SerializeConfig excludeFieldStyleConfig = XLSApi.createFieldStyleConfig("dependencyFileName");
			XLSApi.writeListWithConfig(psdChangeTracker.xlsInputFile, allData, excludeFieldStyleConfig);
			PoolLv1.release(allData);
		}

		// Pooled collections are handed back here and must not be used afterwards.
		PoolLv1.releaseListMap(psdToXlsMatch);
		PoolLv1.release(allSourceFiles);
		System.out.println("ToolsAndSettings.packXLS_to_SD() DONE");
	}


	@Deprecated
	public ZhongGuoLang() {
		// Delegates with a null setup listener.
		this(null);
	}

	@Deprecated
	public ZhongGuoLang(AppSetupListener listener) {
		super(listener);
		// These are static assignments, so every construction resets the mappers used by Create
		// and CGroup across the process.
		Create.resourceIds = Font.fontIndex;
		CGroup.nameToConstTransform = Res.pathMapper;
	}


	@Override
	public void initialize() {
		// Launcher tools are set up before the base initialization runs.
		LauncherTools.initializeTools();
		super.initialize();

		// WordsDatabaseApi and the class of each ApiToAdd constant are registered through
		// putCheckNotExists.
		putCheckNotExists(new WordsDatabaseApi());

		for (ApiToAdd e : ApiToAdd.values()) {
			putCheckNotExists(e.getApiClass());
		}

		// Unlike the registrations above, text-to-speech is added only when no TextToSpeechApi is
		// registered yet.
		if (!contains(TextToSpeechApi.class))
			App.addApi(new TextToSpeechApi());
	}

	@Override
	public void openScreen() {
		super.openScreen();


		// With no "screen" property, the default is ReadingScreenDesktop unless
		// "screenClassPreload" names another class.
		String screenName = System.getProperty("screen");
		if (StringHelper.isEmpty(screenName)) {
			Class screenClass = ReadingScreenDesktop.class;
			if (!StringHelper.isEmpty(System.getProperty("screenClassPreload"))) {
				Class<GenericScreen> screenBaseClass = GenericScreen.class;
				screenClass = ReflectHelper.forName(System.getProperty("screenClassPreload"));
				// A preload class that is not a GenericScreen subtype stops startup with
				// IllegalArgumentException.
				if (!screenBaseClass.isAssignableFrom(screenClass))
					throw new IllegalArgumentException(String.valueOf(GenericScreen.class) + " is not assignable from " + screenClass);
			}
			if (useLoadingScreen) {
				// The loading screen receives "Link1" and the target class as its arguments.
				screenApi.showScreen(true, true, LoadingScreen2.class, new Object[]{"Link1", screenClass});
			} else {
				setup();
				screenApi.showScreen(true, true, screenClass, null);
			}
		} else {
			// Resolves the name as given or under com.belraren.screen. or
			// com.belraren.screen.test., constrained to GenericScreen.
			Class screenClass = ReflectHelper.forNameWithFallback(GenericScreen.class, screenName, "com.belraren.screen.", "com.belraren.screen.test.");
			if (screenClass == null) {
				// fall back to matching the name among all classes of the screen and generated packages
				ArrayList<Class<?>> list = LangHelper.newEmptyArrayList();
				SystemHelper.collectClasses(list, "com.belraren.screen.");
				// Scans the screen package first; the generated package is searched only when no
				// class name matches there.
				screenClass = ArrayUtils.findByPredicate(list, screenName, StringHelper.classNameMatcher);
				if (screenClass == null) {
					list.clear();
					SystemHelper.collectClasses(list, "com.belraren.gen.");
					screenClass = ArrayUtils.findByPredicate(list, screenName, StringHelper.classNameMatcher);
				}
				PoolLv1.release(list);
			}
			if (useLoadingScreen) {
				screenApi.showScreen(true, true, LoadingScreen2.class, new Object[]{"Link1", screenClass});
			} else {
				setup();
				// Unlike the default path, a named screen is opened with setScreen rather than
				// showScreen.
				screenApi.setScreen(screenClass);
			}
		}
	}


	@Override
	public void startApp() {
		super.startApp();
		// prime caches
		PoolLv2.getPool(GifImage300.class, 500);
		PoolLv2.getPool(SheetGlyphCharacter.class, 400);
		PoolLv2.getPool(SheetGlyphX10.class, 400);
		PoolLv2.getPool(SheetGlyphX12.class, 400);
		PoolLv2.getPool(SheetGlyphX13.class, 400);
		PoolLv2.getPool(SheetGlyphX14.class, 400);
		PoolLv2.getPool(SheetGlyphX15.class, 400);
		PoolLv2.getPool(SheetGlyphX16.class, 400);
		PoolLv2.getPool(SheetGlyphX16BottomHint.class, 400);
		PoolLv2.getPool(SheetGlyphX20.class, 400);
		PoolLv2.getPool(SheetGlyphX6.class, 400);
		PoolLv2.getPool(SheetGlyphX7.class, 400);
		PoolLv2.getPool(SheetGlyphX8.class, 400);
		PoolLv2.getPool(UiRectangle1.class, 500);
		PoolLv2.getPool(UiRectangle3.class, 500);
	}
}
