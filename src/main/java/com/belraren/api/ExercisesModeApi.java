/*
 * Tracks exercise-mode state: it caches generated exercises in one file per difficulty and splits
 * each difficulty's reading sentences into chapters of 100, keeping the chapter number and reading
 * page in preferences. setupApp looks up the other APIs and the preferences, then queues
 * setupIsCompleted to run once all word binaries are loaded. setup queues deletion of the exercise
 * cache files once the data pack check and binary loading are both done, so setupApp must run
 * first. Completion flags are recomputed whenever a chapter ends, and processRequest and
 * processResponse provide a debug page with commands that change chapters and pages.
 */
package com.belraren.api;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.IntHolder;
import com.belraren.NamedRunnable;
import com.belraren.api.FileResourcesLoadingApi.ContentType;
import com.belraren.api.PlayerApi.LectionMode;
import com.belraren.model.ExercisesSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.gdx.GdxHelper;
import common.gdx.api.common.PersistancePreferences;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.gdx.app.SetupListener;
import common.util.CalcUtils;
import common.util.Operation;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.LangHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fields prefixed with api stay null until setupApp fills them, so nothing that uses them may run
 * earlier.
 */
@ApiRegister
@Keep
public class ExercisesModeApi implements SetupListener, AppSetupListener, HttpHandler {
	public transient PlayerApi apiPlayerApi;
	public transient WordsDatabaseApi apiWordsDatabaseApi;
	public transient LectionsSentencesMenuDataApi apiLectionsSentencesMenuDataApi;
	public transient LectionsSentencesExercisesGenerationApi apiLectionsSentencesExercisesGenerationApi;
	public transient FileResourcesLoadingApi apiFileResourcesLoadingApi;
	
	/**
	 * Counting and chapter slicing both use this filter, so chapter sizes and chapter counts see
	 * only hskReading sentences.
	 */
	public static final EachElementAction<Sentence> sentenceIsHskReading = new EachElementAction<Sentence>() {

		@Override
		public boolean run(Sentence element, int i) {
			return element.getType() == SentenceQuestType.hskReading;
		}
	
	};
	
	public static ExercisesModeApi getInstance() {
		return App.findApi(ExercisesModeApi.class);
	}
	
	public PersistancePreferences preferences;
	
	public enum ExercisesDifficuly {
		begginer,
		intermediate,
		advanced
	}
	
	/**
	 * The difficulty for generated exercises; generateExercises() and exercisesFinished() pick the
	 * cache file by this value.
	 */
	public final Holder<ExercisesDifficuly> exercisesDifficulty=new Holder<>(ExercisesDifficuly.begginer);

	
	public enum ReadSentenceExercisesDifficuly {
		begginer(500),
		intermediate(1000),
		advanced(1500);
		
		/**
		 * The expected number of hskReading sentences in the matching resource; on desktop,
		 * setupIsCompletedAsync checks the real count against it.
		 */
		public final int sentencesCount;

		private ReadSentenceExercisesDifficuly(int sentencesCount) {
			this.sentencesCount=sentencesCount;
		}
	}

	/**
	 * The difficulty for reading exercises; it picks the chapter key and the page key used by
	 * getReadingSentences(), nextChapter() and the page methods.
	 */
	public final Holder<ReadSentenceExercisesDifficuly> readingSentencesDifficulty=new Holder<>(ReadSentenceExercisesDifficuly.begginer);
	
	
	public final ExercisesSettings exercisesSettings=new ExercisesSettings(LectionMode.ExercisesGeneratedRandomSentence, "Exercises");
	public final ExercisesSettings readingSentencesSettings=new ExercisesSettings(LectionMode.ExercisesReadSentence, "Sentences reading");
	public final ExercisesSettings flashCardExerciseSettings=new ExercisesSettings(LectionMode.ExercisesFlashCards, "Flash cards");
	
	/**
	 * Membership is tested with contains, so adding the same sentence twice stores it twice and
	 * the answer is still true; exercisesFinished empties it.
	 */
	public ArrayList<Sentence> completedSentences = LangHelper.newEmptyArrayList();

	@Override
	public void setupApp(App app) {
		apiPlayerApi=app.getApi(PlayerApi.class);
		apiWordsDatabaseApi=app.getApi(WordsDatabaseApi.class);
		apiLectionsSentencesMenuDataApi=app.getApi(LectionsSentencesMenuDataApi.class);
		apiLectionsSentencesExercisesGenerationApi=app.getApi(LectionsSentencesExercisesGenerationApi.class);
		apiFileResourcesLoadingApi=app.getApi(FileResourcesLoadingApi.class);
		// setupIsCompleted reads chapter numbers from these preferences, so they must be loaded
		// before the async setup is queued.
		preferences=apiFileResourcesLoadingApi.getPreferences(ContentType.exercisesModeApiPreferences);
		setupIsCompletedAsync();
	}

	/**
	 * One completion flag per reading difficulty; getIsReadingCompletedHolder maps each difficulty
	 * to its flag, and setupIsCompleted sets them.
	 */
	public final Hboolean readingIsCompletedBegginer=new Hboolean(false);
	public final Hboolean readingIsCompletedIntermediate=new Hboolean(false);
	public final Hboolean readingIsCompletedAdvanced=new Hboolean(false);
	
	/**
	 * The page the reader is on now; setReadingSentence always updates it, even when the stored
	 * furthest page is left unchanged.
	 */
	public final IntHolder readingCurrentPage=new IntHolder();
	
	@Override
	public void setup() {
		// The deletion runs only after both flags are true, because the file API and the word data
		// must be ready first; every startup therefore starts with no cached generated exercises.
		LangHelper.singleExecutor.executeWhenBothTrue(
				apiFileResourcesLoadingApi.restoreDataPackChecked, 
				apiWordsDatabaseApi.isAllBinariesLoaded, 
				new NamedRunnable("preGenerateExercises") {
					
					@Override
					public void run() {
						clearExercisesSaveFiles(ExercisesModeApi.this);
					}
				}
		);
	}

	public static void clearExercisesSaveFiles(ExercisesModeApi exercisesModeApi) {
		exercisesModeApi.deleteExercisesSaveFiles();
	}

	private void setupIsCompletedAsync() {
		// Queued again by readSentencesChapterFinished, so the flags are recomputed after each
		// chapter change.
		LangHelper.singleExecutor.executeWhenTrue(apiWordsDatabaseApi.isAllBinariesLoaded, new NamedRunnable("setupIsCompleted") {
			
			@Override
			public void run() {
				setupIsCompleted();
				
				if (GdxHelper.isDesktop()) {
					Runnable task = new Runnable() {
						
						@Override
						public void run() {
							// Posted to the Gdx application thread; validateWithMessage is given
							// the difficulty and actual count whenever the count differs, for
							// example when 498 hskReading sentences are found instead of 500.
							for (ReadSentenceExercisesDifficuly diff : ReadSentenceExercisesDifficuly.values()) {
								int sz=getSentencesCountFor(ExercisesModeApi.this, diff);
								LangHelper.validateWithMessage(sz==(diff.sentencesCount), " "+diff+" sentences: "+sz);
							}
						}
					};
					
					Gdx.app.postRunnable(task );
				}
			}

		});
	}

	private void deleteExercisesSaveFiles() {
		// Removes the cache file for every exercise difficulty, not just the selected one.
		for (ExercisesDifficuly lov : ExercisesDifficuly.values()) {
			String fileName = getExercisesSaveFileName(lov);
			apiFileResourcesLoadingApi.deleteFile(ExercisesModeApi.class, ContentType.lectionsGenExercises, fileName);
		}
	}


	private FileHandle getExercisesSaveFile(ExercisesDifficuly lov) {
		String fileName=getExercisesSaveFileName(lov);
		return apiFileResourcesLoadingApi.getFile(ExercisesModeApi.class, ContentType.lectionsGenExercises, true, fileName);
	}

	private String getExercisesSaveFileName(ExercisesDifficuly lov) {
		// For example, intermediate gives "ExercisesDifficuly_intermediate"; deletion, lookup and
		// writing all build the name here, so they agree.
		return "ExercisesDifficuly_"+lov.name();
	}

	public ArrayList<Sentence> generateExercises() {
		return generateExercises(exercisesDifficulty.getValue());
	}
	
	public ArrayList<Sentence> startDebugSentenceExercises(Sentence parsedSOmething) {
		// only the quest types with ordinals 2 and 3 are supported
		int ordinal = parsedSOmething.getType().ordinal();
		if (ordinal != 2 && ordinal != 3) {
			return null;
		}
		
		
		// The single parsed sentence becomes the whole exercise list, with the final mock sentence
		// appended just as in generated sets.
		ArrayList<Sentence> mockSentences = LangHelper.asArrayList(parsedSOmething);
		
		this.apiLectionsSentencesMenuDataApi.addFinalMockSentence(LectionMode.ExercisesGeneratedRandomSentence, mockSentences, null);
		
		return mockSentences;
	}

	private ArrayList<Sentence> generateExercises(ExercisesDifficuly lov) {
		FileHandle file = getExercisesSaveFile(lov);
		
		// A readable cache is returned as is, so a set stays the same across calls until
		// exercisesFinished deletes the file.
		ArrayList<Sentence> readLetionSentencesFromFile = apiLectionsSentencesMenuDataApi.readExercisesFromCache(file, null);
		
		if (readLetionSentencesFromFile!=null) {
			return readLetionSentencesFromFile;
		}
		
		// On a cache miss, 10 sentences are generated, the final mock sentence is appended, and
		// the result is written to the cache before it is returned.
		ArrayList<Sentence> sentences = this.apiLectionsSentencesExercisesGenerationApi.generateExerciesesSenteces(lov, 10);

		this.apiLectionsSentencesMenuDataApi.addFinalMockSentence(LectionMode.ExercisesGeneratedRandomSentence, sentences, null);

		String fileName = getExercisesSaveFileName(lov);
		apiLectionsSentencesMenuDataApi.writeExercisesToCache(fileName, file, sentences);
		
		return sentences;
	}
	
	public boolean isExcerciseCompleted(Sentence st) {
		return completedSentences.contains(st);
	}

	public void setExercisesDifficuly(ExercisesDifficuly key) {
		this.exercisesDifficulty.setValue(key);
	}

	/**
	 * Deleting the cache file makes the next generateExercises() build a new set for this
	 * difficulty.
	 */
	public void exercisesFinished() {
		FileHandle file = getExercisesSaveFile(exercisesDifficulty.getValue());
		
		if (file!=null && file.exists()) {
			file.delete();
		}
		
		this.completedSentences.clear();
	}

	public void setExcerciseCompleted(Sentence st) {
		completedSentences.add(st);
	}

	private WordsDatabaseApi.DictionaryRes getSentencesResource(ReadSentenceExercisesDifficuly diff) {
		switch (diff) {
		case advanced: return apiWordsDatabaseApi.DictionaryRes.sentenceAdvanced3;
		case begginer: return apiWordsDatabaseApi.DictionaryRes.sentenceBegginer1;
		case intermediate: return apiWordsDatabaseApi.DictionaryRes.sentenceIntermediate2;
		
		default:
			return null;
		}
	}

	public void setReadingDifficuly(ReadSentenceExercisesDifficuly key) {
		readingSentencesDifficulty.setValue(key);
	}

	
	@Override
	public void processRequest(HttpRequest req) throws IOException {
		HTMLReflectHelper.handleCommand(this, req);
	}
	
	@Override
	public void processResponse(HttpResponse resp, HtmlWriter out) throws IOException {
		// For each reading difficulty this loads that chapter's sentence list only to show its
		// size, then releases it.
		out.writeCommands(true, "refresh", "nextChapter", "debugNextSentenceEmulation","debugNext10SentenceEmulation", "readingIsCompletedBegginer", "readingIsCompletedIntermediate", "readingIsCompletedAdvanced");
		
		out.valueTable("readingIsCompletedBegginer", readingIsCompletedBegginer.getValue());
		out.valueTable("readingIsCompletedIntermediate", readingIsCompletedIntermediate.getValue());
		out.valueTable("readingIsCompletedAdvanced", readingIsCompletedAdvanced.getValue());
		out.valueTable("readingCurrentPage", readingCurrentPage.getValue());
		
		for (ReadSentenceExercisesDifficuly difficuly : ReadSentenceExercisesDifficuly.values()) {
			Hboolean holder = getIsReadingCompletedHolder(difficuly);
			int readingMaxChapter = getSentencesReadingMaxChapters(difficuly);
			int readingCurrentChapter = getSentencesReadingChapter(difficuly);
			
			out.valueTable("current/max "+difficuly.name(), readingCurrentChapter+"/"+readingMaxChapter);
			
			ArrayList<Sentence> sentences = getReadingSentences(difficuly);
			out.valueTable("sentences size "+difficuly.name(), ""+sentences.size()+" " + holder.getValue());
			
			LangHelper.releaseList(sentences);
		}
		
		
		out.mapTable("memory prefs ", "", preferences.getAll());
		
	}

	/**
	 * Advances the chapter of the selected reading difficulty, then recomputes the completion
	 * flags once binaries are loaded.
	 */
	public void readSentencesChapterFinished() {
		nextChapter();
		
		this.setupIsCompletedAsync();
	}
	
	public void nextChapter() {
		ReadSentenceExercisesDifficuly difficuly = readingSentencesDifficulty.getValue();
		
		int sentencesReadingChapter = getSentencesReadingChapter(difficuly);
		int sentencesReadingMaxChapters = getSentencesReadingMaxChapters(difficuly);
		nextChapter(difficuly);
		
		
	}

	private void nextChapter(ReadSentenceExercisesDifficuly difficuly) {
		int sentencesReadingChapter = getSentencesReadingChapter(difficuly);
		// Adds one to the stored chapter number; chapter numbers only increase here, and none of
		// this code lowers them.
		preferences.putInt("Reading_"+difficuly.name(), sentencesReadingChapter+1);
	}

	public void setupIsCompleted() {
		for (ReadSentenceExercisesDifficuly difficuly : ReadSentenceExercisesDifficuly.values()) {
			Hboolean holder = getIsReadingCompletedHolder(difficuly);

			int readingMaxChapter = getSentencesReadingMaxChapters(difficuly);
			int readingCurrentChapter = getSentencesReadingChapter(difficuly);
			
			ArrayList<Sentence> sentences = getReadingSentences(difficuly);
			// A chapter past the last full one counts as completed without loading anything;
			// otherwise completion means the current chapter yields no sentences, which includes a
			// final partial chapter that getReadingSentences empties.
			if (readingCurrentChapter>readingMaxChapter){
				holder.setValue(true);
			}
			else {
				holder.setValue(ArrayUtils.isNullOrEmptyCollection(sentences));
				
				LangHelper.releaseList(sentences);
			}
		}
	}

	public Hboolean getIsReadingCompletedHolder(ReadSentenceExercisesDifficuly difficuly) {
		switch (difficuly) {
		case advanced:
			return readingIsCompletedAdvanced;
		case begginer:
			return readingIsCompletedBegginer;
		case intermediate:
			return readingIsCompletedIntermediate;
			
		default:
			return null;
		}
	}

	public int getSentencesReadingChapter(ReadSentenceExercisesDifficuly diff) {
		// Key example: advanced reads "Reading_advanced"; an unset key yields whatever getInt
		// returns when nothing is stored.
		return preferences.getInt("Reading_"+diff.name());
	}

	private String getReadingExercisesKey(ReadSentenceExercisesDifficuly diff, String suffix) {
		int sentencesReadingChapter = getSentencesReadingChapter(diff);
		// Includes the chapter number, so each chapter has its own page record; for example,
		// begginer in chapter 2 with suffix ReadingPage gives "begginer_2_ReadingPage".
		return diff.name()+"_"+sentencesReadingChapter+"_"+suffix;
	}

	public ArrayList<Sentence> getReadingSentences() {
		return getReadingSentences(readingSentencesDifficulty.getValue());
	}

	private ArrayList<Sentence> getReadingSentences(ReadSentenceExercisesDifficuly diff) {
		int readingMaxChapter = getSentencesReadingMaxChapters(diff);
		int readingCurrentChapter = getSentencesReadingChapter(diff);
		
		if (readingCurrentChapter>readingMaxChapter){
			return LangHelper.newEmptyArrayList();
		}
		
		WordsDatabaseApi.DictionaryRes res = getSentencesResource(diff);
		// Chapter n asks for the range that starts at n*100 with length 100 among hskReading
		// sentences; chapter 3 starts at 300.
		ArrayList<Sentence> sentences = ArrayUtils.collectRange(res.getContent(), sentenceIsHskReading, readingCurrentChapter*100, 100);
		
		// A short chapter is dropped: with 550 sentences, chapter 5 starts at 500, gets 50, and is
		// emptied, so setupIsCompleted marks that difficulty done.
		if (sentences.size()<100) {
			sentences.clear();
		}
		else {
			apiLectionsSentencesMenuDataApi.addFinalMockSentence(LectionMode.ExercisesReadSentence, sentences, null);
		}
		
		return sentences;
	}

	public int getSentencesReadingMaxChapters(ReadSentenceExercisesDifficuly diff) {
		int m = getSentencesCount(diff);
		
		// Integer division: 1050 sentences give 10, and 99 give 0.
		return m/100;
	}

	private int getSentencesCount(ReadSentenceExercisesDifficuly diff) {
		WordsDatabaseApi.DictionaryRes res = getSentencesResource(diff);
		if (res==null) {
			return 0;
		}
		
		EachElementAction<Sentence> sentenceIsHskReading2 = sentenceIsHskReading;
		return ArrayUtils.countMatchesInArray(res.getContent(), sentenceIsHskReading2);
	}

	public static int getSentencesCountFor(ExercisesModeApi exercisesModeApi, ReadSentenceExercisesDifficuly diff) {
		return exercisesModeApi.getSentencesCount(diff);
	}

	public float getSentencesReadingProgress(ReadSentenceExercisesDifficuly diff) {
		int current = getReadingSentenceId();
		
		// Uses the page for the currently selected reading difficulty and maps the range 0–100
		// onto 0–1, so page 50 gives 0.5.
		return CalcUtils.mapFloat(current, 0, 100, 0, 1);
	}

	public void setReadingSentence(Sentence sentence, int sentenceId) {
		String fileName = getReadingExercisesKey(readingSentencesDifficulty.getValue(), "ReadingPage");
		
		PersistancePreferences p=preferences;
		
		// The stored page only moves forward and records the furthest page reached in this
		// chapter; a lower sentenceId leaves it as it is.
		if (Operation.MORE_THEN.compare(sentenceId, p.getInt(fileName))) {
			p.putInt(fileName, sentenceId);
		}
		
		this.readingCurrentPage.setValue(sentenceId);
	}

	public int getReadingSentenceId() {
		String fileName = getReadingExercisesKey(readingSentencesDifficulty.getValue(), "ReadingPage");
		return preferences.getInt(fileName);
	}

	public void setupCurrentReadingPage() {
		int readingSentenceId = getReadingSentenceId();
		this.readingCurrentPage.setValue(readingSentenceId);
	}

	public void debugNextSentenceEmulation() {
		_debugNextSentenceEmulation(1);
	}
	
	public void debugNext10SentenceEmulation() {
		_debugNextSentenceEmulation(10);
	}

	/**
	 * Moves the page forward by add; when no sentence exists at the new index, the chapter
	 * advances instead.
	 */
	public void _debugNextSentenceEmulation(int add) {
		int readingSentenceId = getReadingSentenceId();
		
		ArrayList<Sentence> readingSentences = getReadingSentences();
		
		int pageId = readingSentenceId+add;
		
		Sentence at = ArrayUtils.getAt(pageId, readingSentences);
		LangHelper.releaseList(readingSentences);
		
		if (at==null) {
			nextChapter();
			readingSentences=getReadingSentences();
			LangHelper.releaseList(readingSentences);
			
			// Because the page key contains the chapter number, after nextChapter this key points
			// to the new chapter's page record, and setupCurrentReadingPage then loads that stored
			// value.
			setReadingSentence(at, 0);
			setupCurrentReadingPage();
		}
		else {
			setReadingSentence(at, pageId);
			setupCurrentReadingPage();
		}
		
	}
	
}
