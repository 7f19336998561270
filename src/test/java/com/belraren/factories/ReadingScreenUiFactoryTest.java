/*
 * Checks ReadingScreenUiFactory, which maps a Sentence to the frame class that a list builds for
 * it, chosen by the sentence's SentenceQuestType. Three paths are covered: sentences of each type
 * built directly, the final mock sentence that LectionsSentencesMenuDataApi makes for each lection
 * mode, and a ModelItemList built headlessly from a layout entry whose uiClass names the factory.
 */
package com.belraren.factories;

import static common.gdx.creation.HeadlessUi.actor;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.PlayerApi.LectionMode;
import com.belraren.gen.classes.ExercisesCompletedFrame;
import com.belraren.gen.classes.LectionCompletedFrame;
import com.belraren.gen.classes.ReadSentenceExercisesCompletedFrame;
import com.belraren.gen.classes.ReadingScreenFrame;
import com.belraren.gen.classes.combine.CombineSentenceFromWordsFrame;
import com.belraren.gen.classes.keyboard.TypePinyinMakeSentenceFrame;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.gdx.creation.HeadlessUi;

import org.junit.Assert;
import org.junit.Test;

/** The lesson and exercise lists get the frame class of each sentence from this factory. */
public class ReadingScreenUiFactoryTest {

	/**
	 * Only type is set on the sentence, so in these cases the factory's choice rests on that field
	 * alone.
	 */
	private static Object frameFor(SentenceQuestType type) {
		Sentence sentence = new Sentence();
		sentence.type = type;
		return ReadingScreenUiFactory.instance.call(sentence);
	}

	@Test
	public void eachSentenceTypeGetsTheFrameMadeForIt() {
		Assert.assertEquals(CombineSentenceFromWordsFrame.class, frameFor(SentenceQuestType.chooseSymbols));
		Assert.assertEquals(TypePinyinMakeSentenceFrame.class, frameFor(SentenceQuestType.typePinyin));
		Assert.assertEquals(LectionCompletedFrame.class, frameFor(SentenceQuestType.readingFinalStatisticFrame));
		Assert.assertEquals(ExercisesCompletedFrame.class, frameFor(SentenceQuestType.exercisesFinalStatisticFrame));
		Assert.assertEquals(ReadSentenceExercisesCompletedFrame.class, frameFor(SentenceQuestType.hskReadingFinalStatisticFrame));
		// Every type without a frame of its own, and a null type as well, gets ReadingScreenFrame.
		// The type's string value is the failure message, so a failing case names itself.
		for (SentenceQuestType plain : new SentenceQuestType[] {SentenceQuestType.reading, SentenceQuestType.hskReading,
				SentenceQuestType.none, SentenceQuestType.generated, SentenceQuestType.transformedFromDictionaryWord, null})
			Assert.assertEquals(String.valueOf(plain), ReadingScreenFrame.class, frameFor(plain));
	}

	@Test
	public void finalSentenceOfEachLectionModeGetsItsCompletedFrame() {
		// Each mode's final sentence must carry the statistic type that leads to that mode's
		// completed frame. For example, ExercisesReadSentence ends in
		// ReadSentenceExercisesCompletedFrame.
		LectionsSentencesMenuDataApi menu = new LectionsSentencesMenuDataApi();
		LectionSettings lection = new LectionSettings();
		Assert.assertEquals(LectionCompletedFrame.class,
				ReadingScreenUiFactory.instance.call(menu.getFinalMockSentence(LectionMode.ReadingAndExercises, lection)));
		Assert.assertEquals(ExercisesCompletedFrame.class,
				ReadingScreenUiFactory.instance.call(menu.getFinalMockSentence(LectionMode.ExercisesGeneratedRandomSentence, lection)));
		Assert.assertEquals(ReadSentenceExercisesCompletedFrame.class,
				ReadingScreenUiFactory.instance.call(menu.getFinalMockSentence(LectionMode.ExercisesReadSentence, lection)));
	}

	@Test
	public void listWhoseLayoutNamesTheFactoryAsksItForEachFrame() {
		ModelItemList<?> list = HeadlessUi.build(
				actor(0, -1, "scroll", "ModelItemList", "uiClass=com.belraren.factories.ReadingScreenUiFactory")).find("scroll");
		Sentence sentence = new Sentence();
		sentence.type = SentenceQuestType.typePinyin;
		// When a layout's uiClass names a factory, the list's modelToActorCall becomes that
		// factory and linkToUiClass stays null. Each item's class then comes from the factory
		// rather than from one fixed class.
		Assert.assertTrue(list.modelToActorCall instanceof ReadingScreenUiFactory);
		Assert.assertEquals(TypePinyinMakeSentenceFrame.class, list.modelToActorCall.call(sentence));
		Assert.assertNull(list.linkToUiClass);
	}
}
