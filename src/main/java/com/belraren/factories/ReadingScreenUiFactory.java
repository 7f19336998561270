/*
 * Picks the frame class that shows a given Sentence, based on its quest type. The three
 * final-statistic types map to their completion frames, and chooseSymbols and typePinyin map to
 * their exercise frames. Every other type maps to ReadingScreenFrame. The result is a Class, not a
 * frame instance.
 */
package com.belraren.factories;

import com.belraren.gen.classes.ExercisesCompletedFrame;
import com.belraren.gen.classes.LectionCompletedFrame;
import com.belraren.gen.classes.ReadSentenceExercisesCompletedFrame;
import com.belraren.gen.classes.ReadingScreenFrame;
import com.belraren.gen.classes.combine.CombineSentenceFromWordsFrame;
import com.belraren.gen.classes.keyboard.TypePinyinMakeSentenceFrame;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;
import common.util.interfaces.SingleTone;
import common.util.lang.LangHelper;

@InstanceCreate
@NameToClass
public class ReadingScreenUiFactory implements Callable.CRP, SingleTone
{
	public static ReadingScreenUiFactory instance = new ReadingScreenUiFactory();

	@Override
	public Object call(Object value)
	{
		// Any non-Sentence argument throws ClassCastException here; a null argument passes the
		// cast but fails on getType().
		Sentence sentence = (Sentence) value;
		// A sentence without a type counts as reading, which goes to the default branch; this also
		// keeps the switch from throwing NullPointerException on a null enum.
		SentenceQuestType sentenceQuest = LangHelper.firstNonNull(
			sentence.getType(), SentenceQuestType.reading);

		switch(sentenceQuest)
		{
			case exercisesFinalStatisticFrame:
				return ExercisesCompletedFrame.class;
			case readingFinalStatisticFrame:
				return LectionCompletedFrame.class;
			case hskReadingFinalStatisticFrame:
				return ReadSentenceExercisesCompletedFrame.class;
			case chooseSymbols:
				return CombineSentenceFromWordsFrame.class;
			case typePinyin:
				return TypePinyinMakeSentenceFrame.class;
			// Covers reading and any other types not listed above, including types added to
			// SentenceQuestType later.
			default:
				return ReadingScreenFrame.class;
		}
	}
}
