/*
 * Drives the lesson and exercise frames headlessly through clicks and frame ticks. Setup starts a
 * player app, registers the combine, pinyin-typing and text-input APIs plus an empty debug flag
 * map, installs a dictionary of the words 你, 好 and 吗, and joins WordsDatabaseApi to the statistics
 * and progress singletons. The helpers build a masked sentence, take its frame from the pool, link
 * it on the stage, advance time in 0.1 s ticks and type pinyin on the frame's keyboard. Each test
 * then asserts on the frame's action model holders and on which named children are visible.
 */
package com.belraren.gen.classes;

import static com.belraren.api.HeadlessAppLogic.word;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.ExercisesModeApi;
import com.belraren.api.HeadlessAppLogic;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.bot.UserBehaviorSimulationBaseApi;
import com.belraren.api.debug.DebugHoldersApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.api.support.ScreenAction;
import com.belraren.gen.EnumClickConstants;
import com.belraren.gen.classes.bottom.BottomChineseWordTranslationItemView;
import com.belraren.gen.classes.combine.ActionModel.ExerciseMode;
import com.belraren.gen.classes.combine.CombineSentenceFromWordsFrame;
import com.belraren.gen.classes.combine.CombineWordsActionModel.CombineBottomSymbolMode;
import com.belraren.gen.classes.combine.CombineWordsActionModel.CombineTopSymbolMode;
import com.belraren.gen.classes.combine.CombineWordsApi;
import com.belraren.gen.classes.combine.EnterWordTypingPinyinApi;
import com.belraren.gen.classes.keyboard.EnteredSymbolModel;
import com.belraren.gen.classes.keyboard.EnteredSymbolModel.EnteredWordState;
import com.belraren.gen.classes.keyboard.KeyboardPanel;
import com.belraren.gen.classes.keyboard.TypePinyinMakeSentenceFrame;
import com.belraren.gen.classes.keyboard.UsingPinyinEnteredText;
import com.belraren.gen.classes.popup.ExercisesSelectDifficultyPopup;
import com.belraren.gen.classes.popup.ReadSentenceSelectDifficultyPopup;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.screen.MenuLectionsListScreen;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import model.ZhGrammaGroup;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The frames and popups of lessons and exercises built from their shipped layouts, used as a
 * player uses them: exercises with a wrong answer first, then the right ones; the difficulty
 * popups; the end of a lesson.
 */
public class ExerciseFramesTest {

	/**
	 * These word objects are the ones placed in the dictionary, and tests find bottom items by
	 * identity with them (getModel() == ni). The dictionary must therefore hold these same
	 * instances.
	 */
	DictionaryWord ni = word("你", "ni", "3", 1), hao = word("好", "hao", "3", 1), ma = word("吗", "ma", "5", 1);

	@Before
	public void startWithShippedLayouts() {
		App app = HeadlessAppLogic.startPlayer();
		App.addApi(new CombineWordsApi());
		App.addApi(new EnterWordTypingPinyinApi());
		App.addApi(new PinyinTextInputData());
		// the layouts' values are looked up among the debug flags first: none here
		DebugHoldersApi flags = new DebugHoldersApi();
		flags.holdersMap = new java.util.HashMap<>();
		App.addApi(flags);
		HeadlessAppLogic.setup(app, CombineWordsApi.class, EnterWordTypingPinyinApi.class, PinyinTextInputData.class);
		// The stage is made after setup; onStage and the other tests add frames to this stage.
		app.screenApi.initStage();
		// the layouts and art that the program ships, from the class path
		final Files player = Gdx.files;
		// Only local is passed on to the previous Gdx.files, so the player's own files keep their
		// place while every other lookup goes through JavaFiles.
		Gdx.files = new JavaFiles() {
			@Override
			public FileHandle local(String path) {
				return player.local(path);
			}
		};
		HeadlessAppLogic.dictionary(ni, hao, ma);
		// what WordsDatabaseApi's setup joins, without its loading of the shipped dictionaries
		WordsDatabaseApi.getInstance().apiStatisticsWordsApi = StatisticsWordsApi.getInstance();
		WordsDatabaseApi.getInstance().apiLectionsStudyProgressApi = LectionsStudyProgressApi.getInstance();
		// as the menu's Exercises entry starts them
		PlayerApi.getInstance().currentLectionMode.setValue(PlayerApi.LectionMode.ExercisesGeneratedRandomSentence);
	}

	/**
	 * In the masked text each # stands for a word the player must supply. With "#好#" against
	 * "你好吗", 你 and 吗 are to be picked, which matches the two bottom words the combine tests
	 * expect.
	 */
	static Sentence exercise(SentenceQuestType type, String chinese, String masked) {
		Sentence s = new Sentence();
		s.type = type;
		s.chinese = chinese;
		s.chineseExercise = masked;
		s.english = "How are you?";
		return s;
	}

	/**
	 * The frame comes from PoolLv2 rather than a constructor, and it is already on the stage built
	 * in setup when the sentence is linked.
	 */
	static <T extends LinkModelGroup<Sentence>> T onStage(Class<T> frameClass, Sentence sentence) {
		T frame = PoolLv2.get(frameClass);
		App.instance.screenApi.stage.addActor(frame);
		frame.link(sentence);
		return frame;
	}

	/**
	 * Advances the actor in fixed 0.1 s ticks so its timed actions run; act(frame, 2) gives about
	 * 20 ticks.
	 */
	static void act(Actor actor, float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) {
			actor.act(0.1f);
		}
	}

	@Test
	public void combineWordsWrongPickIsRejectedThenRightPicksCompleteTheSentence() {
		Sentence sentence = exercise(SentenceQuestType.chooseSymbols, "你好吗", "#好#");
		CombineSentenceFromWordsFrame frame = onStage(CombineSentenceFromWordsFrame.class, sentence);
		List<LinkModelGroup<?>> words = frame.listItems("bottomWordsToSelectFrom");
		Assert.assertEquals(2, words.size());
		// The order of the bottom words is not fixed, so each one is found by its model. With
		// exactly two items, the index that is not the match is taken as the other word.
		LinkModelGroup<?> wordNi = words.get(0).getModel() == ni ? words.get(0) : words.get(1);
		LinkModelGroup<?> wordMa = words.get(0).getModel() == ma ? words.get(0) : words.get(1);

		// 吗 where 你 is awaited
		Click.invokeClicks(wordMa);
		// A wrong pick marks both the first awaited top slot and the picked bottom word
		// select_wrong, and the exercise stays open.
		Assert.assertEquals(CombineTopSymbolMode.select_wrong, frame.actionModel.topHolders[0].getValue());
		Assert.assertEquals(CombineBottomSymbolMode.select_wrong, frame.actionModel.bottomHolders[words.indexOf(wordMa)].getValue());
		Assert.assertFalse(frame.actionModel.isCompletedMode());

		Click.invokeClicks(wordNi);
		// Two seconds pass between picks, so the wrong mark that 吗 got from the first click is
		// over before 吗 is clicked again.
		act(frame, 2);
		Click.invokeClicks(wordMa);
		// A correctly placed bottom word is hidden. The second right pick switches the mode to
		// ExcerciseJustCompleted at once, while textWellDone is only checked after five more
		// seconds of ticks.
		Assert.assertEquals(CombineBottomSymbolMode.hide_correct, frame.actionModel.bottomHolders[words.indexOf(wordNi)].getValue());
		Assert.assertEquals(ExerciseMode.ExcerciseJustCompleted, frame.actionModel.modeHolder.getValue());
		act(frame, 5);
		Assert.assertTrue(frame.find("textWellDone").isVisible());
		Assert.assertSame(sentence, ((LinkModelGroup<?>) frame.find("bottomDictionary")).getModel());
		// The progress API gives back this frame's own action model for the sentence, so a
		// finished exercise is tracked by identity.
		Assert.assertSame(frame.actionModel, LectionsStudyProgressApi.getInstance().findExerciseModel(sentence));
	}

	@Test
	public void botsPickTheCombineWordsByTheClickTheFrameOffersThem() {
		Sentence sentence = exercise(SentenceQuestType.chooseSymbols, "你好吗", "#好#");
		CombineSentenceFromWordsFrame frame = onStage(CombineSentenceFromWordsFrame.class, sentence);
		// what the bots find on the screen: a combineSentenceBottomSymbolClick for each word
		List<ScreenAction> picks = new UserBehaviorSimulationBaseApi().collectActionsFromUi((String) null, null);
		// Keeps only the bottom-word clicks inside this frame and drops actions found elsewhere on
		// the stage.
		picks.removeIf(pick -> pick.action != EnumClickConstants.combineSentenceBottomSymbolClick || !pick.actor.isDescendantOf(frame));
		Assert.assertEquals(2, picks.size());

		// picked as the sentence awaits them: 你, then 吗
		picks.sort((a, b) -> Click.getModel(a.actor, DictionaryWord.class) == ni ? -1 : 1);
		for (ScreenAction pick : picks)
			pick.execute();
		// Running only the collected actions completes the exercise, so the bots reach the same
		// click handling that a player's click does.
		Assert.assertEquals(ExerciseMode.ExcerciseJustCompleted, frame.actionModel.modeHolder.getValue());
	}

	@Test
	public void everyRightCombineWordIsReportedTheFirstToo() {
		ArrayList<Object> reported = new ArrayList<>();
		// Records argument 2 of each correct-word notice. After one click on 你 the list must hold
		// exactly ni, which shows that the very first right pick is reported.
		LectionsStudyProgressApi.getInstance().addNoticeConsumer(n -> {
			if (n.type == LectionsStudyProgressApi.EventsId.combineSenteceExerciseSelectedCorrectWord) reported.add(n.getRawArg(2));
		});
		CombineSentenceFromWordsFrame frame = onStage(CombineSentenceFromWordsFrame.class, exercise(SentenceQuestType.chooseSymbols, "你好吗", "#好#"));
		List<LinkModelGroup<?>> words = frame.listItems("bottomWordsToSelectFrom");
		LinkModelGroup<?> wordNi = words.get(0).getModel() == ni ? words.get(0) : words.get(1);

		Click.invokeClicks(wordNi);
		Assert.assertEquals(Arrays.asList(ni), reported);
	}

	/** Types the letters on the frame's keyboard and, unless they were the awaited pinyin, enters the symbol offered for them. */
	static void type(TypePinyinMakeSentenceFrame frame, String letters, String symbol) {
		KeyboardPanel keyboard = frame.find("KeyboardPanel");
		for (char letter : letters.toCharArray()) {
			// For each letter, every key whose model equals that letter as a string is clicked.
			for (LinkModelGroup<?> key : keyboard.<LinkModelGroup<?>>listItems("keyboardButtons")) {
				if (String.valueOf(letter).equals(key.getModel())) Click.invokeClicks(key);
			}
		}
		// An empty typed text ends the call here; otherwise it goes on to wait for variants and
		// clicks enter.
		if (frame.actionModel.typedTextHolder.getValue().isEmpty()) return;
		// the symbols for the typed pinyin are looked up off the main loop, then shown on it
		HeadlessAppLogic.frameUntil(() -> {
			List<LinkModelGroup<DictionaryWord>> offered = keyboard.listItems("ChineseVariants");
			return !offered.isEmpty() && symbol.equals(offered.get(0).getModel().Key);
		});
		Click.invokeClicks(keyboard.find("enterButton"));
	}

	@Test
	public void typePinyinWrongSymbolThenRightOnesCompleteTheSentence() {
		Sentence sentence = exercise(SentenceQuestType.typePinyin, "你好吗", "#好#");
		TypePinyinMakeSentenceFrame frame = onStage(TypePinyinMakeSentenceFrame.class, sentence);
		HashSet<Float> rows = new HashSet<>();
		for (Actor key : ((KeyboardPanel) frame.find("KeyboardPanel")).<Actor>listItems("keyboardButtons")) rows.add(key.getY());
		// The keys sit at three distinct heights, so the keyboard was laid out in three rows.
		Assert.assertEquals(3, rows.size());
		List<EnteredSymbolModel> symbols = ((UsingPinyinEnteredText) frame.find("UsingPinyinEnteredText")).enteredSymbols;

		// 好 where 你 is awaited
		type(frame, "hao", "好");
		// A wrong symbol marks slot 0 incorrectJustTyped, and the exercise stays open.
		Assert.assertEquals(EnteredWordState.incorrectJustTyped, symbols.get(0).state.getValue());
		Assert.assertFalse(frame.actionModel.isCompletedMode());

		type(frame, "ni", "你");
		Assert.assertEquals(EnteredWordState.correctJustTyped, symbols.get(0).state.getValue());
		// After 你, slot 2 shows the cursor. Slot 1 is skipped because 好 is already there unmasked
		// in "#好#".
		Assert.assertEquals(EnteredWordState.cursorNoSymbol, symbols.get(2).state.getValue());
		type(frame, "ma", "吗");
		Assert.assertTrue(frame.actionModel.isCompletedMode());
		act(frame, 5);
		Assert.assertTrue(frame.find("textWellDone").isVisible());
		// Once the exercise is complete, the keyboard block has moved below the frame's origin
		// (negative y).
		Assert.assertTrue(frame.find("KeyboardAndTypeExercise").getY() < 0);
		Assert.assertSame(sentence, ((LinkModelGroup<?>) frame.find("bottomDictionary")).getModel());
	}

	@Test
	public void tappedReadingCharacterSelectsItsOwnWordInTheBottomDictionary() {
		// The two-character word 你好 is added so that tapping 好 can select the longer word as well
		// as the single characters.
		HeadlessAppLogic.dictionary(word("你好", "ni hao", "33", 1));
		WordsDatabaseApi.DictionaryRes grammar = WordsDatabaseApi.getInstance().DictionaryRes.grammaZhList;
		// The grammar resource gets empty content and is marked loaded before the frame is built,
		// so the frame finds it ready.
		grammar.setContent(new ZhGrammaGroup[0]);
		grammar.isLoaded.setValue(true);
		ReadingScreenFrame frame = onStage(ReadingScreenFrame.class, exercise(SentenceQuestType.reading, "你好吗", null));
		List<ReadingSymbolAndPinyin> cells = frame.topReadingFrame.symbols;

		// the second character of 你好, then 吗
		Click.invokeClicks(cells.get(1).find("character"));
		// Tapping the second character selects 你好 and then each of its characters, in that order.
		// 吗 stands alone, so tapping it selects only 吗.
		Assert.assertEquals(Arrays.asList("你好", "你", "好"), selectedWords(frame));
		Click.invokeClicks(cells.get(2).find("character"));
		Assert.assertEquals(Arrays.asList("吗"), selectedWords(frame));
	}

	/**
	 * Returns the Keys of the selected dictionary items in list order.
	 */
	static List<String> selectedWords(ReadingScreenFrame frame) {
		List<String> keys = new ArrayList<>();
		for (BottomChineseWordTranslationItemView item : ((BottomDictionaryClass) frame.find("bottomDictionary")).<BottomChineseWordTranslationItemView>listItems("dictionaryList"))
			if (item.isSelected()) keys.add(item.getModel().Key);
		return keys;
	}

	/**
	 * A radio counts as selected only when its state and both images agree: the selected image is
	 * shown and the unselected image is hidden.
	 */
	static boolean selected(CGroup popup, String button) {
		RadioButton radio = popup.find(button);
		return radio.isSelected() && radio.find("setImageSelected").isVisible() && !radio.find("setImage2Unselected").isVisible();
	}

	@Test
	public void exercisesPopupSelectsThePickedDifficultyAlsoWhenShownAgain() {
		ExercisesSelectDifficultyPopup popup = PoolLv2.get(ExercisesSelectDifficultyPopup.class);
		// The popup is linked with an empty string. Unlinking with null and linking again then
		// shows it a second time.
		popup.link("");
		Assert.assertTrue(selected(popup, "difficultyBegginer"));

		Click.invokeClicks(popup.find("difficultyAdvanced"));
		// The click stores the difficulty in ExercisesModeApi. After the relink the popup shows
		// that stored value, not the beginner default.
		Assert.assertEquals(ExercisesModeApi.ExercisesDifficuly.advanced, ExercisesModeApi.getInstance().exercisesDifficulty.getValue());
		Assert.assertTrue(selected(popup, "difficultyAdvanced"));
		Assert.assertFalse(selected(popup, "difficultyBegginer"));

		popup.link(null);
		popup.link("");
		Assert.assertTrue(selected(popup, "difficultyAdvanced"));
	}

	/**
	 * Fills the resource with count identical hskReading sentences and marks it loaded.
	 */
	static void sentences(WordsDatabaseApi.DictionaryRes res, int count) {
		Sentence[] reading = new Sentence[count];
		for (int i = 0; i < count; i++) {
			reading[i] = exercise(SentenceQuestType.hskReading, "你好", null);
		}
		res.setContent(reading);
		res.isLoaded.setValue(true);
	}

	@Test
	public void readingPopupShowsTheChaptersOfThePickedDifficulty() {
		HeadlessAppLogic.setup(App.instance, ExercisesModeApi.class);
		WordsDatabaseApi.DictionaryResSet res = WordsDatabaseApi.getInstance().DictionaryRes;
		// Worked numbers: 300 beginner sentences give "Chapter 1 of 3", and 100 intermediate
		// sentences give "Chapter 1 of 1".
		sentences(res.sentenceBegginer1, 300);
		sentences(res.sentenceIntermediate2, 100);
		ReadSentenceSelectDifficultyPopup popup = PoolLv2.get(ReadSentenceSelectDifficultyPopup.class);
		popup.link("");
		// updateDifficultyView is called explicitly after link, before centerText is read.
		popup.updateDifficultyView();
		Assert.assertEquals("Chapter 1 of 3", ((CLabel) popup.find("centerText")).getText().toString());
		Assert.assertTrue(selected(popup, "difficultyBegginer"));

		Click.invokeClicks(popup.find("difficulyIntermediate"));
		Assert.assertEquals("Chapter 1 of 1", ((CLabel) popup.find("centerText")).getText().toString());
		Assert.assertTrue(selected(popup, "difficulyIntermediate"));
	}

	@Test
	public void finishedLessonShowsItsStatisticsAndNoVideoBonusWithoutAnAd() {
		LectionSettings lesson = new LectionSettings();
		lesson.name = "lection01";
		// The completed frame is placed inside a LinkModelGroup whose model is the lesson, so its
		// parent carries the LectionSettings.
		LinkModelGroup<LectionSettings> lessonScreen = new LinkModelGroup<>();
		lessonScreen.model = lesson;
		App.instance.screenApi.stage.addActor(lessonScreen);
		LectionCompletedFrame frame = PoolLv2.get(LectionCompletedFrame.class);
		lessonScreen.addActor(frame);
		frame.link(LectionsSentencesMenuDataApi.getInstance().getFinalMockSentence(PlayerApi.LectionMode.ReadingAndExercises, lesson));

		// Nothing was read in this run, so the count is 0.
		Assert.assertEquals("Symbols read: 0", ((CLabel) frame.find("symbolsRead")).getText().toString());
		// the ads stand-in has no video
		Assert.assertFalse(frame.find("ButterflyLectionFinishedVideoAds").isVisible());

		ScreenApi screens = ScreenApi.getInstance();
		// A task is marked as running, so the screen change from the finish click can be read from
		// tasks, where peek shows it leads to MenuLectionsListScreen.
		screens.isTaskRunning.setValue(true);
		Click.invokeClicks(frame.find("finishButton"));
		Assert.assertEquals(MenuLectionsListScreen.class, screens.tasks.peek().type);
	}
}
