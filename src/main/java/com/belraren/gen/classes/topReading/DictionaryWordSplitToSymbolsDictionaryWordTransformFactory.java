/*
 * Turns a dictionary word into a list of single-symbol dictionary words, one for each symbol of
 * its Key, using WordsDatabaseApi. A shared static instance is kept for callers.
 */
package com.belraren.gen.classes.topReading;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;
import common.util.interfaces.SingleTone;
import common.util.lang.LangHelper;

import java.util.ArrayList;

/** Splits a word's key into single-symbol dictionary words*/
@NameToClass
@InstanceCreate
public class DictionaryWordSplitToSymbolsDictionaryWordTransformFactory implements Callable.CRP, SingleTone {
	public static DictionaryWordSplitToSymbolsDictionaryWordTransformFactory instance = 
		new DictionaryWordSplitToSymbolsDictionaryWordTransformFactory();
	
	@Override
	public Object call(Object val) {
		// Any value that is not a DictionaryWord makes the cast throw ClassCastException.
		DictionaryWord d = (DictionaryWord) val;
		// Each call fills a new list, so results from earlier calls stay apart.
		ArrayList<DictionaryWord> ret = LangHelper.newEmptyArrayList();
		WordsDatabaseApi.getInstance().splitToSingleSymbols
		(d.Key, ret);
		return ret;
	}

	
}
