/*
 * Keeps learning and usage statistics in memory, grouped into packs, one per StatisticPackageType
 * constant. Each pack holds a list of records and a map from key to record, both pooled under a
 * name prefixed by the storage tag. Recording calls (action, actionSet) find the pack and key from
 * the model object, fetch or create its record, change the field named by a statistic enum, and
 * queue the record in that pack's pending cache. saveFromCache hands each cache to a write task
 * that writes file ranges through the pack's stream provider, and load reads those ranges back and
 * rebuilds the maps. setupApp must run before load or any save, because both index streamProviders
 * by pack ordinal.
 */
package com.belraren.api.statisic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.OnTrueValueRun;
import com.belraren.api.ExercisesModeApi;
import com.belraren.api.FileResourcesLoadingApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.serialization.PlayerIdToStreamByFileHandle;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.model.flashCards.FlashCardGame;
import com.belraren.model.symbolStatistic.ApplicationPlayerStatistics;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;
import com.belraren.model.symbolStatistic.FlashCardWordsStatisticsStatisticsRecord;
import com.belraren.model.symbolStatistic.GrammaPointStatistics;
import com.belraren.model.symbolStatistic.LectionStatistics;
import com.belraren.model.symbolStatistic.PopupStatisticRecord;
import com.belraren.model.symbolStatistic.RandomSentenceStatistics;
import com.belraren.model.symbolStatistic.ScreenStatisticRecord;
import com.belraren.model.symbolStatistic.SentenceReadingStatistics;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.gdx.utils.StringBuildHelper;
import common.gen.IClassWithVariableMethods;
import common.serialize.SerializeHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.annotation.KeepFieldNames;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.IdGetter;
import common.util.array.IdHolder;
import common.util.array.KeyGetter;
import common.util.array.KeyHolder;
import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import model.ZhGrammaGroup;

public class StatisticData implements StatisticRecorder, KeyGetter, AppSetupListener, HttpHandler{

	/**
	 * Pooled key-to-record maps, one per pack, stored under the name "storageTag_PACKNAME"; load
	 * fills them from the lists through each pack's convertByKey.
	 */
	public HashMap<String, HashMap> mapForStatisticCollectionMaps = new HashMap();
	/**
	 * Pooled record lists, one per pack, under the same names as the maps; these lists are what
	 * the queries scan and what a write snapshots.
	 */
	public HashMap<String, ArrayList> mapForStatisticCollectionArrayList = new HashMap();

	/**
	 * Pending-change lists, one per pack: each changed record is appended here, possibly more than
	 * once, until serializeCache hands the list to a write.
	 */
	public HashMap<String, ArrayList> mapForStoreCacheLists = new HashMap<String, ArrayList>();

	/**
	 * Prefix for every pooled collection name and for the stream provider names, so statistics
	 * kept under different tags stay apart.
	 */
	public String storageTag = "";
	/**
	 * One provider per pack, built in setupApp in values() order, so
	 * streamProviders[pack.ordinal()] is the provider of that pack.
	 */
	public PlayerIdToStreamByFileHandle[] streamProviders;

	public StatisticData(String storageTag) {
		this.storageTag = storageTag;
	}

	public static enum CollectedOrigin {
		BlackboardShop, LectionFreeSymbol, LectionPurchaseSymbol, ThreeSymbolPresent, DebugObtained;
	}


	public StatisticsWordsApi apiStatisticsWordsApi;
	public LectionsStudyProgressApi apiLectionsStudyProgressApi;
	public App app;

	@KeepFieldNames
	public static enum StatisticPackageType {
		/**
		 * Each constant names the record class, the statistic enum whose values are the record's
		 * fields, the model class the statistics describe, the total id space, the ids per file
		 * range, the sequence-save flag and the key extractor used on load.
		 */
		PlayerStatistics(ApplicationPlayerStatistics.class, StatisticOfApplication.class, PlayerInfo.class, 10, 1, true),
		ScreenUsageStats(ScreenStatisticRecord.class, StatisticOfScreenUsage.class, GenericScreen.class, 100, 10, true),
		PopupUsageStats(PopupStatisticRecord.class, StatisticOfPopupsUsage.class, Popup.class, 600, 10, true),
		/**
		 * PackSize1 is the only pack shown with its own key extractor; every other constant uses
		 * KeyGetter.KEY_GETTER through the shorter constructor.
		 */
		PackSize1(DictionaryWordStatistics.class, StatisticOfDictionaryWord.class, DictionaryWord.class, 122140, 2200, true, DictionaryWordStatistics.keyExtractor),
		PackGramma(GrammaPointStatistics.class, StatisticOfGramma.class, ZhGrammaGroup.class, 2000, 200, false),
		PackLectionStatistics(LectionStatistics.class, StatisticOfLection.class, LectionSettings.class, 2000, 200, false),
		ExercisesRandomSentenceStatistics(RandomSentenceStatistics.class, StatisticOfRandomSentenceExercises.class, ExercisesModeApi.ExercisesDifficuly.class, 2000, 200, false),
		ExercisesSentenceReadingStatistics(SentenceReadingStatistics.class, StatisticOfSentenceReadingExercises.class, ExercisesModeApi.ReadSentenceExercisesDifficuly.class, 2000, 200, false),
		FlashCardWordsStatistics(FlashCardWordsStatisticsStatisticsRecord.class, StatisticOfFlashCardWordsStatistics.class, FlashCardGame.class, 2000, 200, false),
		;

		public final Class<? extends IClassWithVariableMethods> statisticClass;
		public final Class<? extends Enum> enumClass;
		/**
		 * Handed unchanged to the pack's stream provider through setFilesSequenceSaveMore.
		 */
		public final boolean isFilesSequenceSaveMore;
		/**
		 * Size of the id space the provider is built for; with PackSize1's 122140 ids and 2200 per
		 * range, the last id 122139 falls in the range 121000 to 123200.
		 */
		final public int totalSize;
		public Class modelClass;
		public final int sizePerPack;
		/**
		 * Turns a loaded record into its map key when load rebuilds the pack's map.
		 */
		public final Callable.CRP<String, ?> convertByKey;

		/**
		 * Shared by the model-class and the statistic-or-enum-class lookups, so one class can be
		 * cached by either search.
		 */
		public static HashMap<Class, StatisticPackageType> packByClassCache = LangHelper.newHashMap();

		StatisticPackageType(Class<? extends IClassWithVariableMethods> statisticClass, Class<? extends Enum> enumClass,
							 Class modelClass,
							 int totalSize, int sizePerPack, boolean isFilesSequenceSaveMore) {
			this(statisticClass, enumClass, modelClass, totalSize, sizePerPack, isFilesSequenceSaveMore, KeyGetter.KEY_GETTER);
		}

		StatisticPackageType(Class<? extends IClassWithVariableMethods> statisticClass, Class<? extends Enum> enumClass,
							 Class modelClass,
							 int totalSize, int sizePerPack, boolean isFilesSequenceSaveMore, Callable.CRP<String, ?> convertByKey) {
			this.totalSize = totalSize;
			this.enumClass = enumClass;
			this.isFilesSequenceSaveMore = isFilesSequenceSaveMore;
			this.statisticClass = statisticClass;
			this.modelClass = modelClass;
			this.sizePerPack = sizePerPack;
			this.convertByKey = convertByKey;
		}

		/**
		 * Integer division rounds down to the start of the id's range, e.g. sizePerPack 2200 and
		 * id 5000 give 2 * 2200 = 4400.
		 */
		public int getRangeStart(int id) {
			return (id / sizePerPack) * sizePerPack;
		}

		/**
		 * End is exclusive: id 5000 in a 2200-id pack gives 4400 + 2200 = 6600.
		 */
		public int getRangeEnd(int id) {
			return getRangeStart(id) + sizePerPack;
		}

		/**
		 * Builds the range file name from the pack name and the range bounds; with no separator
		 * set, PackSize1 and id 5000 give "StatsPackSize1_4400_6600.prefs".
		 */
		public String getFileName(int id) {
			int rangeStart = getRangeStart(id);
			int rangeEnd = rangeStart + sizePerPack;
			StringBuildHelper helper = StringBuildHelper.obtain();
			helper.builder.setLength(0);
			// every part is followed by the helper's separator, when one is set
			for (Object part : new Object[]{"Stats", name(), "_", rangeStart, "_", rangeEnd, ".prefs"}) {
				helper.builder.append(part);
				Object separator = helper.separator;
				if (separator != null) {
					helper.builder.append(separator);
				}
			}
			return helper.builder.toString();
		}

		public static StatisticPackageType getPackByModelClass(Class modelClass) {
			// A cached hit skips the scan; the cache may also hold entries stored by
			// getPackByStatisticOrEnumClass.
			StatisticPackageType ret = ArrayUtils.getSynchronized(packByClassCache, modelClass);
			if (ret != null) {
				return ret;
			}

			// The first pack in declaration order whose model class ReflectHelper reports as
			// compatible wins and is cached for the next call.
			for (StatisticPackageType p : StatisticPackageType.values()) {
				if (ReflectHelper.isTypeCompatible(modelClass, p.modelClass)) {
					ArrayUtils.putSynchronized(packByClassCache, modelClass, p);
					return p;
				}
			}

			// An unmatched class is not cached, so each later call scans all packs again.
			return null;
		}

		public static StatisticPackageType getPackByStatisticOrEnumClass(Class clazz) {
			// For DictionaryWord the shared cache is bypassed, so a pack cached for it by the
			// model lookup is not returned from here and the scan below decides.
			if (DictionaryWord.class != clazz) {

				StatisticPackageType ret = ArrayUtils.getSynchronized(packByClassCache, clazz);
				if (ret != null) {
					return ret;
				}
			}

			// For each pack the statistic class is tried before the enum class, and the first
			// compatible one is cached and returned.
			for (StatisticPackageType p : StatisticPackageType.values()) {
				if (ReflectHelper.isTypeCompatible(clazz, p.statisticClass)) {
					ArrayUtils.putSynchronized(packByClassCache, clazz, p);
					return p;
				}

				if (ReflectHelper.isTypeCompatible(clazz, p.enumClass)) {
					ArrayUtils.putSynchronized(packByClassCache, clazz, p);
					return p;
				}
			}

			return null;
		}


		/**
		 * Statistic or enum classes are tried first and model classes only when none match.
		 */
		public static StatisticPackageType getPackByClass(Class clazz) {
			StatisticPackageType ret = getPackByStatisticOrEnumClass(clazz);
			if (ret != null) {
				return ret;
			}
			return getPackByModelClass(clazz);
		}


		/**
		 * Accepts either a Class or an instance, whose runtime class is then used.
		 */
		public static StatisticPackageType getPackByModel(Object object) {
			Class clazz = null;
			if (object instanceof Class) {
				clazz = (Class) object;
			} else {
				clazz = (object.getClass());
			}

			return getPackByModelClass(clazz);
		}

		/**
		 * Resolves a record or statistic enum first, then a model; e.g. a DictionaryWordStatistics
		 * instance resolves through its record class and a LectionSettings instance through its
		 * model class, both without the caller knowing which kind it holds.
		 */
		public static StatisticPackageType getPackByObject(Object object) {
			StatisticPackageType ret = getPackByStatisticsData(object);
			if (ret != null) {
				return ret;
			}
			return getPackByModel(object);
		}


		public static StatisticPackageType getPackByStatisticsData(Object object) {
			Class clazz = null;
			if (object instanceof Class) {
				clazz = (Class) object;
			} else {
				clazz = (object.getClass());
			}

			return getPackByStatisticOrEnumClass(clazz);
		}

	}

	static {
		// Orders records by pack ordinal, then by the name of the range file holding their id, so
		// records of one pack and one range compare equal.
		Comparator<IdGetter> up = new Comparator<IdGetter>() {
			@Override
			public int compare(IdGetter o1, IdGetter o2) {
				StatisticPackageType rec1 = StatisticPackageType.getPackByObject(o1);
				StatisticPackageType rec2 = StatisticPackageType.getPackByObject(o2);

				int compare = CalcUtils.compareObjectEnum(rec1, rec2);
				if (compare == 0) {
					compare = StringHelper.compare(rec1.getFileName(o1.getId()), rec2.getFileName(o2.getId()));
				}

				return compare;
			}
		};
	}

	/**
	 * Records each element separately with a count of 1, each through the same check and routing
	 * as a single action call.
	 */
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> void action(E statistic, List<V> value) {
		for (V obj : value) {
			action(statistic, obj);
		}
	}

	/**
	 * Fetches or creates the record for the key in the pack's own map and list.
	 */
	private <T extends ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder> M getInitializedStatisticsData(String key,
																																   StatisticPackageType pack) {
		return (M) getInitializedStatisticsData(key, (HashMap) getMap(pack), (ArrayList) getList(pack), (Class) pack.statisticClass);
	}

	private <T extends ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder> M getInitializedStatisticsData(String key, HashMap<String, M> map,
																																   ArrayList<M> list,
																																   final Class<M> statisticsDataClazz) {
		// PoolLv2.getFromMap returns the record under the key, obtaining one of the record class
		// when needed.
		M existRecord = PoolLv2.getFromMap(map, key, statisticsDataClazz);

		// A record with no key yet counts as new: it is given the key, an id equal to the map's
		// size at this point, and is appended to the list so queries and writes see it.
		if (existRecord.getKey() == null) {
			existRecord.setKey(key);
			existRecord.setId((map.size()));
			list.add(existRecord);
		}

		return existRecord;
	}

	/**
	 * Derives the record key from the model according to its pack: grammar groups by their key,
	 * words by Key, lections by full name, screens and popups by the class name of the Class
	 * passed in, difficulties by enum name, and other KeyGetter models by getKey.
	 */
	private String getKey(Object model) {
		StatisticData.StatisticPackageType searchArea = StatisticPackageType.getPackByModel(model);
		if (searchArea != null) {
			switch (searchArea) {
				case PackGramma:
					return String.valueOf(((ZhGrammaGroup) model).getKey());
				case PackSize1:
					return ((DictionaryWord) model).Key;

				case PackLectionStatistics:
					return ((LectionSettings) model).getFullName();

				case ScreenUsageStats:
				case PopupUsageStats:
					return StringHelper.classNameOf((Class) model);

				case ExercisesRandomSentenceStatistics:
					return ((ExercisesModeApi.ExercisesDifficuly) model).name();

				case ExercisesSentenceReadingStatistics:
					return ((ExercisesModeApi.ReadSentenceExercisesDifficuly) model).name();
				case PlayerStatistics:
					return ((KeyGetter) model).getKey();
				default:
					if (model instanceof KeyGetter) {
						return ((KeyGetter) model).getKey();
					}
					break;
			}
		}

		// Reached when no pack matches or the model has no key rule; the condition passed is
		// false, and null is returned.
		LangHelper.validateWithMessage(false, "Key conversion is not implemented for obj: " + model);

		return null;
	}

	@Override
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean action(E statistic, V value) {
		// A plain action is an action with a count of 1.
		return action(statistic, value, 1);
	}

	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean action(E statistic, V value, int count) {

		// A non-null result from castedAction means the event was handled or rejected there, and
		// the generic record update is skipped.
		Boolean checkRet = castedAction(statistic, value);

		if (checkRet != null) {
			return checkRet;
		}
		return processStatisticAction(statistic, value, count);
	}

	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet(E statistic, V value, boolean flag) {

		// Same check as action; only enum-typed fields are set by the overload below, other fields
		// leave the record unchanged and return false.
		Boolean checkRet = castedAction(statistic, value);

		if (checkRet != null) {
			return checkRet;
		}

		return setStatisticValue(statistic, value, flag);
	}

	@Override
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet(E statistic, V value, Enum enumValue) {
		// Same check as action; the value is written to the record only when the statistic's field
		// class is an enum.
		Boolean checkRet = castedAction(statistic, value);

		if (checkRet != null) {
			return checkRet;
		}
		return setStatisticValue(statistic, value, enumValue);
	}



	/**
	 * Hands the cached changed records to a write task, once the statistics are loaded.
	 */
	private void serializeCache(final List<IdGetter> listToSave) {
		// With nothing pending there is no write task to start.
		if (listToSave.isEmpty()) {
			return;
		}

		// Until the word statistics are loaded the pending list is left untouched, so its changes
		// are kept for a later flush instead of being written over unloaded data.
		if (!apiStatisticsWordsApi.isLoaded.isTrue()) {
			return;
		}

		// The pending entries are copied and the list cleared, so changes recorded while the write
		// runs collect in the same list for the next flush.
		final ArrayList listCopy = LangHelper.toArrayList(listToSave);

		listToSave.clear();
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				try {
					StatisticData.this.writeStatistics(listCopy);
				} finally {
					LangHelper.releaseList(listCopy);
				}
			}
		};
		// In a headless run the write runs at once on the calling thread; otherwise it goes to the
		// shared executor under the "StatisticsWrite" tag.
		if (GdxHelper.isHeadless()) {
			LangHelper.safeRun(runnable);
			return;
		}
		LangHelper.backupSingleExecutor.executeTagged("StatisticsWrite", runnable);
	}

	/**
	 * Writes the changed records of one pack; runs on the statistics write task.
	 */
	private void writeStatistics(ArrayList<IdGetter> listCopy) {
		// saveInProgress is true from here until the write finishes, so other code can see that a
		// write is running.
		saveInProgress.setValue(true);

		// A record changed several times was queued several times; deduplicating leaves one entry
		// each.
		ArrayUtils.deduplicate(listCopy);

		// Every entry comes from one pack's pending list, so the first element's pack is the pack
		// of all of them.
		StatisticPackageType pack = StatisticPackageType.getPackByObject(IArrayUtils.firstElementOfList(listCopy));
		final List stats = getList(pack);

		if (!ArrayUtils.isNullOrEmptyCollection(stats)) {

			ArrayList cloneArrayList;
			// The snapshot is taken under the same lock the synchronized recording methods hold
			// while appending records, so the copied list is consistent.
			synchronized (this) {
				cloneArrayList = LangHelper.copyToArrayList(stats);
			}
			// The write gets the whole pack snapshot and the changed records, through the provider
			// built for this pack in setupApp.
			PlayerIdToStreamByFileHandle provider = streamProviders[pack.ordinal()];

			FileResourcesLoadingApi.getInstance().writeRange(provider, cloneArrayList, listCopy);

			if (!GdxHelper.isHeadless()) {
				GdxHelper.isDesktop();
			}
			PoolLv1.release(cloneArrayList);
		}

		saveInProgress.setValue(false);
	}

	private void debugWriteStatisticInstancePerFile(String fileName, ArrayList<IdGetter> records, ArrayList<IdGetter> otherRecords) {
		XLSApi.writeList(Gdx.files.internal(fileName + ".xls").file(), records);
	}

	private void seriazlieCheckerStorage(IdGetter saved) {
		// Writes the whole list of the record's pack to a spreadsheet and to a pretty-printed JSON
		// array, both next to the external file named "checkerAllElements_" plus the pack name,
		// prefixed by the storage tag.
		StatisticPackageType pack = StatisticPackageType.getPackByObject(saved);
		final List stats = (getList(pack));


		ArrayList cloneArrayList = LangHelper.copyToArrayList(stats);
		FileHandle fileHandle = Gdx.files.external(getNameWithStorageTag("checkerAllElements_" + pack.name() + ".prefs"));

		XLSApi.writeList(FileUtils.changeExtension(fileHandle.file(), ".xls"), cloneArrayList);

		File jsonNoRun = FileUtils.changeExtension(fileHandle.file(), ".json");
		Object[] toArray = cloneArrayList.toArray();
		Json json = new Json();

		FileUtils.writeText(jsonNoRun, json.prettyPrint(json.toJson(toArray)));
	}

	private void serializeHistoryChange(StatisticData.StatisticPackageType pack, ArrayList<IdGetter> listCopy) {
		FileHandle historyFile;
		FileHandle historyFolder;
		// Keeps a history folder of JSON snapshots of changed records, trimmed to the latest 100
		// files before a new one is added.
		historyFolder = Gdx.files.external("history");

		FileUtils.keepLatestFiles(historyFolder.file().listFiles(), 100);

		// Tries indexes 0, 1, 2 and so on until it finds one with no file yet for this pack and
		// run.
		for (int i = 0; i < Integer.MAX_VALUE; i++) {
			String formatInt = StringHelper.zeroPad(i, 5);

			int runId = App.instance.getInstanceRunId();
			// The name joins pack name, run id and the zero-padded index; the file adds the record
			// count, e.g. pack PackSize1, run 3, index 7 and 12 records give
			// "PackSize1_3_00007_12.json".
			String prefName = pack.name() + "_" + runId + "_" + formatInt;
			File fileNamed = FileUtils.findFileByName(historyFolder.file(), prefName);
			if (fileNamed != null) {
				continue;
			}

			historyFile = Gdx.files.external("history/" + prefName + "_" + listCopy.size() + ".json");

			// A file with the full name already present also moves the search to the next index.
			if (historyFile.exists()) {
				continue;
			}

			File historyJsonNoRun = historyFile.file();
			Object[] arr = listCopy.toArray();
			Json json = new Json();
			FileUtils.writeText(historyJsonNoRun, json.prettyPrint(json.toJson(arr)));

			return;
		}

		return;
	}

	public void load() {
		// Starts the load without a task executor and without waiting.
		load(null, false);
	}

	/**
	 * True while writeStatistics is running.
	 */
	public final Hboolean saveInProgress = new Hboolean(false);

	/**
	 * Returns the pending-change list of a pack, created in the pool on first use.
	 */
	private ArrayList<IdGetter> getStoreCache(StatisticPackageType clazz) {
		return PoolLv1.getOrCreateList(mapForStoreCacheLists, getNameWithStorageTag(clazz.name()));
	}

	/**
	 * Combines one holder per pack for reading, one per pack for map building and one for the end
	 * of registration; load resets and refills it.
	 */
	public HBooleanSum isAllChunksLoaded = new HBooleanSum();

	private void loadCheckerSave(TaskExecutor loadDir, ArrayList<String> notLoadedAny) {
	}

	/**
	 * One int counter per screen; getEnumGenericClass gives Class, matching the screen pack, whose
	 * records are keyed by the class name of the screen class.
	 */
	public static enum StatisticOfScreenUsage implements ClassProvider, GenericEmun<Class<GenericScreen>>{
		screenShownCount;
		public Class fieldClass;

		StatisticOfScreenUsage() {
			this(int.class);
		}

		StatisticOfScreenUsage(Class fieldClass) {
			this.fieldClass = fieldClass;
		}

		@Override
		public Class getClazz() {
			return fieldClass;
		}

		@Override
		public Class<Class<GenericScreen>> getEnumGenericClass() {
			return (Class) LangHelper.castClass(Class.class);
		}
	}

	/**
	 * Same layout as the screen statistic, for popups: one int counter keyed by the popup's class
	 * name.
	 */
	public static enum StatisticOfPopupsUsage implements ClassProvider, GenericEmun<Class<Popup>>{
		popupShownCount;
		public Class fieldClass;

		StatisticOfPopupsUsage() {
			this(int.class);
		}

		StatisticOfPopupsUsage(Class fieldClass) {
			this.fieldClass = fieldClass;
		}

		@Override
		public Class getClazz() {
			return fieldClass;
		}

		@Override
		public Class<Class<Popup>> getEnumGenericClass() {
			return (Class) LangHelper.castClass(Class.class);
		}
	}

	@Override
	public void stop() {
	}

	/**
	 * Releases the pooled values of the record maps, the pending-change lists and the record
	 * lists; load calls this first, so any records and unsaved changes held before are released.
	 */
	public void _clear() {
		PoolLv1.releaseValues(mapForStatisticCollectionMaps);
		PoolLv1.releaseValues(mapForStoreCacheLists);
		PoolLv1.releaseValues(mapForStatisticCollectionArrayList);
	}

	private synchronized <T extends Enum & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	boolean setStatisticValue(T statisticEnum, Object statisticsContainor, Enum value) {
		// Shared steps of every setter: key from the model, pack from the model, then the record,
		// created if missing.
		String key = getKey(statisticsContainor);

		StatisticPackageType statisticClass = StatisticPackageType.getPackByObject(statisticsContainor);
		M statisticsData = getInitializedStatisticsData(key, statisticClass);

		boolean changed = false;
		// Only enum-typed fields are written; for any other field class changed stays false and
		// nothing is queued.
		if (statisticEnum.getClazz().isEnum()) {
			changed = statisticsData.setEnum(statisticEnum, value);
		}

		// A changed record is queued for the next flush; each call that changes it queues it
		// again.
		if (changed) {
			getStoreCache(statisticClass).add(statisticsData);
		}

		return changed;
	}

	@Deprecated
	private synchronized <O extends KeyGetter, S extends IClassWithVariableMethods> IClassWithVariableMethods getStatistics(O getter) {
		// Looks up an existing record without creating one, so callers get null for a model never
		// recorded.
		if (getter == null) {
			return null;
		}

		// The getter may be a model or a record, since getPackByObject resolves both.
		StatisticPackageType packByModel = StatisticPackageType.getPackByObject(getter);

		HashMap<String, IClassWithVariableMethods> list = (HashMap<String, IClassWithVariableMethods>) getMap(packByModel);
		String key = getter.getKey();
		return list.get(key);
	}

	private synchronized <T extends Enum & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	boolean setStatisticValue(T statisticEnum, Object statisticsContainor, boolean value) {
		String key = getKey(statisticsContainor);

		StatisticPackageType statisticClass = StatisticPackageType.getPackByObject(statisticsContainor);
		M statisticsData = getInitializedStatisticsData(key, statisticClass);

		boolean changed = false;
		// Only boolean fields are written; the record reports whether the value actually changed.
		if (statisticEnum.getClazz() == boolean.class) {
			changed = statisticsData.setBoolean(statisticEnum, value);
		}

		if (changed) {
			getStoreCache(statisticClass).add(statisticsData);
		}

		return changed;
	}

	private synchronized <T extends Enum & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	boolean processStatisticAction(T statisticEnum, Object statisticsContainor, int count) {
		String key = getKey(statisticsContainor);

		StatisticPackageType statisticClass = StatisticPackageType.getPackByObject(statisticsContainor);
		M statisticsData = getInitializedStatisticsData(key, statisticClass);

		boolean changed = false;

		// For a numeric field a non-zero count is passed to setInt and always counts as a change;
		// a count of 0 changes nothing.
		if (ReflectHelper.isNumericPrimitive(statisticEnum.getClazz())) {
			if (count != 0) {
				statisticsData.setInt(statisticEnum, count);
				changed = true;
			}
		} else {
			// For a boolean field the action sets it to true, and it counts as a change only when
			// the record reports one, so repeated actions queue nothing after the first.
			if (statisticEnum.getClazz() == boolean.class) {
				changed = statisticsData.setBoolean(statisticEnum, true);
			}
		}

		if (changed) {
			getStoreCache(statisticClass).add(statisticsData);
		}

		return changed;
	}

	private synchronized <T extends Enum & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	boolean setStatisticValue(T statisticEnum, Object statisticsContainor, long value) {
		String key = getKey(statisticsContainor);

		StatisticPackageType statisticClass = StatisticPackageType.getPackByObject(statisticsContainor);
		M statisticsData = getInitializedStatisticsData(key, statisticClass);

		boolean changed = false;

		// Numeric fields only; the record reports whether the long value changed.
		if (ReflectHelper.isNumericPrimitive(statisticEnum.getClazz())) {
			changed = statisticsData.setLong(statisticEnum, value);
		}

		if (changed) {
			getStoreCache(statisticClass).add(statisticsData);
		}

		return changed;
	}

	/**
	 * FLUSH WHATEVER REMAINED
	 */
	public synchronized void saveFromCache() {
		// Flushes every pack's pending changes. A pack whose cache is held back by the loaded
		// check keeps its changes. Synchronized like the record updates that fill the caches, as
		// it runs from the save task and the render loop while other threads record.
		final Enum[] values = (Enum[]) StatisticPackageType.values();

		// Each pack's list is handed over on its own, so every write sees records of only one
		// pack.
		for (Enum pack : values) {
			final List<IdGetter> list = getStoreCache((StatisticPackageType) pack);

			serializeCache(list);
		}
	}

	public String toString2() {
		final StringBuilder builder = new StringBuilder();

		builder.append("StatisticData [storageTag=");
		builder.append(storageTag);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public String toString() {
		// Appends each pack's key-to-record map after its name, one pack per line pair.
		final StringBuilder builder = new StringBuilder();
		builder.append("StatisticData [storageTag=");
		builder.append(storageTag);

		for (StatisticPackageType pack : StatisticPackageType.values()) {
			final StringBuilder appendWhenHas = (builder.append("\n"));
			final HashMap<String, ?> list = getMap(pack);
			appendWhenHas.append(pack).append("\n").append(list);
		}
		return builder.toString();
	}

	public void startedToTrain(DictionaryWord symbolEntry) {
		// Goes through action, so a word outside the dictionary is rejected once all binaries are
		// loaded.
		action(StatisticOfDictionaryWord.isStartedToTrain, symbolEntry);
	}

	public void trainCompleted(DictionaryWord symbolEntry) {
		action(StatisticOfDictionaryWord.isTrainCompleted, symbolEntry);
	}

	/**
	 * Routes a sentence event by the current lection mode; with no mode, or a mode not listed,
	 * nothing is recorded and false is returned.
	 */
	private boolean action(StatisticOfSentence statisticOfSentence, Sentence sentence) {
		PlayerApi.LectionMode value = PlayerApi.getInstance().currentLectionMode.getValue();
		if (value == null) {
			return false;
		}
		switch (value) {
			case ReadingAndExercises:
				return lectionStatisticsOfSentenceUsage(statisticOfSentence, sentence);

			case ExercisesGeneratedRandomSentence:
				return lectionStatisticsOfRandomSentenceExercise(statisticOfSentence, sentence);

			case ExercisesReadSentence:
				return lectionStatisticsOfSentenceReadingExercise(statisticOfSentence, sentence);

		}
		return false;
	}

	private boolean lectionStatisticsOfSentenceReadingExercise(StatisticOfSentence statistic, Sentence sentence) {
		// Only a viewed reading screen is recorded: one frame for the current reading difficulty,
		// then one view for every single symbol found in the sentence; the method returns false in
		// all cases.
		ExercisesModeApi.ReadSentenceExercisesDifficuly value = ExercisesModeApi.getInstance().readingSentencesDifficulty.getValue();
		switch (statistic) {
			case readingScreenViewedCount: {
				action(StatisticOfSentenceReadingExercises.sentenceReadingFramesReadCount, value);

				// The pooled list receives the sentence split into single-symbol dictionary words
				// and is freed after the loop.
				ArrayList list = PoolLv2.list();
				app.getApi(WordsDatabaseApi.class).splitToSingleSymbols(sentence.getChinese(), list, false, true);

				for (DictionaryWord w : (List<DictionaryWord>) list) {
					action(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol, w);
				}

				PoolLv2.free(list);
			}
		}

		return false;
	}

	private boolean lectionStatisticsOfRandomSentenceExercise(StatisticOfSentence topSentenceCase,
			Sentence sentence) {
		// Difficulty counters are kept per current exercise difficulty rather than per lection.
		ExercisesModeApi.ExercisesDifficuly value = ExercisesModeApi.getInstance().exercisesDifficulty.getValue();

		switch (topSentenceCase) {
			case combineSentenceFromWordsCompleted: {
				ArrayList<DictionaryWord> exerciseTrainedWords = getExerciseTrainedWords(sentence);
				// One symbol action per trained word, then one completed-exercise action; e.g. a
				// sentence with three blanks gives three symbol actions and one completion.
				for (DictionaryWord w : exerciseTrainedWords) {
					action(StatisticOfRandomSentenceExercises.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount, value);
				}
				action(StatisticOfRandomSentenceExercises.combineSentenceFromWordsTotalExercisesCompletedCount, value);
				LangHelper.releaseList(exerciseTrainedWords);
				break;
			}

			case typePinyinExerciseSentenceCorrectCompleted: {

				ArrayList<DictionaryWord> exerciseTrainedWords = getExerciseTrainedWords(sentence);
				for (DictionaryWord w : exerciseTrainedWords) {
					action(StatisticOfRandomSentenceExercises.typingExercisesFramesSymbolsTypedCount, value);
				}

				action(StatisticOfRandomSentenceExercises.typingExercisesTotalCompletedCount, value);
				LangHelper.releaseList(exerciseTrainedWords);

				break;
			}


		}
		// Returns true for every statistic, including ones with no case here.
		return true;
	}

	private boolean lectionStatisticsOfSentenceUsage(StatisticOfSentence statistic, Sentence sentence) {
		// Without a current lection nothing is recorded and false is returned.
		LectionSettings lectionSettings = apiLectionsStudyProgressApi.currentLection();
		if (lectionSettings == null) {
			return false;
		}

		switch (statistic) {
			case combineSentenceFromWordsCompleted: {
				ArrayList<DictionaryWord> exerciseTrainedWords = getExerciseTrainedWords(sentence);
				// Each trained word gets its own word statistic and one lection symbol action,
				// then the lection gets one completed-exercise action.
				for (DictionaryWord w : exerciseTrainedWords) {
					action(StatisticOfDictionaryWord.combineSentenceFromWordsSymbolEnteredCorrectCount, w);
					action(StatisticOfLection.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount, lectionSettings);
				}

				action(StatisticOfLection.combineSentenceFromWordsTotalExercisesCompletedCount, lectionSettings);
				LangHelper.releaseList(exerciseTrainedWords);

				break;
			}


			case typePinyinExerciseSentenceCorrectCompleted: {

				ArrayList<DictionaryWord> exerciseTrainedWords = getExerciseTrainedWords(sentence);
				// The lection for the typing case is read from the currentLection value instead of
				// the lectionSettings fetched above.
				LectionSettings value = apiLectionsStudyProgressApi.currentLection.getValue();
				for (DictionaryWord w : exerciseTrainedWords) {
					action(StatisticOfDictionaryWord.typePinyinExerciseSymbolEnteredCorrect, w);
					action(StatisticOfLection.typingExercisesFramesSymbolsTypedCount, value);
				}

				action(StatisticOfLection.typingExercisesTotalCompletedCount, value);
				LangHelper.releaseList(exerciseTrainedWords);

				break;
			}

			case readingScreenViewedCount: {
				SentenceQuestType questType = LangHelper.firstNonNull(sentence.getType(), SentenceQuestType.reading);
				// only the quest type declared second counts the viewed symbols
				if (questType.ordinal() == 1) {
					ArrayList list = PoolLv2.list();
					app.getApi(WordsDatabaseApi.class).splitToSingleSymbols(sentence.getChinese(), list, false, true);

					for (DictionaryWord w : (List<DictionaryWord>) list) {
						action(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol, w);
						action(StatisticOfLection.readingTopFrameSymbolsViewedCount, lectionSettings);
					}

					PoolLv2.free(list);
				}
			}
		}

		return true;
	}

	private ArrayList<DictionaryWord> getExerciseTrainedWords(Sentence sentence) {
		// A '#' at a position of chineseExercise marks a symbol the learner had to enter;
		// positions past its end also count as '#' through charAtOr.
		String chineseExercise = sentence.chineseExercise;
		String chinese = sentence.getChinese();

		ArrayList list = LangHelper.newEmptyArrayList();

		int sizeOf = ArrayUtils.lengthOf(chinese);


		// Example: chinese "ABC" with chineseExercise "A#" gives '#' at positions 1 and 2, so the
		// words for "B" and "C" are looked up and those found are returned.
		for (int i = 0; i < sizeOf; i++) {
			final char charAt = chinese.charAt(i);
			final char charAtOrZero = ArrayUtils.charAtOr(i, chineseExercise, '#');

			if (charAtOrZero == '#') {
				DictionaryWord oneSymbolWord = app.getApi(WordsDatabaseApi.class).findInDictionary(String.valueOf(charAt));

				// Symbols with no single-symbol dictionary word are skipped, so the list can be
				// shorter than the number of blanks; callers release it when done.
				if (oneSymbolWord != null) {
					list.add(oneSymbolWord);
				}
			}
		}
		return list;
	}

	/**
	 * Returns a Boolean: a sentence event is fully handled here, a word event for a word not in
	 * the dictionary returns false once all binaries are loaded, and null means the generic record
	 * update should go ahead.
	 */
	private Boolean castedAction(Enum evt, Object value) {
		Class<? extends Enum> enumClass = evt.getClass();
		if (StatisticOfSentence.class == enumClass) {
			return action((StatisticOfSentence) evt, (Sentence) value);
		}
		if (StatisticOfDictionaryWord.class == enumClass) {
			DictionaryWord word = (DictionaryWord) value;

			WordsDatabaseApi wordsDatabaseApi = app.getApi(WordsDatabaseApi.class);

			// Before the binaries are loaded the dictionary check can't be made, so the word is
			// recorded anyway.
			if (wordsDatabaseApi.isAllBinariesLoaded.isTrue() && !wordsDatabaseApi.isDictionaryWord(word.Key)) {
				return false;
			}
		}

		return null;
	}

	public boolean isEquals(StatisticOfDictionaryWord collectedFrom, DictionaryWord word, Object value) {
		// Reads an enum field and compares it by identity; with no record, or a field that is not
		// an enum, the read value is null, so only a null value then compares equal.
		DictionaryWordStatistics symbolStatistics = getSymbolStatistics(word);

		Object get = collectedFrom.getClazz().isEnum() && symbolStatistics != null ? symbolStatistics.getEnum(collectedFrom) : null;
		return get == value;
	}

	@Override
	public String getKey() {
		// The storage tag serves as this object's KeyGetter key.
		return storageTag;
	}

	public <V, E extends Enum & GenericEmun<V> & ClassProvider> void actionWhenTrue(Hboolean hb, final E statistic,
			final V value) {
		// Records at once when the flag is already true; otherwise GdxHelper.postWhen is given the
		// flag and a task that records later.
		if (hb.isTrue()) {
			action(statistic, value);
		} else {
			GdxHelper.postWhen(0L, hb, new Runnable() {
				@Override
				public void run() {
					action(statistic, value);
				}
			});
		}

	}

	public <MODEL extends KeyGetter, S extends IClassWithVariableMethods, TYPE extends Enum & GenericEmun<MODEL> & ClassProvider>
	boolean compare(TYPE e, MODEL v1, Operation operation, MODEL v2) {
		// Missing records read as 0 through getLong, so an unrecorded model compares as 0.
		return operation.compare(getLong(v1, e), getLong(v2, e));
	}

	public void tryReportCollected(boolean allBinariesLoaded) {
		// Both delayed reporters get the same flag, dictionary words first, then grammar groups.
		collectDictionaryInfo.tryReportCollected(allBinariesLoaded);
		collectGrammaInfo.tryReportCollected(allBinariesLoaded);
	}

	@Override
	public void collect(Sentence sentence, DictionaryWord wordHardcoded) {
		collectDictionaryInfo.collect(sentence, wordHardcoded);
	}

	@Override
	public void collect(Sentence sentence, ZhGrammaGroup grammaGroup) {
		collectGrammaInfo.collect(sentence, grammaGroup);
	}

	/**
	 * Reporter whose report callbacks turn a word into a bottom-dictionary view count and a
	 * sentence into a reading-screen sentence event.
	 */
	public StatisticDelayedReport<DictionaryWord> collectDictionaryInfo = new StatisticDelayedReport<DictionaryWord>() {

		@Override
		public void report(DictionaryWord wordHardcoded) {
			super.report(wordHardcoded);

			action(StatisticOfDictionaryWord.viewCountBottomDictionaryWord, wordHardcoded);

		}

		@Override
		public void report(Sentence sentence) {
			super.report(sentence);

			// The sentence event goes through castedAction to the handler for the current lection
			// mode.
			StatisticData.this.action(StatisticOfSentence.readingScreenViewedCount, sentence);

		}
	};

	/**
	 * Reporter whose report callback counts one view for the grammar group.
	 */
	public StatisticDelayedReport<ZhGrammaGroup> collectGrammaInfo = new StatisticDelayedReport<ZhGrammaGroup>() {

		@Override
		public void report(ZhGrammaGroup grammaGroup) {
			super.report(grammaGroup);

			action(StatisticOfGramma.grammaViewCount, grammaGroup);
		}
	};

	/**
	 * True while the record is still in its pack's pending list, that is until the next flush of
	 * that pack hands the list over and clears it.
	 */
	public <M extends IClassWithVariableMethods & IdGetter> boolean isRecordUpdated(M methods) {
		return getStoreCache(StatisticPackageType.getPackByObject(methods)).contains(methods);
	}

	public synchronized <M extends IClassWithVariableMethods & IdGetter> void recordUpdated(M methods) {
		// Queues a record that was changed directly, so the next flush writes it.
		getStoreCache(StatisticPackageType.getPackByObject(methods)).add(methods);
	}

	public boolean isPositive(StatisticOfDictionaryWord statistic, String key) {
		// Reads an existing record by key without creating one and tests the value for greater
		// than 0.
		DictionaryWordStatistics symbolStatistics = getSymbolStatistics(key);
		long defaultValue = IClassWithVariableMethods.Methods.getValueOrDefault(statistic, symbolStatistics);

		return defaultValue > 0;
	}

	public boolean isPositive(StatisticOfDictionaryWord statistic, DictionaryWord word) {
		DictionaryWordStatistics symbolStatistics = getSymbolStatistics(word);
		long defaultValue = IClassWithVariableMethods.Methods.getValueOrDefault(statistic, symbolStatistics);

		return defaultValue > 0;
	}

	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	ArrayList<M> collectFieldNotEmpty(T byType) {
		// Fills a fresh list; the two-argument overload does the matching.
		return collectFieldNotEmpty(byType, LangHelper.<M>newEmptyArrayList());
	}

	/**
	 * Collects the statistics whose value is at least 1
	 */
	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	ArrayList<M> collectPositive(T byType) {
		// Same as collectNumeric with EQUALS_OR_MORE_THEN and 1, which for a boolean field selects
		// the records that are true.
		ArrayList filtered = LangHelper.newEmptyArrayList();
		return collectNumeric(byType, Operation.EQUALS_OR_MORE_THEN, 1, filtered);
	}

	/**
	 * Collects only statistics that fulfill the condition
	 */
	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	ArrayList<M> collectNumeric(T byType, Operation operation, long compareValue) {
		// Fills a fresh list through the four-argument overload.
		ArrayList<M> filtered = LangHelper.newEmptyArrayList();
		return collectNumeric(byType, operation, compareValue, filtered);
	}

	/**
	 * Collects in filtered list only statistics that fulfill the condition
	 */
	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	ArrayList<M> collectNumeric(T byType, Operation operation, long compareValue, ArrayList<M> filtered) {
		// Scans the whole record list of the pack found from the statistic's generic model class;
		// numeric fields are compared as long, boolean fields as 1 or 0, and records of other
		// field types are never added.
		ArrayList all = getStatisticValues(byType);

		ClassProvider clazzProvider = (ClassProvider) byType;

		Class<?> fieldClazz = clazzProvider.getClazz();
		if (ReflectHelper.isNumericPrimitive(fieldClazz)) {
			for (int i = 0, size = IArrayUtils.sizeOf(all); i < size; i++) {
				M statistics = (M) all.get(i);

				long intValue = statistics.getLong(byType);

				if (Operation.Methods.compareLong(operation, intValue, compareValue)) {
					filtered.add(statistics);
				}
			}
		} else {
			if (fieldClazz == boolean.class) {
				for (int i = 0, size = IArrayUtils.sizeOf(all); i < size; i++) {
					M statistics = (M) all.get(i);

					boolean value = statistics.getBoolean(byType);

					if (Operation.Methods.compareLong(operation, value ? 1 : 0, compareValue)) {
						filtered.add(statistics);
					}
				}

				return filtered;
			}
		}


		return filtered;
	}

	/**
	 * Collects in filtered collection only statistics that fulfill both conditions
	 */
	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	void collectNumeric(T byType, Operation operation1, long compareValue1, Operation operation2, long compareValue2,
			Collection<M> filtered) {
		// Both conditions are tested on the same value, so a lower and an upper bound select a
		// range; booleans are tested as 1 or 0.
		ArrayList all = getStatisticValues(byType);

		ClassProvider clazzProvider = (ClassProvider) byType;

		Class<?> fieldClazz = clazzProvider.getClazz();
		if (ReflectHelper.isNumericPrimitive(fieldClazz)) {
			for (int i = 0, size = IArrayUtils.sizeOf(all); i < size; i++) {
				M statistics = (M) all.get(i);

				long longValue = statistics.getLong(byType);

				if (Operation.Methods.compareLong(operation1, longValue, compareValue1)) {
					if (Operation.Methods.compareLong(operation2, longValue, compareValue2)) {
						filtered.add(statistics);
					}
				}

			}
		} else {
			if (fieldClazz == boolean.class) {
				for (int i = 0, size = IArrayUtils.sizeOf(all); i < size; i++) {
					M statistics = (M) all.get(i);

					long value = statistics.getBoolean(byType) ? 1 : 0;

					if (Operation.Methods.compareLong(operation1, value, compareValue1)) {
						if (Operation.Methods.compareLong(operation2, value, compareValue2)) {
							filtered.add(statistics);
						}
					}
				}

				return;
			}
		}


		return;
	}

	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	ArrayList<M> collectNumeric(T byType, Operation operation, long compareValue1, Operation oper2, long compareValue2) {
		// Fills a fresh list through the overload that takes a target collection.
		ArrayList<M> list = LangHelper.newEmptyArrayList();

		collectNumeric(byType, operation, compareValue1, oper2, compareValue2, list);
		return list;
	}

	private <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	ArrayList<M> getStatisticValues(T byType) {
		// The pack is chosen from the statistic enum's generic class, the model type it describes.
		StatisticPackageType packByClass = StatisticPackageType.getPackByClass(byType.getEnumGenericClass());
		return getList(packByClass);
	}

	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	ArrayList<M> getStatisticValues(Class<T> byType) {
		// The class passed in is resolved as a statistic, enum or model class.
		StatisticPackageType packByClass = StatisticPackageType.getPackByClass(byType);
		return getList(packByClass);
	}

	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	long getSum(T byType) {
		// Sums a numeric field as long over all records, e.g. values 2, 0 and 5 give 7; a boolean
		// field counts the records that are true, and any other field type gives 0.
		ArrayList all = getStatisticValues(byType);

		ClassProvider clazzProvider = (ClassProvider) byType;

		long total = 0;
		Class<?> fieldClazz = clazzProvider.getClazz();
		if (ReflectHelper.isNumericPrimitive(fieldClazz)) {
			for (int i = 0, size = IArrayUtils.sizeOf(all); i < size; i++) {
				M statistics = (M) all.get(i);

				total += statistics.getLong(byType);
			}
		} else {
			if (fieldClazz == boolean.class) {
				for (int i = 0, size = IArrayUtils.sizeOf(all); i < size; i++) {
					M statistics = (M) all.get(i);

					if (statistics.getBoolean(byType)) {
						total += 1;
					}
				}

				return total;
			}
		}

		return total;
	}

	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	long getNumericValue(T byType, Object obj) {
		// Unlike getLong, this creates and lists an empty record for a model not seen before; the
		// record is not queued for saving.
		String objKey = getKey(obj);
		StatisticPackageType packByObject = StatisticPackageType.getPackByObject(obj);
		M initializedStatisticsData = getInitializedStatisticsData(objKey, packByObject);

		return initializedStatisticsData.getLong(byType);

	}

	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	int count(T byType, Operation operation, long compareValue) {
		ArrayList all = getStatisticValues(byType);

		// The counting rule for the field type is left to countMatching.
		int c = IClassWithVariableMethods.Methods.countMatching((ClassProvider) byType, operation, compareValue, all);

		return c;
	}

	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	int countPositive(T byType) {
		ArrayList all = getStatisticValues(byType);

		// Counts records whose value is at least 1, using the same rule as collectPositive.
		int c = IClassWithVariableMethods.Methods.countMatching((ClassProvider) byType, Operation.EQUALS_OR_MORE_THEN, 1, all);

		return c;
	}


	public <M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder, T extends GenericEmun & ClassProvider>
	ArrayList<M> collectFieldNotEmpty(T byType, ArrayList<M> filtered) {
		ArrayList all = getStatisticValues(byType);

		// Which values count as not empty is decided by collectMatching.
		IClassWithVariableMethods.Methods.collectMatching(byType, filtered, all);

		return filtered;
	}

	public <O extends KeyGetter, S extends IClassWithVariableMethods,
			E extends Enum & GenericEmun<O> & ClassProvider, Z extends Enum<Z>> Z getEnum(E key, O itemValues) {
		// Null when the model has no record yet, otherwise the record's enum value for the
		// statistic.
		S statisticData = (S) getStatistics(itemValues);
		if (statisticData == null) {
			return null;
		}
		return (Z) statisticData.getEnum(key);
	}

	public synchronized <T extends Enum & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	ArrayList<String> toStringListShortFormat(Object statisticsContainor) {
		// One joined string per record of the model's pack, in list order.
		StatisticPackageType statisticClass = StatisticPackageType.getPackByObject(statisticsContainor);

		ArrayList list = getList(statisticClass);

		final ArrayList<String> optimizedList = LangHelper.newEmptyArrayList();

		for (Object p : list) {
			IClassWithVariableMethods classWithVariableMethods = (IClassWithVariableMethods) p;
			String joinValues = IClassWithVariableMethods.Methods.joinValues(classWithVariableMethods);
			optimizedList.add(joinValues);
		}
		return optimizedList;
	}

	public LectionStatistics getLectionStatistics(LectionSettings ls) {
		// Existing record only; null for a lection never recorded.
		return (LectionStatistics) getStatistics(ls);
	}

	public <T extends IClassWithVariableMethods> ArrayList<T> getList(StatisticPackageType scope) {
		// Both the list and the map of a pack live under "storageTag_PACKNAME", e.g. tag "main"
		// gives "main_PackSize1".
		String name = getNameWithStorageTag(scope.name());

		ArrayList<T> hashMap = PoolLv1.getOrCreateList(mapForStatisticCollectionArrayList, name);

		return hashMap;
	}


	public HashMap<String, ?> getMap(StatisticPackageType pack) {
		String nameWithStorageTag = getNameWithStorageTag(pack.name());

		return PoolLv1.getOrCreateHashMap(mapForStatisticCollectionMaps, nameWithStorageTag);
	}

	private String getNameWithStorageTag(String str) {
		return storageTag + "_" + str;
	}

	private DictionaryWordStatistics getSymbolStatistics(String key) {
		// Direct lookup in the word map; returns null for a missing key and never creates a
		// record.
		final HashMap<String, DictionaryWordStatistics> dictMap = (HashMap<String, DictionaryWordStatistics>) getMap(StatisticPackageType.PackSize1);
		DictionaryWordStatistics symbolStatistics = dictMap.get(key);

		return symbolStatistics;
	}

	public synchronized DictionaryWordStatistics getSymbolStatistics(char ch) {
		// Looks up the record keyed by the single character as a string.
		return getSymbolStatistics(String.valueOf(ch));
	}

	public DictionaryWordStatistics getSymbolStatistics(DictionaryWord bottomDictionaryWord) {
		// Existing word record only; null for a word never recorded.
		return (DictionaryWordStatistics) getStatistics(bottomDictionaryWord);
	}

	public Comparator<DictionaryWord> getComparator(final StatisticOfDictionaryWord value) {
		// Ascending by the statistic's value, with words that have no record counted as 0.
		Comparator wordsByTrainsCount = new Comparator<DictionaryWord>() {
			@Override
			public int compare(DictionaryWord rec1, DictionaryWord rec2) {
				DictionaryWordStatistics w1St = getSymbolStatistics(rec1);
				DictionaryWordStatistics w2St = getSymbolStatistics(rec2);

				long trainsCount1 = w1St == null ? 0 : w1St.getLong(value);
				long trainsCount2 = w2St == null ? 0 : w2St.getLong(value);


				return CalcUtils.compareLongs(trainsCount1, trainsCount2);
			}
		};
		return wordsByTrainsCount;
	}


	public Comparator<DictionaryWord> getComparatorReverse(final StatisticOfDictionaryWord value) {
		// Arguments are swapped in the comparison, so the order is descending, with missing
		// records as 0.
		Comparator wordsByTrainsCount = new Comparator<DictionaryWord>() {
			@Override
			public int compare(DictionaryWord rec1, DictionaryWord rec2) {
				DictionaryWordStatistics w1St = getSymbolStatistics(rec1);
				DictionaryWordStatistics w2St = getSymbolStatistics(rec2);

				long trainsCount1 = w1St == null ? 0 : w1St.getLong(value);
				long trainsCount2 = w2St == null ? 0 : w2St.getLong(value);


				return CalcUtils.compareLongs(trainsCount2, trainsCount1);
			}
		};
		return wordsByTrainsCount;
	}

	public EachElementAction<DictionaryWord> getElementAction(final StatisticOfDictionaryWord value) {
		// Selects words whose statistic value is positive.
		return new EachElementAction<DictionaryWord>() {
			@Override
			public boolean run(DictionaryWord element, int index) {
				return isPositive(value, element);
			}
		};
	}

	public Comparator<DictionaryWord> getComparatorReversed(final StatisticOfDictionaryWord value) {
		// Descending by value like getComparatorReverse, with missing records as 0.
		Comparator wordsByTrainsCount = new Comparator<DictionaryWord>() {
			@Override
			public int compare(DictionaryWord rec1, DictionaryWord rec2) {
				DictionaryWordStatistics w1St = getSymbolStatistics(rec1);
				DictionaryWordStatistics w2St = getSymbolStatistics(rec2);

				long trainsCount1 = w1St == null ? 0 : w1St.getLong(value);
				long trainsCount2 = w2St == null ? 0 : w2St.getLong(value);


				return CalcUtils.compareLongs(trainsCount2, trainsCount1);
			}
		};
		return wordsByTrainsCount;
	}

	public Comparator<LectionSettings> getLectionComparator(final StatisticOfLection value) {
		// Ascending by the lection statistic's value, with unrecorded lections counted as 0.
		Comparator wordsByTrainsCount = new Comparator<LectionSettings>() {
			@Override
			public int compare(LectionSettings rec1, LectionSettings rec2) {
				LectionStatistics w1St = (LectionStatistics) getStatistics(rec1);
				LectionStatistics w2St = (LectionStatistics) getStatistics(rec2);

				long trainsCount1 = w1St == null ? 0 : w1St.getLong(value);
				long trainsCount2 = w2St == null ? 0 : w2St.getLong(value);


				return CalcUtils.compareLongs(trainsCount1, trainsCount2);
			}
		};
		return wordsByTrainsCount;
	}


	/**
	 * Builds a pack's stream provider: its name is "storageTag_PACKNAME" and it gets the pack's
	 * record class, ids per range, total size and sequence-save flag.
	 */
	public final Callable.CRP<PlayerIdToStreamByFileHandle, StatisticPackageType> toTransformPackTypeToStreamProvider = new Callable.CRP<PlayerIdToStreamByFileHandle, StatisticPackageType>() {
		@Override
		public PlayerIdToStreamByFileHandle call(StatisticPackageType element) {
			PlayerIdToStreamByFileHandle c = new PlayerIdToStreamByFileHandle(StatisticsWordsApi.class, element.statisticClass,
					FileResourcesLoadingApi.ContentType.stats,
					storageTag + "_" + element.name(),
					element.sizePerPack, element.totalSize);
			c.setFilesSequenceSaveMore(element.isFilesSequenceSaveMore);
			return c;
		}
	};

	@Override
	public void setupApp(App app) {


		// The API references and app are stored before the providers are built, since recording
		// and saving read them.
		this.apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
		this.apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
		this.app = app;

		// Maps values() in order, which load and writeStatistics rely on when indexing by ordinal.
		streamProviders = ArrayUtils.mapArrayToArray(StatisticPackageType.values(), toTransformPackTypeToStreamProvider, PlayerIdToStreamByFileHandle.class);
		for (PlayerIdToStreamByFileHandle p : streamProviders) {
			p.setupApp(app);
		}

	}

	public void load(TaskExecutor loadDir, boolean wait) {
		// Starts from empty pools, so the read ranges become the only records.
		_clear();

		isAllChunksLoaded.clearHolders();
		// This holder is added before any pack holder and set true only after the loop, so it
		// stays false while pack holders are still being added.
		final Hboolean finishedSignal = isAllChunksLoaded.addNewHolder();

		isAllChunksLoaded.setValue(false);

		for (final StatisticPackageType pack : StatisticPackageType.values()) {
			final ArrayList readInto = getList(pack);


			// Two holders per pack: one set by readRanges when reading ends, one set after the map
			// is built.
			final Hboolean loadFinished = isAllChunksLoaded.addNewHolder();
			final PlayerIdToStreamByFileHandle iUserDataProvider = streamProviders[pack.ordinal()];

			final Hboolean mapReady = isAllChunksLoaded.addNewHolder();

			SerializeHelper.readRanges(iUserDataProvider, loadDir, readInto, null, loadFinished);

			// The map is built only after the pack's list has been read, keyed by the pack's
			// convertByKey, and the pack is marked ready afterwards.
			loadFinished.addListener(new OnTrueValueRun() {

				@Override
				public void run() {
					final HashMap<String, ?> map = (HashMap<String, ?>) getMap(pack);

					ArrayList<IdGetter> castArrayList = LangHelper.castArrayList(readInto);
					ArrayUtils.fillMapByKey(castArrayList, (HashMap) map, (Callable.CRP) pack.convertByKey);
					mapReady.setValue(true);

				}
			});
		}

		finishedSignal.setValue(true);

		// Blocks on the combined flag only when asked to wait and an executor was given; otherwise
		// it returns while reading may still go on.
		if (wait && loadDir != null) {


			isAllChunksLoaded.awaitTrue();

		}
	}


	public <O extends KeyGetter, S extends IClassWithVariableMethods,
			E extends Enum & GenericEmun<O> & ClassProvider> long getLong(O getter, E statistic) {

		// Missing records read as 0 instead of failing.
		IClassWithVariableMethods statisticsData = getStatistics(getter);

		if (statisticsData == null) {
			return 0;
		} else {
			return statisticsData.getLong(statistic);
		}
	}

	@Override
	public void processRequest(HttpRequest request) throws IOException {
		// The request is handled by HTMLReflectHelper on this object.
		HTMLReflectHelper.handleCommand(this, request);
	}

	@Override
	public void processResponse(HttpResponse conditionResponse, HtmlWriter writer) throws IOException {
		// Writes a "PACK" header and then a table of the pack's records, for each pack in
		// declaration order.
		for (StatisticPackageType pack : StatisticPackageType.values()) {
			final StringBuilder builder = new StringBuilder();
			builder.append("PACK ");
			builder.append(pack.name());

			writer.writer.write(builder.toString());

			final ArrayList list = getList(pack);

			writer.beanMatrixTable(list);
		}
	}

	@Override
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet(E statistic, V value, long count) {

		// Same check as action; only numeric fields are written by the long overload.
		Boolean checkRet = castedAction(statistic, value);

		if (checkRet != null) {
			return checkRet;
		}

		return setStatisticValue(statistic, value, count);
	}

	public <O extends KeyGetter, S extends IClassWithVariableMethods,
			E extends Enum & GenericEmun<O> & ClassProvider> int getInt(O itemValues, E enumValue) {
		// Missing records read as 0.
		S statisticData = (S) getStatistics(itemValues);
		if (statisticData == null) {
			return 0;
		}
		return statisticData.getInt(enumValue);
	}

	/**
	 * Counts the records whose value is positive or true
	 */
	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder>
	long getPositiveOrTrueValuesCount(T statisticEnum) {
		// Counts records whose numeric value is above 0 or whose boolean value is true; any other
		// field type gives 0.
		ArrayList list = getList(StatisticPackageType.getPackByClass(statisticEnum.getEnumGenericClass()));

		long total = 0;
		if (ReflectHelper.isNumericPrimitive(statisticEnum.getClazz())) {
			for (int i = 0, size = IArrayUtils.sizeOf(list); i < size; i++) {
				M statisticData = (M) list.get(i);
				long longValue = statisticData.getLong(statisticEnum);

				if (longValue > 0) {
					total++;
				}
			}
		} else {
			if (statisticEnum.getClazz() == boolean.class) {
				for (int i = 0, size = IArrayUtils.sizeOf(list); i < size; i++) {
					M statisticData = (M) list.get(i);
					boolean booleanValue = statisticData.getBoolean(statisticEnum);

					if (booleanValue) {
						total++;
					}
				}
			}
		}
		return total;
	}
}
