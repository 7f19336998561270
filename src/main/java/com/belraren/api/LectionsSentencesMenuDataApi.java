/*
 * Loads the lesson menu as LectionSettings arrays, loads each lesson's sentences, builds exercises
 * for each lesson and caches them in memory and on disk, and groups lessons for menu display.
 * setupDone schedules loadMenu on a fallback executor. It also schedules a heavy preload task that
 * waits until the word database binaries, the maintenance data and the word statistics flags are
 * all true, then calls getData for every grouped lesson. getData is the central path: it checks
 * the in-memory map, then the serialized file cache through readExercisesFromCache, and otherwise
 * reloads sentences, generates exercises, appends a final frame and writes the cache. On desktop,
 * lesson spreadsheets are read from the project folder and copied into the repo, and every cache
 * write is mirrored as an .xls file. The class also renders its cached exercises as HTML tables
 * for the HTTP handler.
 */
package com.belraren.api;

import com.badlogic.gdx.files.FileHandle;
import com.common.debug.ToolsAndSettings;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.NamedRunnable;
import com.belraren.api.FileResourcesLoadingApi.ContentType;
import com.belraren.api.PlayerApi.LectionMode;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.model.LectionSettings;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.screen.ui.components.lectionSettings.ParentFolderMenuModel;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.SetupDoneListener;
import common.serialize.ArrayedDataSerializer;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;
import common.util.array.IdSetter;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@ApiRegister
@Keep
public class LectionsSentencesMenuDataApi extends AppHandler
		implements AppSetupListener, SetupDoneListener, HttpHandler {

	/**
	 * Every api field stays null until setupApp assigns it, so any method that uses these fields
	 * must run after app setup.
	 */
	public transient ExercisesModeApi apiExercisesModeApi;
	public transient ScreenApi apiScreenApi;
	public transient FileResourcesLoadingApi apiFileResourcesLoadingApi;
	public transient LectionsMaintanaceApi apiLectionsMaintanaceApi;
	public transient StatisticsWordsApi apiStatisticsWordsApi;
	public transient WordsDatabaseApi apiWordsDatabaseApi;
	public PlayerApi apiPlayerApi;
	public LectionsSentencesExercisesGenerationApi apiLectionsSentencesExercisesGenerationApi;
	public LectionsStudyProgressApi apiLectionsStudyProgressApi;

	/**
	 * Resolved lazily by getHSKLections from the enabled menu folders; this class only assigns it
	 * while it is null.
	 */
	public ParentFolderMenuModel hskLections;

	/**
	 * Null until loadMenu reads the menu; after that it is reused as is.
	 */
	public LectionSettings[] menuItems;
	/**
	 * Separate menu that includes disabled lessons, read lazily by getDesktopMenuItems.
	 */
	public LectionSettings[] menuItemsDebug;
	/**
	 * Set to false at the start of setupDone and set to true only after the preload task has
	 * called getData for every grouped lesson.
	 */
	public final Hboolean isLectionsExercisesPreloaded = new Hboolean(false);

	/**
	 * Compares groups by the levelType of their first element only, so each group must be
	 * non-empty with one levelType throughout; groups built by groupBy on levelTypeExtractor
	 * satisfy this.
	 */
	public final static Comparator<ArrayList<LectionSettings>> levelComparator = new Comparator<ArrayList<LectionSettings>>() {

		@Override
		public int compare(ArrayList<LectionSettings> o1, ArrayList<LectionSettings> o2) {
			LectionSettings o1Settings = IArrayUtils.firstElementOfList(o1);
			LectionSettings o2Settings = IArrayUtils.firstElementOfList(o2);

			return CalcUtils.compareObjectEnum(o1Settings.levelType, o2Settings.levelType);
		}
	};
	/**
	 * Pooled flag that loadMenuItems sets to true once the menu array has been read.
	 */
	public final Hboolean isMenuDataLoaded;

	public LectionsSentencesMenuDataApi() {
		Hboolean loaded = Hboolean.obtain();
		loaded.name = "isMenuDataLoaded";
		isMenuDataLoaded = loaded;
	}

	public static LectionsSentencesMenuDataApi getInstance() {
		return App.findApi(LectionsSentencesMenuDataApi.class);
	}

	/**
	 * Triggers the one-time menu load, so callers get the loaded array rather than null.
	 */
	public LectionSettings[] _getMenuItems() {
		loadMenu();
		return menuItems;
	}

	/*
	 * Cached generated exercises per lection
	 */
	public HashMap<LectionSettings, ArrayList<Sentence>> generatedExercisesCache = new HashMap<LectionSettings, ArrayList<Sentence>>();

	/**
	 * Groups lessons into folder models keyed by parentName, and order counts the lessons in each
	 * folder. For example, enabled lessons with parent names a, a, b give folder a with order 2
	 * and folder b with order 1. The returned order follows HashMap iteration, not menu order.
	 */
	private Collection<ParentFolderMenuModel> _getParentMenuItems(LectionSettings[] menuItems, boolean byEnabled) {
		HashMap<String, ParentFolderMenuModel> byParent = LangHelper.newHashMap();

		for (LectionSettings lection : menuItems) {
			if (byEnabled /** filter by enabled **/ && lection.isEnabled == false)
				continue;
			// put to HashMap
			ParentFolderMenuModel parentFolder = LinkHelper.getOrCreate(byParent, lection.parentName,
					ParentFolderMenuModel.class); 
			parentFolder.name = lection.parentName;
			parentFolder.order++;
			parentFolder.lections.add(lection);
		}
		// The values are copied into a list before the map goes back to the pool, so the returned
		// collection does not depend on the released map.
		ArrayList<ParentFolderMenuModel> menuItems2 = LangHelper.toArrayList(byParent.values());
		PoolLv1.release(byParent);
		return menuItems2;
	}

	/**
	 * On desktop the project spreadsheet is preferred and the repo copy is the fallback. Other
	 * platforms read the serialized array named by getFileNameLectionSB. forceSilent only guards a
	 * local read of the edit-mode flag.
	 */
	public ArrayList<Sentence> _loadLectionSentences(LectionSettings lection, boolean forceSilent) {
		Sentence[] data;
		if (GdxHelper.isDesktop() == true) {
			if (!forceSilent) {
				boolean editMode = ToolsAndSettings.isEditMode;
			}
			File readDataTechObj = lection.getFileLectionInProject();
			XLSApi.setSheetName(lection.getFileLectionInProject(), 0, Sentence.class.getName());
			if (readDataTechObj.exists()) {
				// When a project file exists it overwrites the repo copy on every load, so the
				// repo spreadsheet always ends up matching the project one.
				FileUtils.copyFile(readDataTechObj, lection.getFileRepoLectionXls()); // update version
				data = XLSApi.readFromHandle(Sentence.class, new FileHandle(readDataTechObj));
			} else {
				data = XLSApi.readFromHandle(Sentence.class, new FileHandle(lection.getFileRepoLectionXls()));
			}
		} else {
			data = ToolsAndSettings.loadDataArray(lection.getFileNameLectionSB(), null, Sentence.class);
		}

		// Sets the back-reference on every loaded sentence before it is returned.
		for (Sentence s : data) {
			s.lection = lection;
		}
		ArrayList<Sentence> lectionSes = ArrayUtils.asArrayList(data);
		if (GdxHelper.isDesktop() == true) {
			// If any end-marker rows are removed on desktop, the study-progress api's current
			// lection data is saved.
			boolean isModified = ArrayUtils.removeWhere(lectionSes, Sentence.END_MARKER_FILTER);
			if (isModified) {
				apiLectionsStudyProgressApi.getCurrentLectionData().saveLection();
			}
		}

		return lectionSes;
	}

	/**
	 * Appends a final statistics frame only when the list is non-empty and its last entry is not
	 * already a final frame, so repeated calls add at most one frame. The frame takes an id one
	 * above the highest id present; for example, ids 3, 7 and 5 give 8.
	 */
	public void addFinalMockSentence(LectionMode lectionMode, ArrayList<Sentence> data, LectionSettings lection) {
		Sentence lastSentence = ArrayUtils.getLast(data);
		if (lastSentence != null && lastSentence.isFinalFrame() == false) {
			Sentence mockFinalStatisticSentence = getFinalMockSentence(lectionMode, lection);
			// Starting at MIN_VALUE lets any id, negative ones included, become the maximum; null
			// entries are skipped.
			int lectionMaxId = Integer.MIN_VALUE;
			for (IdGetter sentence : data) {
				if (sentence != null) {
					lectionMaxId = Math.max(lectionMaxId, sentence.getId());
				}
			}
			mockFinalStatisticSentence.setId(lectionMaxId + 1);
			data.add(mockFinalStatisticSentence);
		}
	}

	/**
	 * After the first random pick, redraws up to 100 times while the pick is already started, then
	 * returns null. If every lesson is started, the result is therefore null.
	 */
	public LectionSettings debugGetRandomNotStartedLection() {
		LectionSettings result = ArrayUtils.randomOf(_getMenuItems());
		int cnt = 100;
		while (apiLectionsStudyProgressApi.isStarted(result) == true) {
			result = ArrayUtils.randomOf(_getMenuItems());
			cnt--;
			if (cnt == 0) {
				result = null;
				break;
			}
		}
		return result;
	}

	/**
	 * Clears the in-memory entry, the generated cache file and, on desktop, the .xls mirror at the
	 * path writeExercisesToCache uses, so the next getData regenerates the lesson.
	 */
	public void deleteGeneratedExercises(LectionSettings lection) {
		generatedExercisesCache.remove(lection);
		apiFileResourcesLoadingApi.deleteFile(LectionsSentencesMenuDataApi.class, ContentType.lectionsGenExercises,
				lection.getFileLectionExerciesGeneratedLocal());

		if (GdxHelper.isDesktop() == true) {
			File writeDataTechObj = ToolsAndSettings
					.rawResFile("LectionExerciesGenerated/" + lection.getFileLectionExerciesGeneratedLocal() + ".xls");
			writeDataTechObj.delete();
		}
	}

	@Override
	public void dispose() {
		generatedExercisesCache.clear();
		super.dispose();
	}

	/**
	 * Synchronized so the preload task and UI callers cannot build the same lesson twice. Every
	 * caller receives the same cached list instance.
	 */
	public synchronized ArrayList<Sentence> getData(LectionSettings lection) {
		ArrayList<Sentence> data = generatedExercisesCache.get(lection);
		if (data == null) {

			data = loadLectionsReadingDataWithExercises(lection);
			generatedExercisesCache.put(lection, data);

		}
		// Reassigns lection on every call, cache hits included, because readExercisesFromCache
		// does not set it on deserialized sentences.
		for (Sentence sentence : data) {
			sentence.lection = lection;
		}

		return data;
	}

	public LectionSettings[] getDesktopMenuItems() {
		if (menuItemsDebug == null) {
			menuItemsDebug = loadDesktopMenuItems();
		}
		return menuItemsDebug;
	}

	/**
	 * Picks the final-frame type from the mode; any other mode leaves type at its default. The
	 * text is a fixed Chinese end label, and the frame is flagged as generated.
	 */
	public Sentence getFinalMockSentence(LectionMode lectionMode, LectionSettings lection) {
		Sentence finalSentence = new Sentence();
		switch (lectionMode) {
		case ReadingAndExercises:
			finalSentence.type = SentenceQuestType.readingFinalStatisticFrame;
			break;
		case ExercisesGeneratedRandomSentence:
			finalSentence.type = SentenceQuestType.exercisesFinalStatisticFrame;
			break;
		case ExercisesReadSentence:
			finalSentence.type = SentenceQuestType.hskReadingFinalStatisticFrame;
			break;
		default:
			break;
		}

		finalSentence.lection = lection;
		finalSentence.chinese = "结束了";
		finalSentence.generated = true;
		return finalSentence;
	}

	/**
	 * Groups HSK lessons by levelType, sorts the groups by level, then inserts the quick-start
	 * group at index 0. With isAddShortStart, the three mode settings are each inserted at index
	 * 0, so they end up in the order flash card, exercises, reading, ahead of the started lessons.
	 */
	public ArrayList<ArrayList<LectionSettings>> getGroupedMenuItems(boolean isAddShortStart) {
		ArrayList<LectionSettings> justUngroupedList = getHSKLections().lections;
		GdxHelper.ensureWithToast(justUngroupedList.size() >= 26,
				"Lections size must be 27 now is " + justUngroupedList.size());
		HashMap<LectionMenuType, ArrayList<LectionSettings>> grouped = ArrayUtils.groupBy(justUngroupedList,
				LectionSettings.levelTypeExtractor);

		ArrayList<ArrayList<LectionSettings>> groups = ArrayUtils.toArrayList(grouped.values());
		PoolLv1.release(grouped);
		ArrayUtils.sortWith(groups, levelComparator);
		List quickStartItems = getQuickStartItems();
		if (isAddShortStart == true) {
			quickStartItems.add(0, apiExercisesModeApi.readingSentencesSettings);
			quickStartItems.add(0, apiExercisesModeApi.exercisesSettings);
			quickStartItems.add(0, apiExercisesModeApi.flashCardExerciseSettings);
		}
		// The cast holds because getQuickStartItems returns an ArrayList.
		groups.add(0, (ArrayList<LectionSettings>) quickStartItems); // put quick start first

		return groups;
	}

	/**
	 * Flattened order is the quick-start lessons first, then each level group in levelComparator
	 * order.
	 */
	public ArrayList<LectionSettings> getGroupedMenuItemsList() {
		ArrayList<ArrayList<LectionSettings>> grouped = getGroupedMenuItems(false);
		ArrayList<LectionSettings> flatted = ArrayUtils.flatten(grouped);
		PoolLv1.release(grouped);
		return flatted;
	}

	/**
	 * Synchronized so concurrent first calls resolve the folder once; the validation fails if no
	 * enabled folder is named hskLections.
	 */
	public synchronized ParentFolderMenuModel getHSKLections() {
		if (hskLections == null) {
			hskLections = ArrayUtils.findFirstIn(getParentMenuItems(), "hskLections",
					ParentFolderMenuModel.nameMatcher);
		}
		LangHelper.validateWithMessage(hskLections != null, "hskLections is null");
		return hskLections;
	}

	/**
	 * Linear search by name over the loaded menu; returns the first match, or null.
	 */
	public LectionSettings getLection(String id) {
		return findLectionByName(id, _getMenuItems());
	}

	public LectionMenuType getLectionType(LectionSettings lection) {
		return lection.levelType;
	}

	/**
	 * Includes disabled lessons, unlike getParentMenuItems, which filters by isEnabled.
	 */
	public Collection<ParentFolderMenuModel> getParentDebugMenuItems() {
		return _getParentMenuItems(getDesktopMenuItems(), false);
	}

	public Collection<ParentFolderMenuModel> getParentMenuItems() {
		return _getParentMenuItems(_getMenuItems(), true);
	}

	/**
	 * Defaults to five quick-start lessons.
	 */
	public ArrayList<LectionSettings> getQuickStartItems() {
		return getQuickStartItems(5);
	}

	public void loadMenu() {
		if (menuItems == null) {
			menuItems = loadMenuItems();
		}
	}

	@Override
	public void processRequest(HttpRequest httpRequest) throws IOException {
		HTMLReflectHelper.handleCommand(this, httpRequest);
	}

	@Override
	public void processResponse(HttpResponse httpResponse, HtmlWriter writer) throws IOException {
		// Copies the map under the same lock getData uses, so rendering never iterates a map that
		// is being modified; the sentence lists themselves are still shared.
		HashMap<LectionSettings, ArrayList<Sentence>> generatedExercisesCache;
		synchronized (this) {
			generatedExercisesCache = new HashMap<LectionSettings, ArrayList<Sentence>>(this.generatedExercisesCache);
		}
		Comparator<IdGetter> comprator = IdSetter.Methods.idComparator;
		// Sorts by id so the page lists lessons in a stable order instead of hash order.
		ArrayList<LectionSettings> lections = LangHelper.toArrayList(generatedExercisesCache.keySet());
		ArrayUtils.sortWith(lections, comprator);
		for (LectionSettings lection : lections) {
			ArrayList<Sentence> data = generatedExercisesCache.get(lection);
			// Each lesson is written as a one-row table followed by a table of its sentences.
			ArrayList<LectionSettings> lectionRow = LangHelper.asArrayList(lection);
			writer.beanTable(lectionRow);
			writer.beanTable(data);
			PoolLv1.release(lectionRow);
		}
		PoolLv1.release(lections);
	}

	/**
	 * Returns null when the file is missing, holds no non-null data, is out of date on desktop, or
	 * fails to read. In the last two cases the file is deleted so the next load regenerates it.
	 */
	public ArrayList<Sentence> readExercisesFromCache(FileHandle handle, LectionSettings lection) {
		if (handle.exists()) {
			try {
				InputStream in = handle.read();
				BufferedInputStream bin = new BufferedInputStream(in);
				String fileRelPath = handle.name();
				// Serializer key is read_ plus the lesson's generated file name, or the handle
				// name when no lesson is given.
				String fileKey = "read_";
				if (lection == null) {
					fileKey += fileRelPath;
				} else {
					fileKey += lection.getFileLectionExerciesGeneratedLocal();
				}
				Sentence[] data = ArrayedDataSerializer.readCached(bin, fileKey, Sentence.class);
				if (!ArrayUtils.isNullOrAllNull(data)) {
					ArrayList<Sentence> exercisesData = ArrayUtils.asArrayList(data);
					if (GdxHelper.isDesktop() && lection != null) {						
						boolean isUpdateToDate = updateSentencesIfWereEdited(exercisesData, lection);
						if (isUpdateToDate == false) {
							handle.delete();
							PoolLv1.release(exercisesData);
							return null;
						}
					}
					return exercisesData;
				}
			} catch (Throwable e) {
				handle.delete(); // re-create invalid cache
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void setupApp(App app) {
		apiExercisesModeApi = app.getApi(ExercisesModeApi.class);
		apiScreenApi = app.getApi(ScreenApi.class);
		apiFileResourcesLoadingApi = app.getApi(FileResourcesLoadingApi.class);
		apiLectionsMaintanaceApi = app.getApi(LectionsMaintanaceApi.class);
		apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
		apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
		apiPlayerApi = app.getApi(PlayerApi.class);
		apiLectionsSentencesExercisesGenerationApi = app.getApi(LectionsSentencesExercisesGenerationApi.class);
		apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
	}

	@Override
	public void setupDone() {
		Runnable r = new NamedRunnable("loadMenuData") {

			@Override
			public void run() {
				loadMenu();
			}
		};
		LangHelper.fallbackLoadExecutor.executeTagged("loadMenu", r);

		// preload exercieses
		isLectionsExercisesPreloaded.setValue(false);
		r = new NamedRunnable("preGenerateExercises") {

			@Override
			public void run() {
				// Quick-start entries repeat lessons from the level groups, so the second getData
				// for each of them is a cache hit.
				ArrayList<LectionSettings> gm = getGroupedMenuItemsList();
				for (LectionSettings lection : gm) {
					getData(lection);
				}
				LangHelper.releaseList(gm);

				isLectionsExercisesPreloaded.setValue(true);
			}
		};

		HBooleanSum completed = apiLectionsMaintanaceApi.isLectionslectionMaintaniceDataLoadedAndInitialized;
		LangHelper.pickHeavyExecutor().executeWhenAllTrue(apiWordsDatabaseApi.isAllBinariesLoaded, completed,
				apiStatisticsWordsApi.isLoaded, (NamedRunnable) r);
	}

	@Deprecated
	private boolean updateSentencesIfWereEdited(ArrayList<Sentence> generatedOrEditedSentences, LectionSettings lection) {
		ArrayList<Sentence> origin = ArrayUtils.filterToList(generatedOrEditedSentences, Sentence.NOT_GENERATED_FILTER);
		ArrayUtils.removeWhere(origin, Sentence.END_MARKER_FILTER);
		ArrayList<Sentence> originOnly = _loadLectionSentences(lection, true);
		for (Sentence sen : originOnly) {
			Sentence edited = ArrayUtils.findEqualBy(origin, sen, Sentence.SOUND_TIME_COMPARATOR);

			if (edited == null) {
				return false; // not found something
			} else { // merge with new exercieses
				sen.chinese = edited.chinese;
				sen.pinyin = edited.pinyin;
				sen.russian = edited.russian;
				sen.english = edited.english;
			}
		}
		PoolLv1.release(originOnly);

		PoolLv1.release(origin);
		ReadingLectionData.isUpToDate(lection);
		return true;
	}

	/**
	 * The serializer key is write_ plus fileKey. On desktop the same list is also written as an
	 * .xls file under LectionExerciesGenerated, the path deleteGeneratedExercises removes.
	 */
	public void writeExercisesToCache(String fileKey, FileHandle cache, ArrayList<Sentence> data) {
		ArrayedDataSerializer.writeCached(cache.write(false), "write_" + fileKey, data, true);
		if (GdxHelper.isDesktop() == true) {
			File writeDataTechObj = ToolsAndSettings.rawResFile("LectionExerciesGenerated/" + fileKey + ".xls");
			XLSApi.writeList(writeDataTechObj, data);
		}
	}

	// -----------
	// ================ private members ============
	// -----------

	private ArrayList<LectionSettings> getQuickStartItems(int numOfItems) {
		// Starts from the started HSK lessons. If there are fewer than numOfItems, it adds every
		// lesson of one chosen level, removes duplicates and truncates. For example, two started
		// Begginer lessons with numOfItems 5 add all Begginer lessons, then keep the first five
		// after dedupe.
		ArrayList<LectionSettings> result = LangHelper.newEmptyArrayList();

		ArrayList<LectionSettings> allLections = getHSKLections().lections;
		result = apiLectionsStudyProgressApi.getStartedLections(allLections);
		if (IArrayUtils.sizeOf(result) < numOfItems) {
			Collection<LectionMenuType> startedItemsGroupedByTypes = LangHelper.newHashSet();
			ArrayUtils.mapDistinctInto(result, LectionSettings.levelTypeExtractor, startedItemsGroupedByTypes);
			LectionMenuType[] allMenuTypes = LectionMenuType.values();
			int groupId = ArrayUtils.lengthOfArray(allMenuTypes);
			// highest level type that already has started lections
			LectionMenuType highestStartedType = null;
			// Walks the enum from the last declared type down to the first, stopping at the first
			// one with a started lesson.
			while (--groupId >= 0) {
				LectionMenuType currentType = allMenuTypes[groupId];
				if (startedItemsGroupedByTypes.contains(currentType) == true) {
					highestStartedType = currentType;
					break;
				}
			}
			LectionMenuType definedLevel = LectionMenuType.Begginer;
			if (highestStartedType == null) {
				highestStartedType = definedLevel;
			}
			// With no started lection, or only Begginer ones, the extra picks come from Begginer.
			// Otherwise they come from whatever type CalcUtils.previousEnum returns for the
			// highest started type.
			LectionMenuType nextNotStartedType = highestStartedType != LectionMenuType.Begginer
					? CalcUtils.previousEnum(highestStartedType)
					: highestStartedType;
			PoolLv1.release(startedItemsGroupedByTypes);
			getRandomLections(nextNotStartedType, result);
			ArrayUtils.removeDuplicates(result);
		}
		// Truncation also applies when enough lessons are started, so only the first numOfItems
		// started lessons are kept.
		ArrayUtils.truncateTo(result, numOfItems);
		return result;
	}

	/**
	 * Appends every HSK lesson of the given level in list order, without checking whether it is
	 * already in result.
	 */
	private void getRandomLections(LectionMenuType type, ArrayList<LectionSettings> result) {
		ArrayList<LectionSettings> allLections = getHSKLections().lections;
		for (LectionSettings lectionSettings : allLections) {
			if (lectionSettings.levelType == type) {
				result.add(lectionSettings);
			}
		}
	}

	/**
	 * The disk cache is tried first. On a miss, exerciseGenerated is notified only when generation
	 * reports true. The final frame is added before writing, so cached files already end with it.
	 */
	private ArrayList<Sentence> loadLectionsReadingDataWithExercises(LectionSettings lection) {
		String generatedExercisesFilename = lection.getFileLectionExerciesGeneratedLocal();
		FileHandle cache = apiFileResourcesLoadingApi.getFile(LectionsSentencesMenuDataApi.class,
				ContentType.lectionsGenExercises, true, generatedExercisesFilename);
		ArrayList<Sentence> exercisesData = readExercisesFromCache(cache, lection);
		if (exercisesData == null) {
			ArrayList<Sentence> data = _loadLectionSentences(lection, false);

			if (apiLectionsSentencesExercisesGenerationApi.addGenerateExercies(data, lection) == true) {
				apiLectionsStudyProgressApi.exerciseGenerated(lection, data);
			}
			addFinalMockSentence(LectionMode.ReadingAndExercises, data, lection);

			writeExercisesToCache(generatedExercisesFilename, cache, data);

			exercisesData = data;
		}

		return exercisesData;
	}

	/**
	 * Reads the debug menu array through ToolsAndSettings, using a stored data name and a default
	 * resource name.
	 */
	private LectionSettings[] loadDesktopMenuItems() {
		String filenameSB = "1552149452#8";
		String defaultResName = "menuDebug#8";
		LectionSettings[] data;
		data = ToolsAndSettings.loadDataArray(filenameSB, defaultResName, LectionSettings.class);

		return data;
	}

	/**
	 * Reads the main menu array the same way and records the load time in TimeLog.
	 */
	private LectionSettings[] loadMenuItems() {
		TimeLog.Event evt = TimeLog.begin("loadMenuItems");
		String filenameSB = "3347807#8";
		String defaultResName = "menu#8";
		LectionSettings[] data;
		data = ToolsAndSettings.loadDataArray(filenameSB, defaultResName, LectionSettings.class);
		isMenuDataLoaded.setValue(true); /** Lection data loaded and initialized at this moment **/
		TimeLog.end(evt);
		return data;
	}

	/**
	 * Static so it can search any lesson array; returns the first lesson whose name matches, or
	 * null.
	 */
	public static LectionSettings findLectionByName(String lectionName, LectionSettings[] lections) {
		for (LectionSettings lection : lections) {
			if (StringHelper.isEqual(lection.name, lectionName) == true) {
				return lection;
			}
		}
		return null;
	}

	/**
	 * Always returns true; any reaction to duplicate names comes from validateNoDuplicates.
	 */
	private boolean validateNamesAreUnique(LectionSettings[] menuItems) {
		ArrayList<String> names = ArrayUtils.mapArrayToList(menuItems, nameExtractor);
		ArrayUtils.validateNoDuplicates(names);
		PoolLv1.release(names);
		return true;
	}

	/**
	 * Main comparator of lection dates
	 */
	@SuppressWarnings("unused")
	private boolean lectionEqualsValidation(File sideMarketedLectionTfile, File webLectionTfile) {
		// Contents are compared only when the first file is older than the second and the bytes
		// differ. If the parsed sentences also differ, the validation is called with false and
		// reports a conflict naming both files. The method returns true in every case.
		boolean lectionChangesForcedByWebValidation;
		lectionChangesForcedByWebValidation = sideMarketedLectionTfile.lastModified() >= webLectionTfile
				.lastModified();
		if (!lectionChangesForcedByWebValidation
				&& !FileUtils.isSameContent(sideMarketedLectionTfile, webLectionTfile) == true) {

			Sentence[] sentences = XLSApi.readFromFile(Sentence.class, webLectionTfile);
			Sentence[] sentences2 = XLSApi.readFromFile(Sentence.class, sideMarketedLectionTfile);
			if (ReflectHelper.deepEquals(sentences, sentences2) == false) {
				LangHelper.validateWithMessage(lectionChangesForcedByWebValidation,
						"Modification conflict \n" + sideMarketedLectionTfile + "\n" + webLectionTfile);
			}
		}
		return true;
	}

	/**
	 * Maps a lesson to its name; validateNamesAreUnique uses it to build the list of names.
	 */
	public final static Callable.CRP<String, LectionSettings> nameExtractor = new Callable.CRP<String, LectionSettings>() {

		@Override
		public String call(LectionSettings from) {
			return from.name;
		}
	};

}
