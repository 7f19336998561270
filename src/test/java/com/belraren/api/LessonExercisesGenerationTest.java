/*
 * Generates exercises into a six-sentence lesson with the lesson-exercises API on a headless
 * player app. The dictionary holds 我, 喜欢 and 猫, with subtlexId 100, 50 and 1, and only the first
 * sentence contains them. After each group of five sentences, addGenerateExercies inserts one
 * chooseSymbols exercise made from a copy of the sentence, with chosen words masked by one '#' per
 * character. The tests check where the exercise goes, which words are masked, that a group without
 * player words gets none, and that random sentence exercises skip such a group.
 */
package com.belraren.api;

import static com.belraren.api.HeadlessAppLogic.word;

import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.gdx.app.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Exercises generated into a small lesson: one exercise after each group of five sentences, made
 * from the sentence with most of the player's words, those words masked.
 */
public class LessonExercisesGenerationTest {

	LectionsSentencesExercisesGenerationApi generation;
	LectionSettings lesson = new LectionSettings();
	ArrayList<Sentence> sentences = new ArrayList<>();
	DictionaryWord wo = word("我", "wo", "3", 1), xihuan = word("喜欢", "xi huan", "33", 1), mao = word("猫", "mao", "1", 3);

	@Before
	public void startWithFiveSentenceLesson() {
		App app = HeadlessAppLogic.startPlayer();
		App.addApi(new LectionsSentencesExercisesGenerationApi());
		HeadlessAppLogic.setup(app, LectionsSentencesExercisesGenerationApi.class);
		generation = LectionsSentencesExercisesGenerationApi.instance();
		// These subtlexId values set the masking order when the player has touched no word; the
		// test that presses 猫 changes it.
		wo.subtlexId = 100;
		xihuan.subtlexId = 50;
		mao.subtlexId = 1;
		HeadlessAppLogic.dictionary(wo, mao, xihuan);
		lesson.name = "lection01";
		lesson.levelType = LectionMenuType.Begginer;
		// only the first sentence holds dictionary words
		for (String chinese : new String[] {"我喜欢猫。", "他们走了。", "天很冷。", "他们来了。", "很冷。", "他走了。"}) {
			Sentence s = new Sentence();
			s.chinese = chinese;
			s.english = chinese;
			s.type = SentenceQuestType.reading;
			// Ids run 1 to 6 in list order, so the generated exercise's 1001 cannot be mistaken
			// for a source sentence.
			s.id = sentences.size() + 1;
			sentences.add(s);
		}
	}

	@Test
	public void firstLessonPassGetsOneChooseSymbolsExercise() {
		// Six sentences make two groups, 1–5 and 6; only the first has player words, so exactly
		// one exercise is inserted, at index 5.
		Assert.assertTrue(generation.addGenerateExercies(sentences, lesson));

		Assert.assertEquals(7, sentences.size());
		Sentence exercise = sentences.get(5);
		Assert.assertEquals(SentenceQuestType.chooseSymbols, exercise.type);
		Assert.assertTrue(exercise.generated);
		Assert.assertEquals("我喜欢猫。", exercise.chinese);
		// the two most frequent words are masked
		Assert.assertEquals("###猫。", exercise.chineseExercise);
		// The masked words are stored as a comma-separated list and compared as a set, so their
		// order is not checked.
		Assert.assertEquals(new HashSet<>(Arrays.asList("我", "喜欢")), new HashSet<>(Arrays.asList(exercise.chineseAdditional.split(","))));
		Assert.assertEquals(1001, exercise.id);
		// The source sentence keeps a null chineseExercise, so the exercise is a separate
		// Sentence, and the sixth sentence moves to index 6.
		Assert.assertNull(sentences.get(0).chineseExercise);
		Assert.assertEquals("他走了。", sentences.get(6).chinese);
	}

	@Test
	public void wordsThePlayerTouchedAreMaskedFirst() {
		StatisticsWordsApi stats = StatisticsWordsApi.getInstance();
		// Four presses on 猫 put it ahead of both frequent words: 我 and 猫 are masked, giving
		// "#喜欢#。", and 喜欢 is left.
		for (int i = 0; i < 4; i++) {
			stats.bottomDictionaryWordPressed(mao);
		}
		generation.addGenerateExercies(sentences, lesson);

		Sentence exercise = sentences.get(5);
		Assert.assertEquals("#喜欢#。", exercise.chineseExercise);
	}

	@Test
	public void noExerciseWithoutPlayerWordsInTheGroup() {
		// With 我喜欢猫。 removed, none of the five remaining sentences holds a dictionary word, so
		// nothing is inserted.
		sentences.remove(0);
		generation.addGenerateExercies(sentences, lesson);

		Assert.assertEquals(5, sentences.size());
		for (Sentence s : sentences) {
			Assert.assertFalse(s.generated);
		}
	}

	@Test
	public void randomSentenceExercisesGetNoEmptyEntryForAGroupWithoutPlayerWords() {
		WordsDatabaseApi.getInstance().DictionaryRes.sentenceBegginer1.setContent(sentences.toArray(new Sentence[0]));
		// Ten exercises are asked for, but only the first group yields one, so a single exercise
		// comes back, built from 我喜欢猫。.
		ArrayList<Sentence> exercises = generation.generateExerciesesSenteces(ExercisesModeApi.ExercisesDifficuly.begginer, 10);

		// the second group, 他走了。, holds none of the player's words
		Assert.assertEquals(1, exercises.size());
		Assert.assertEquals("我喜欢猫。", exercises.get(0).chinese);
	}
}
