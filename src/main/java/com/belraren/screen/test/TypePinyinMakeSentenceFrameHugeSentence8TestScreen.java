/*
 * A test screen that builds a long typePinyin Sentence by hand and links it to the
 * TypePinyinMakeSentenceFrame component. The sentence holds the Chinese text, an exercise version,
 * the comma-separated hidden pieces and an English translation.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TypePinyinMakeSentenceFrameHugeSentence8TestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameHugeSentence8TestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		Sentence sentence = new Sentence();
		sentence.chinese = "与中越边界的德天瀑布，贵州省黄果树瀑布同都是为中国三大瀑布。";
		sentence.type = SentenceQuestType.typePinyin;
		// Each # replaces one character at the same position in chinese: 边界 becomes #界, and the
		// eight # stand for 贵州省黄果树瀑布.
		sentence.chineseExercise = "与中越#界的德天瀑#，########同都是为中国三大瀑#。";
		sentence.chineseAdditional = "边,贵州省,黄果树瀑布,布";
		sentence.english = "With the Detian Waterfall on the border between China and Vietnam and Huangguoshu Waterfall in Guizhou Province are the three major waterfalls in China.";
		link("TypePinyinMakeSentenceFrame", sentence);
		// The super call comes last here, after the sentence is already linked to the frame.
		super.linkUIComponents();
	}
}
