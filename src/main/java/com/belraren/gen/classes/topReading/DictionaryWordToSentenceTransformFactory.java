/*
 * Wraps a dictionary word as a new Sentence: its Key becomes the chinese text and its pinyin is
 * copied over.
 */
package com.belraren.gen.classes.topReading;

import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;
import common.util.interfaces.SingleTone;

@NameToClass
@InstanceCreate
public class DictionaryWordToSentenceTransformFactory implements Callable.CRP, SingleTone {
	public static DictionaryWordToSentenceTransformFactory instance = 
		new DictionaryWordToSentenceTransformFactory();
	
	@Override
	public Object call(Object val) {
		DictionaryWord d = (DictionaryWord) val;
		Sentence ret = new Sentence();
		ret.chinese = d.Key;
		ret.pinyin = d.getPinyin();
		// The type marks the sentence as built from a dictionary word.
		ret.type = SentenceQuestType.transformedFromDictionaryWord;
		return ret;
	}

	
}
