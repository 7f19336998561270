/*
 * Tests that starting a lesson charges its price from the beginner price setting, marks it
 * started, fires PlayerApi notices and queues a reading screen load. The setup starts a headless
 * player with the price entries 30, 20, 10, 5 and 2. It holds the screen queue, registers two
 * lessons with cached one-sentence exercises, puts 100 butterflies in the purse and records the
 * type of every notice. Each test calls PlayerApi, runs frames where queued work must land, and
 * then checks the cash, the progress, the notices and the head of `screens.tasks`. Further tests
 * cover free-symbol replacement, per-lesson read counts and the restore pack.
 */
package com.belraren.api;

import static com.belraren.api.HeadlessAppLogic.setting;

import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.EnumSettings;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.info.Settings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;
import com.belraren.screen.ExercisesScreen;
import com.belraren.screen.ReadingScreen;

import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenLoadTask;
import common.gdx.app.App;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * A lesson costs butterflies by its level and pass count (or is free), and starting it requests the
 * reading screen through PlayerApi's notice, PopupScreenFilter and LoadingPopup.
 */
public class LessonStartTest {

	PlayerApi player;
	LectionsStudyProgressApi progress;
	ScreenApi screens;
	LectionSettings lesson, other;
	/**
	 * Filled by the consumer added in the setup, one entry per fired notice; JUnit builds a new
	 * test object for each test, so the list starts empty every time.
	 */
	ArrayList<Object> notices = new ArrayList<>();

	@Before
	public void startWithTwoBeginnerLessons() {
		// The entries are picked by pass count: zero passes cost 30, two passes cost 10, and nine
		// passes, past the end, cost the last entry, 2.
		HeadlessAppLogic.startPlayer(setting(EnumSettings.lectionPriceBegginer, 30, 20, 10, 5, 2));
		player = PlayerApi.getInstance();
		progress = LectionsStudyProgressApi.getInstance();
		screens = ScreenApi.getInstance();
		// the screen queue is held, so the requested screen stays readable in it
		screens.isTaskRunning.setValue(true);
		lesson = lesson("lection01");
		other = lesson("lection02");
		// One paid start at zero passes takes 30 of these, leaving the 70 that several tests
		// expect.
		Resources.hardCash.put(100);
		player.addNoticeConsumer(n -> notices.add(n.type));
	}

	/**
	 * Builds a beginner lesson whose unique symbols and single sentence are 你好. It keys that
	 * one-sentence list in generatedExercisesCache by the lesson, so the exercises test reads back
	 * the very same list.
	 */
	static LectionSettings lesson(String name) {
		LectionSettings lesson = new LectionSettings();
		lesson.name = name;
		lesson.parentName = "hskLections";
		lesson.levelType = LectionMenuType.Begginer;
		lesson.lectionUniqueSymbols = "你好";
		Sentence s = new Sentence();
		s.chinese = "你好";
		s.pinyin = "ni hao";
		ArrayList<Sentence> sentences = new ArrayList<>();
		sentences.add(s);
		LectionsSentencesMenuDataApi.getInstance().generatedExercisesCache.put(lesson, sentences);
		return lesson;
	}

	@Test
	public void startingPaidLessonChargesAndOpensReadingScreen() {
		player.startLectionReading(lesson, false);
		HeadlessAppLogic.frame();

		// 100 less the price of 30 for zero passes.
		Assert.assertEquals(70, Resources.hardCash.get());
		Assert.assertTrue(progress.isStarted(lesson));
		Assert.assertTrue(notices.contains(PlayerApi.EventsId.lectionScreenRequested));
		// The head of the held queue is this start's load task, and its `parameters[1]` is the
		// lesson object itself.
		ScreenLoadTask task = screens.tasks.peek();
		Assert.assertEquals(ReadingScreen.class, task.type);
		Assert.assertSame(lesson, task.parameters[1]);
	}

	@Test
	public void collectedFreeSymbolGivesWayToAnotherOfTheLesson() {
		// With both characters of 你好 in the dictionary, the lesson has a second symbol that can
		// take the free one's place.
		HeadlessAppLogic.dictionary(HeadlessAppLogic.word("你", "ni", "3", 1), HeadlessAppLogic.word("好", "hao", "3", 1));
		player.startLectionReading(lesson, false);
		SentenceCollectibleSymbolInfo free = LectionsMaintanaceApi.getInstance().getStorage(lesson).freeSymbol;
		DictionaryWord symbol = free.getDictionaryWord();
		player.collectPrintSymbol(symbol);

		Assert.assertTrue(StatisticsWordsApi.getInstance().isSymbolCollected(symbol));
		// the next lesson start finds no free symbol collected
		Assert.assertFalse(free.isSymbolCollected());
		// The same free-symbol object now holds a different text, which can only be the lesson's
		// other character.
		Assert.assertNotEquals(symbol.Key, free.getSymbolText());
	}

	@Test
	public void freeSymbolReceivedAsAPresentGivesWayToAnotherOfTheLesson() {
		HeadlessAppLogic.dictionary(HeadlessAppLogic.word("你", "ni", "3", 1), HeadlessAppLogic.word("好", "hao", "3", 1));
		player.startLectionReading(lesson, false);
		SentenceCollectibleSymbolInfo free = LectionsMaintanaceApi.getInstance().getStorage(lesson).freeSymbol;
		DictionaryWord symbol = free.getDictionaryWord();
		// as PlayerApi.receivedPresentedSymbols collects the present's symbols and tells it
		StatisticsWordsApi.getInstance().forceSetPrintSymbolCollected(symbol, StatisticData.CollectedOrigin.ThreeSymbolPresent);
		// The symbol is marked collected first; it is this notice that makes the free symbol move
		// on to another character.
		player.fireNotice(PlayerApi.EventsId.printSymbolsPresentReceived);

		Assert.assertTrue(StatisticsWordsApi.getInstance().isSymbolCollected(symbol));
		Assert.assertNotEquals(symbol.Key, free.getSymbolText());
	}

	@Test
	public void tooFewButterfliesStartNothing() {
		// One butterfly short of the 30 price.
		Resources.hardCash.put(29);
		player.startLectionReading(lesson, false);
		HeadlessAppLogic.frame();

		Assert.assertEquals(29, Resources.hardCash.get());
		Assert.assertFalse(progress.isStarted(lesson));
		Assert.assertTrue(notices.contains(PlayerApi.EventsId.noResourceToObtainItem));
		// Nothing was queued, because the failed start requested no screen.
		Assert.assertEquals(0, screens.tasks.size);
	}

	@Test
	public void anotherPaidLessonAsksForConfirmationWhileOneIsBought() {
		player.startLectionReading(lesson, true);
		// The first lesson is already bought, so this second paid start with the flag true stops
		// at a confirmation notice and is not charged.
		player.startLectionReading(other, true);

		Assert.assertEquals(70, Resources.hardCash.get());
		Assert.assertFalse(progress.isStarted(other));
		Assert.assertTrue(notices.contains(PlayerApi.EventsId.needConfirmToStartLection));
	}

	@Test
	public void priceFallsWithPassesDownToTheLastEntry() {
		// Pass count 2 selects the third entry, 10.
		LectionsMaintanaceApi.getInstance().getStorage(lesson).lectionPassCount = 2;
		Assert.assertEquals(10, progress.getPriceToStartLection(lesson).value.readValue());
		// five and more passes all cost the last entry
		LectionsMaintanaceApi.getInstance().getStorage(lesson).lectionPassCount = 9;
		Assert.assertEquals(2, progress.getPriceToStartLection(lesson).value.readValue());
	}

	@Test
	public void freeLessonStartsWithoutConfirmation() {
		player.startLectionReading(lesson, true);
		LectionsMaintanaceApi.getInstance().getStorage(other).lectionPassCount = 5;
		// The new list makes the entry for five or more passes 0. This start is therefore free,
		// goes ahead without confirmation and leaves the cash at 70.
		player.staticSettings = new Settings[] {setting(EnumSettings.lectionPriceBegginer, 30, 20, 10, 5, 0)};
		player.startLectionReading(other, true);

		Assert.assertEquals(70, Resources.hardCash.get());
		Assert.assertTrue(progress.isStarted(other));
		Assert.assertFalse(notices.contains(PlayerApi.EventsId.needConfirmToStartLection));
	}

	@Test
	public void startedLessonIsNotChargedAgain() {
		player.startLectionReading(lesson, false);
		player.startLectionReading(lesson, false);
		HeadlessAppLogic.frame();

		Assert.assertEquals(70, Resources.hardCash.get());
		// Once a lesson is started it has no price, so the second start charges nothing.
		Assert.assertNull(progress.getPriceToStartLection(lesson));
	}

	/** Views each page of the lesson as the reading screen's bottom dictionary reports it, then leaves the last. */
	static void read(LectionSettings l) {
		for (Sentence page : LectionsSentencesMenuDataApi.getInstance().getData(l))
			StatisticsWordsApi.getInstance().statisticsBottomDictionaryViewShown(page, null);
		// A null page closes the view of the last page.
		StatisticsWordsApi.getInstance().statisticsBottomDictionaryViewShown(null, null);
	}

	/** What the lesson-completed page shows as "Symbols read". */
	static long symbolsRead(LectionSettings l) {
		// Sums viewCountReadingFrameWordSymbol over this lesson's own statistics only.
		return StatisticsWordsApi.getInstance().getLectionIndividualStatistics(l).getSum(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol);
	}

	@Test
	public void eachLessonCountsOnlyTheSymbolsReadInIt() {
		HeadlessAppLogic.dictionary(HeadlessAppLogic.word("你", "ni", "3", 1), HeadlessAppLogic.word("好", "hao", "3", 1));
		// A single price entry, so every start of either lesson costs 30.
		player.staticSettings = new Settings[] {setting(EnumSettings.lectionPriceBegginer, 30), setting(EnumSettings.starReadLimitByHSK, 100)};
		lesson = lesson("lection03.Family");
		other = lesson("lection06.Restaurant");
		// a finish reloads its lesson: the shipped one, with its exercises made
		String pack = other.getFileNameLectionSB();
		// Copies the pack from the classpath to the internal path, overwriting anything already
		// there.
		Gdx.files.internal(pack).write(Gdx.files.classpath(pack).read(), false);
		App.addApi(new LectionsSentencesExercisesGenerationApi());
		HeadlessAppLogic.setup(App.instance, LectionsSentencesMenuDataApi.class, LectionsSentencesExercisesGenerationApi.class);

		player.startLectionReading(lesson, false);
		read(lesson);
		// Going back from the reading screen ends the first lesson's reading before the second one
		// starts.
		screens.fireNotice(ScreenApi.EventsId.backFromScreen, ReadingScreen.class);
		player.startLectionReading(other, false);
		read(other);
		// Each lesson shows 2, the two characters of 你好, so reading one lesson adds nothing to the
		// other.
		Assert.assertEquals(2, symbolsRead(other));
		Assert.assertEquals(2, symbolsRead(lesson));

		player.lectionFinishedReading(other);
		player.startLectionReading(lesson, false);
		read(lesson);
		// The second read of this lesson adds its two symbols again: 2 + 2 = 4.
		Assert.assertEquals(4, symbolsRead(lesson));
	}

	@Test
	public void exercisesRequestOpensExercisesScreen() {
		ArrayList<Sentence> exercises = LectionsSentencesMenuDataApi.getInstance().generatedExercisesCache.get(lesson);
		// The notice's argument, the exercise list, becomes `parameters[1]` of the queued
		// ExercisesScreen task.
		player.fireNotice(PlayerApi.EventsId.exercisesScreenRequested, exercises);
		HeadlessAppLogic.frame();

		Assert.assertEquals(ExercisesScreen.class, screens.tasks.peek().type);
		Assert.assertSame(exercises, screens.tasks.peek().parameters[1]);
	}

	@Test
	public void restorePackHoldsTheLessonStart() {
		FileResourcesLoadingApi files = FileResourcesLoadingApi.getInstance();
		// Showing the main menu starts the loading; frames run until the restore pack has been
		// checked.
		LoadingResourcesApi.getInstance().mainMenuShown();
		HeadlessAppLogic.frameUntil(files.restoreDataPackChecked::isTrue);

		player.startLectionReading(lesson, false);
		// the lesson's progress file, as written, is in the pack that a new install restores
		FileHandle progress = LectionsMaintanaceApi.getInstance().lectionMaintaniceStreamProvider.getSaveFile(0, false);
		FileHandle packed = Gdx.files.local("packed.prefs");
		// Frames run until the progress file exists and the copy unpacked from the main pack has
		// the same bytes.
		HeadlessAppLogic.frameUntil(() -> progress.exists() && files.debug_unpackFileFromMainPack(progress.name(), packed)
				&& Arrays.equals(progress.readBytes(), packed.readBytes()));
	}
}
