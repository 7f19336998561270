/*
 * Editor screen that finds every data.xls under the result folder, turns each into a
 * LectionSettings, shows them grouped by parent name with a text filter, and writes settings and
 * published spreadsheets back to disk. Loading fans out: loadAllLections splits the files into
 * chunks, each LectionsChunkLoader runs loadLectionsFromFiles, which calls loadLectionSettings per
 * file and appends to one shared list under a lock; the list is sorted only after every chunk has
 * finished. Saving goes through SaveLectionsTask, which fills empty names, runs
 * saveLectionSettings for each lection and then writes the menu spreadsheets. The screen queues
 * that task on its own executor when its UI is linked and again on each contentEditedNeedResave
 * notice.
 */
package com.belraren.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.common.debug.ToolsAndSettings;
import com.belraren.IntHolder;
import com.belraren.NamedRunnable;
import com.belraren.ZhongGuoLang;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.gdx.api.localization.PropertyFileSerializer;
import common.gdx.api.localization.XLSApi;
import common.gdx.notice.Notice;
import common.gdx.utils.ArrayUtilsGDX;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

@InstanceCreate
@NameToClass
public class EDITOR_LectionsPackMenuAndChangeSettingsScreen extends LangScreen<LectionSettings> implements IFieldNames.IEDITOR_LectionsPackMenuAndChangeSettingsScreen{
	/**
	 * Created in the constructor with argument 1; the export and save tasks of this screen are
	 * queued on it by tag.
	 */
	public final TaskExecutor executor;
	
	public EDITOR_LectionsPackMenuAndChangeSettingsScreen() {		
		WordsDatabaseApi.getInstance();
		executor = LangHelper.newTaskExecutor(this, 1);
		// Registers for LectionsStudyProgressApi events so that consumeNotice receives the resave
		// notice.
		consumeEventsFor(LectionsStudyProgressApi.class);
		PlayerApi.editorMode.setValue(true);
	}
	
	
	/**
	 * Matches only lections whose parentName is exactly "hskLections"; a null parentName gives
	 * false because equals is called on the literal.
	 */
	public static EachElementAction<LectionSettings> hskLectionFilter = new EachElementAction<LectionSettings>() {

		@Override
		public boolean run(LectionSettings t, int index) {
			return "hskLections".equals(t.parentName);
		}
	};
	
	
	/**
	 * Returns the lections sorted with the hskLections parent first, then by parentName, then by
	 * name. Files that throw while loading are counted and printed, not rethrown, and spreadsheets
	 * with three or fewer rows yield no lection, so the list can be shorter than the file count.
	 */
	public static ArrayList<LectionSettings> loadAllLections(final WordsDatabaseApi wordsDatabaseApi) {
		ArrayList<File> dataFiles = FileUtils.getFilesMatching(ToolsAndSettings.resultFolder, "data.xls");		
		final ArrayList<LectionSettings> lectionList = new ArrayList<LectionSettings>();
		final IntHolder failureCounter = new IntHolder();
		
		TaskExecutor exec = LangHelper.pickHeavyExecutor();
		ArrayList<File>[] chunks = ArrayUtils.split(dataFiles, LangHelper.processorCount);		
		// One tagged task per chunk, so the chunks load in parallel on the heavy executor.
		for (final ArrayList<File> dataFiles2 : chunks) {
			exec.executeTagged("getAllLectionsList", new LectionsChunkLoader(dataFiles2, lectionList, wordsDatabaseApi, failureCounter));			
		}	
		// Blocks until every chunk task under this tag is done; sorting before this would race
		// with the loaders still adding to the list.
		exec.waitForTag("getAllLectionsList");
		System.out.println("  ");
		System.out.println("EDITOR_readFailure count: " + failureCounter.getValue());
		System.out.println("  ");
		
		ArrayUtils.sortChained(lectionList, hskFirstComparator, parentNameComparator, nameComparator);
		return lectionList;
	}	
	
	public static ArrayList<LectionSettings> getAllLections() {
		return loadAllLections(WordsDatabaseApi.getInstance());
	}
	
	/**
	 * Reads settings.txt from the same folder as each data.xls. Each file is wrapped in its own
	 * try, so one failure only bumps failureCounter and the loop goes on. A null lectionList is
	 * allowed: lections are still loaded, and new settings files written, but nothing is kept.
	 */
	public static void loadLectionsFromFiles(final ArrayList<File> dataFiles2, ArrayList<LectionSettings> lectionList, WordsDatabaseApi wordsDatabaseApi, IntHolder failureCounter) {
		for (File file : dataFiles2) {
			File settingsFile = new File(file.getParentFile(), "settings.txt");
			try {				
				LectionSettings lection = loadLectionSettings(settingsFile, file, wordsDatabaseApi, false);
				if (lectionList != null && lection != null) {
					// Several chunk loaders add to the same list at once, so each add takes the
					// list's lock.
					synchronized (lectionList) {
						lectionList.add(lection);	
					}					
				}				
			} catch (Exception ex) {
				System.out.println("FAILURE : " + file);
				ex.printStackTrace();
				failureCounter.increment();
			}			
		}
	}
	
	/**
	 * Returns null when the spreadsheet has three or fewer rows. Without settings.txt the lection
	 * is built from folder names, e.g. .../hskLections/lesson1/settings.txt gives name "lesson1"
	 * and parentName "hskLections"; it is enabled only when createIfNone is set. With
	 * settings.txt, each line sets a field. The derived fields after that are recomputed on every
	 * load whichever branch ran.
	 */
	public static LectionSettings loadLectionSettings(File settingsFile, File file, WordsDatabaseApi wordsDatabaseApi, boolean createIfNone) {
		LectionSettings lection;
		Sentence[] arr = XLSApi.readFromFile(Sentence.class, file);
		if (arr.length > 3) {
			if (wordsDatabaseApi != null) {
				wordsDatabaseApi.getTotalPinyinTones();
			}			
						
			if (!settingsFile.exists()) {
				lection = new LectionSettings();
				lection.name = settingsFile.getParentFile().getName().trim();
				lection.parentName = settingsFile.getParentFile().getParentFile().getName().trim();
				if (createIfNone) {
					lection.isEnabled = true;
				}
				// With no database the level falls back to LectionMenuType.none.
				lection.levelType = wordsDatabaseApi == null ? LectionMenuType.none : wordsDatabaseApi.getLectionDifficulyRating(arr); 
			} else {
				lection = ReflectHelper.createInstance(LectionSettings.class);
				String[] strings = FileUtils.readLinesArray(settingsFile);
				// Each line is split at '=' into a field name and its text value; names that are
				// not declared fields of LectionSettings are skipped.
				for (String i : strings) {
					String key = StringHelper.substringBefore(i, '=');
					String value = StringHelper.substringAfter(i, '=');
					Field field = ReflectHelper.findDeclaredField(key, lection.getClass());
					if (field != null) {						
						ReflectHelper.parseAndSetField(field, value, lection);
					}	
				}
			}
			// Links every sentence back to its lection.
			for (Sentence sentence: arr) {
				sentence.lection = lection;
			}			
			lection.sentencesCount = arr.length;
			lection.wordsCountPerHsk = wordsDatabaseApi == null ? ArrayUtils.emptyInts : wordsDatabaseApi.getWordsCountPerHsk(arr);
			lection.thisSettingsFile = new FileHandle(settingsFile);
			// The spreadsheet and media paths are stored with ToolsAndSettings placeholders in
			// place of the local folders.
			lection.originalLectionFile = ToolsAndSettings.toPlaceholderPath(file);
			File mediaFile = ToolsAndSettings.findMediaFile(file);
			StringBuildHelper b = StringBuildHelper.acquire();
			b.setContent( mediaFile.getAbsolutePath());
			b.replaceStrings(ToolsAndSettings.pathsToPlaceholders);
			lection.mediaFile = b.toString();
			lection.translated = ArrayUtils.countMatchesInArray(arr, Sentence.TRANSLATED_FILTER);
			File mediaFile2 = null;
			// A failure resolving the media file is ignored, leaving mediaFileSize and extension
			// unset.
			try {
				mediaFile2 = lection.getMediaFile();
			} catch (Exception ex) {				
			}
			if (mediaFile2 != null) {
				lection.mediaFileSize = mediaFile2.length();
				lection.extension = FileUtils.getExtension(mediaFile2);
			}
			if (lection.name != null) {
				lection.name = lection.name.trim();
			}
			if (lection.parentName != null) {
				lection.parentName = lection.parentName.trim();
			}
			// Tone counters are reset to 0 on every load, overriding any values read from
			// settings.txt.
			lection.containsTonesPercent = 0;
			lection.containsTones = 0;
			// Checked again after all fields are filled, so a new settings file already holds the
			// derived values; an existing file is not rewritten here.
			if (!settingsFile.exists()) {
				PropertyFileSerializer.writeProperties(settingsFile, lection);
			}
		} else {
			lection = null;
		}
		return lection;
	}
	
	/**
	 * Always rewrites settings.txt. An enabled lection also gets sheet 0 of its data.xls renamed,
	 * a copy published to res2Folder/lections/<parentName>/<xls name>, and a raw images folder. A
	 * disabled lection loses its published copy only when that copy has the same content as
	 * data.xls, and the published folder goes too once it is left empty.
	 */
	public static void saveLectionSettings(LectionSettings l) {
		if (l.isEnabled) {
			// An empty English name defaults to name, but only for enabled lections.
			if (StringHelper.isEmpty(l.nameEN)) {
				l.nameEN = l.name;
			}				
		}
		File settingsFile = l.thisSettingsFile.file();
		if (l.levelType == LectionMenuType.Intermediate) {
			System.out.println("EDITOR_ Intermediate file " + settingsFile);
		}
		
		PropertyFileSerializer.writeProperties(settingsFile, l);
		String relName = "/lections/" + l.parentName +"/"+ l.getXlsFileName();
		File publishedXlsFile = new File(ToolsAndSettings.res2Folder, relName);
		File dataXlsFile = new File(l.thisSettingsFile.parent().file(), "data.xls");
		if (l.isEnabled) {
			XLSApi.setSheetName(dataXlsFile, 0, Sentence.class.getName());
			FileUtils.copyFile(dataXlsFile, publishedXlsFile);
			File contentRepoXlsFile = l.getFileRepoLectionXls();
			// Only the folder name holding the repository spreadsheet is used, placed under the
			// raw images folder inside parentName.
			File rawImagesDir = new File(contentRepoXlsFile.getParentFile().getName());
			rawImagesDir = new File(ToolsAndSettings.desktopdesktopResRawImagesFolder, l.parentName + "/" + rawImagesDir.getName());
			rawImagesDir.mkdirs();
		}  else if (publishedXlsFile.exists() && FileUtils.isSameContent(publishedXlsFile, dataXlsFile)) {
			publishedXlsFile.delete();
			File targetDir = publishedXlsFile.getParentFile();
			boolean allFilesDeleted = targetDir.isDirectory() && ArrayUtils.isNullOrAllNull(targetDir.list());
			if (allFilesDeleted) {
				FileUtils.deleteRecursive(targetDir);
			}
		}
		
		
	}
	
	@Override
	public void consumeNotice(Notice n) {
		super.consumeNotice(n);
		switch (n.getEnumArg(LectionsStudyProgressApi.EventsId.class)) {
		case contentEditedNeedResave:
			executor.executeTagged("PackEditorSave", new SaveLectionsTask("PackEditor_saveLections", lections));
			
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		PlayerApi.editorMode.setValue(true);
		// The export reloads lections on its own, so it does not depend on the lections field
		// assigned below.
		executor.executeTagged("saveAllLections", new Runnable() {
			
			@Override
			public void run() {
				exportLectionsMenuDebug(EDITOR_LectionsPackMenuAndChangeSettingsScreen.this);
				
			}
		});
		lections = loadAllLections(WordsDatabaseApi.getInstance());
		for (LectionMenuType i : LectionMenuType.values()) {
			int count = ArrayUtils.countByCall(lections, i, LectionSettings.levelTypeMatcher);
			System.out.println("EDITOR_ COUNT " + i + " " + count);
		}		
		ArrayList<ArrayList<LectionSettings>> byCategory = ArrayUtils.toArrayList(ArrayUtils.groupBy(lections, LectionSettings.parentNameExtractor).values());
		ArrayUtils.sortThenBy(byCategory, new ArrayUtils.ByPredicateFirst(LectionSettings.hskLectionFilter), LectionSettings.parentNameComparator);
		link("scroll", byCategory);
		
		final CTextField filterField = (CTextField) find("filter");
		filterField.setOnTextChanged(new Runnable() {
			
			@Override
			public void run() {
				// Filters a copy so lections stays complete for the next keystroke; the filtered
				// result is bound as a flat list, not by category, and the copy is returned to the
				// pool after binding.
				ArrayList<LectionSettings> modelList = LangHelper.cloneArrayList(lections);
				ArrayUtils.removeMatchingFirstArg(modelList, filterField.getText(), LectionSettings.searchFilter);
				link("scroll", modelList);
				PoolLv1.release(modelList);
			}
		});
		
		executor.executeTagged("PackEditorSave", new SaveLectionsTask("PackEditor_saveLections", lections));
		
		
	}
	
	/**
	 * Reloads all lections and writes them to menuDebug#8.xls, which the save task SaveLectionsTask also
	 * writes.
	 */
	public static void exportLectionsMenuDebug(EDITOR_LectionsPackMenuAndChangeSettingsScreen editor_LectionsPackMenuAndChangeSettingsScreen) {
		ArrayList<LectionSettings> lectionList = loadAllLections(WordsDatabaseApi.getInstance());
		XLSApi.writeList(new File(ToolsAndSettings.res2Folder, "menuDebug#8.xls"), lectionList);
	}
	
	/**
	 * Set by linkUIComponents; the same list object is handed to every SaveLectionsTask.
	 */
	public ArrayList<LectionSettings> lections;
	/**
	 * hskFirstComparator, parentNameComparator and nameComparator are the tie-break chain used by
	 * loadAllLections.
	 */
	public static Comparator hskFirstComparator = new ArrayUtils.ByPredicateFirst(hskLectionFilter);
	public static Comparator parentNameComparator = new ReflectHelper.ByField("parentName");
	public static Comparator nameComparator = new ReflectHelper.ByField("name");

	/**
	 * Holds one chunk of data.xls files plus the shared list and counter; run only forwards them
	 * to loadLectionsFromFiles.
	 */
	public static final class LectionsChunkLoader implements Runnable {
		public final ArrayList dataFiles;
		public final ArrayList lectionList;
		public final WordsDatabaseApi wordsDatabaseApi;
		public final IntHolder failureCounter;

		public LectionsChunkLoader(final ArrayList dataFiles, final ArrayList lectionList, final WordsDatabaseApi wordsDatabaseApi, final IntHolder failureCounter) {
			this.dataFiles = dataFiles;
			this.lectionList = lectionList;
			this.wordsDatabaseApi = wordsDatabaseApi;
			this.failureCounter = failureCounter;
		}

		@Override
		public void run() {
			EDITOR_LectionsPackMenuAndChangeSettingsScreen.loadLectionsFromFiles(this.dataFiles, this.lectionList, this.wordsDatabaseApi, this.failureCounter);
		}
	}

	/**
	 * Runs the full save in order: assigns unique ids, fills empty names, saves every lection,
	 * prints level counts, then writes menu#8.xls with enabled hskLections lections only and
	 * menuDebug#8.xls with all of them.
	 */
	public static final class SaveLectionsTask extends NamedRunnable {
		public final ArrayList lections;

		public SaveLectionsTask(final String name, final ArrayList lections) {
			super(name);
			this.lections = lections;
		}

		@Override
		public void run() {
			ArrayUtilsGDX.assignUniqueIds(this.lections);
			ArrayUtils.removeNulls(ReflectHelper.collectFieldValues(this.lections, "name"));
			for (final LectionSettings l : (ArrayList<LectionSettings>)this.lections) {
				// Empty parentName and name are derived from the repository spreadsheet's folders,
				// only when that file exists; otherwise they stay empty.
				if (StringHelper.isEmpty(l.parentName)) {
					final File contentRepoXlsFile = l.getFileRepoLectionXls();
					if (contentRepoXlsFile != null && contentRepoXlsFile.exists()) {
						l.parentName = contentRepoXlsFile.getParentFile().getParentFile().getName();
					}
				}
				if (StringHelper.isEmpty(l.name)) {
					final File contentRepoXlsFile = l.getFileRepoLectionXls();
					if (contentRepoXlsFile != null && contentRepoXlsFile.exists()) {
						l.name = FileUtils.getBaseName(contentRepoXlsFile.getParentFile());
					}
				}
				// nameEN copies name, which may itself still be empty if no repository file was
				// found.
				if (StringHelper.isEmpty(l.nameEN)) {
					l.nameEN = l.name;
				}
			}
			// Each lection is saved with saveLectionSettings on the heavy executor.
			LangHelper.pickHeavyExecutor().forEachAsync(this.lections, "notImportant", new Callable.CP() {
				@Override
				public void call(final Object o) {
					EDITOR_LectionsPackMenuAndChangeSettingsScreen.saveLectionSettings((LectionSettings)o);
				}
			});
			for (final LectionMenuType i : LectionMenuType.values()) {
				final int count = ArrayUtils.countByCall(this.lections, i, LectionSettings.levelTypeMatcher);
				System.out.println("EDITOR_ COUNT " + i + " " + count);
			}
			final ArrayList<LectionSettings> filteredLections = ArrayUtils.filterToList(this.lections, LectionSettings.enabledFilter);
			ArrayUtils.keepIf(filteredLections, EDITOR_LectionsPackMenuAndChangeSettingsScreen.hskLectionFilter);
			XLSApi.writeList(new File(ToolsAndSettings.res2Folder, "menu#8.xls"), filteredLections);
			XLSApi.serialize(new File(ToolsAndSettings.res2Folder, "menuDebug#8.xls").getAbsolutePath(), this.lections, null);
			ZhongGuoLang.packXlsToSd(true, false);
			// The filtered list is returned to the pool only after both spreadsheets are written.
			PoolLv1.release(filteredLections);
		}
	}

	public static class NullThrowingRunnable implements Runnable {
		@Override
		public void run() {
			// Throwing a null reference raises NullPointerException, so every run ends with that
			// exception.
			throw null;
		}
	}

	/**
	 * Array sized to the number of EventsId constants; only contentEditedNeedResave maps to 1, all
	 * others stay 0, and a NoSuchFieldError for that constant is swallowed, leaving its entry 0.
	 */
	public static class EventsIdSwitchMap {
		public static final int[] $SwitchMap$com$lang$api$LectionsStudyProgressApi$EventsId = new int[LectionsStudyProgressApi.EventsId.values().length];

		static {
			try {
				$SwitchMap$com$lang$api$LectionsStudyProgressApi$EventsId[LectionsStudyProgressApi.EventsId.contentEditedNeedResave.ordinal()] = 1;
			} catch (NoSuchFieldError e) {}
		}
	}
}
