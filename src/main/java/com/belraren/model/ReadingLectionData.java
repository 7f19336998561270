/*
 * Binds a LectionSettings to the sentence list loaded from lectionsDataApi. It listens to each
 * sentence's deleted and favorites values, and any change saves the lection and recounts favorites
 * and deletions into the two IntHolders. Saving only runs on desktop: it builds a filtered,
 * sorted, id-assigned copy on the calling thread. It then hands the file work to the shared
 * saveExecutor, which backs up the repo xls to a timestamped temp file, rewrites it and mirrors it
 * into the project copy if one exists.
 */
package com.belraren.model;

import com.belraren.IntHolder;
import com.belraren.ValueChange;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.WordsDatabaseApi;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.TaskExecutor;
import common.util.link.LinkModel;

import java.io.File;
import java.util.ArrayList;

public class ReadingLectionData implements LinkModel {
	
	/**
	 * Static, so saves from every instance go through this one executor.
	 */
	public static TaskExecutor saveExecutor = LangHelper.newTaskExecutor("LectionData.save", 1);
	public ArrayList<Sentence> dataWithExercises;
	public LectionSettings model;
	public Callable.CP<String> hskCall;
	public WordsDatabaseApi wordsApi;
	public LectionsSentencesMenuDataApi lectionsDataApi;
	public final HskData hskData = new HskData();
	
	public static boolean isUpToDate(LectionSettings lectionSettings) {
		File f = lectionSettings.getFileRepoLectionXls();
		File localWorkingFile = lectionSettings.getFileLectionInProject();
		return FileUtils.syncNewerFile(f, localWorkingFile);
	}
	
	public ReadingLectionData(WordsDatabaseApi wordsApi, LectionsSentencesMenuDataApi lectionsDataApi) {
		this.wordsApi = wordsApi;
		this.lectionsDataApi = lectionsDataApi;
	}
	
	@Override
	public void link(Object model) {
		link((LectionSettings)model);	
	}

	/**
	 * With null settings, model becomes null but the old list and its listeners stay in place.
	 */
	public void link(LectionSettings settings) {
		this.model = settings;
		if (settings != null) {
			ArrayList<Sentence> dataWithExercises = lectionsDataApi.getData(settings);
			// Listeners come off the old sentences before the swap, so edits to sentences from a
			// previous lection no longer save this one.
			if (this.dataWithExercises != null) {
				for (Sentence s : this.dataWithExercises) {
					s.deleted.removeListener(onActionDoSave);
					s.favorites.removeListener(onActionDoSave);
				}
			}
			this.dataWithExercises = dataWithExercises;
			if (dataWithExercises != null) {
				for (Sentence s : this.dataWithExercises) {
					s.deleted.addListener(onActionDoSave);
					s.favorites.addListener(onActionDoSave);
				}
			}
			// HSK data is cleared only when the new list has entries.
			if (!ArrayUtils.isNullOrEmptyCollection(dataWithExercises)) {
				hskData.clearHskData();
			}
			updateCounts();
		} 
		
	}

	public void updateCounts() {
		int favoritesCount = ArrayUtils.countMatches(this.dataWithExercises, Sentence.FAVORITE_FILTER);
		int deletedCount = ArrayUtils.countMatches(this.dataWithExercises, Sentence.DELETED_FILTER);
		lectionFavoritesCount.setValue(favoritesCount);
		lectionToDeleteCount.setValue(deletedCount);
	}

	public final ValueChange<Boolean> onActionDoSave = new ValueChange<Boolean>() {
		@Override
		public void onChange(Boolean oldValue, Boolean newValue) {
			if (oldValue != newValue) {
				saveLection();
				updateCounts();
			}
		}
	};
	
	public void saveLection() {
		// Does nothing unless a lection is linked and the app runs on desktop.
		if (model != null && GdxHelper.isDesktop()) {
			LectionsSentencesMenuDataApi.getInstance().deleteGeneratedExercises(model);
			// The copy drops generated sentences and end markers and is ordered by sound start, so
			// later edits to the live list do not change what the background task writes.
			ArrayList<Sentence> copy = ArrayUtils.filterToList(dataWithExercises, Sentence.NOT_GENERATED_FILTER);
			ArrayUtils.removeWhere(copy, Sentence.END_MARKER_FILTER);
			System.out.println("LectionData.save() " + copy.size());
			ArrayUtils.sortWith(copy, Sentence.SOUND_START_COMPARATOR);
			ArrayUtilsGDX.assignUniqueIds(copy);
			// Both files are resolved now, on the calling thread, so the task does not read model,
			// which a later link may replace.
			final File dropboxRepoFile = model.getFileRepoLectionXls();
			final File projectCopy = model.getFileLectionInProject();
			saveExecutor.executeTagged("lectionData.save", new Runnable(){public void run(){
				boolean saved = false;
				try {
					// Ids start again from 0 only when no project copy exists yet.
					if (!projectCopy.exists()) {
						//Assign Ids.
						IdSetter.Methods.setIds(0, copy);
					}
					//Simple backup
					File temp = new File(LangHelper.tempDir, dropboxRepoFile.getName() + "_"  + System.currentTimeMillis());
					FileUtils.copyFile(dropboxRepoFile, temp);
					XLSApi.writeList(dropboxRepoFile, copy);
					if (projectCopy.exists()) {
						FileUtils.copyFile(dropboxRepoFile, projectCopy);//Sync repo and project
					}
					saved = true;
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					// A failed save hands the list to LangHelper.releaseList, while a successful
					// one goes to PoolLv1.release.
					if (!saved) {
						LangHelper.releaseList(copy);
					}
				}
				if (saved) {
					PoolLv1.release(copy);
				}
			}});
		}
	}
	
	@Override
	public Object getModel() {
		return model;
	}

	/**
	 * Set by updateCounts from the favorites and deleted filters.
	 */
	public final IntHolder lectionFavoritesCount = new IntHolder();
	public final IntHolder lectionToDeleteCount = new IntHolder();
	
}
