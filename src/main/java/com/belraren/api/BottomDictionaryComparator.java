/*
 * Sorts dictionary words for one sentence by a score from their key's position, length and known
 * state; setSentence must run first to set the text and database.
 */
package com.belraren.api;

import com.belraren.model.DictionaryWord;

import common.util.CalcUtils;

import java.util.Comparator;

public class BottomDictionaryComparator implements Comparator<DictionaryWord> {

	public WordsDatabaseApi wordsDatabaseApi;
	public String chinese;
	
	public BottomDictionaryComparator() {
		
	}
	
	public void setSentence(String s) {
		chinese = s;
		wordsDatabaseApi = WordsDatabaseApi.getInstance();
	}
	
	private int getId(DictionaryWord word) {
		// Each key character subtracts 1000 so longer keys sort first, and known words add 10000
		// so they sort last; e.g. an unknown two-character key at index 3 scores 3-2000=-1997.
		return chinese.indexOf(word.Key)-word.Key.length()*1000+(wordsDatabaseApi.isKnown(word)?10000:0);
	}
	
	@Override
	public int compare(DictionaryWord word, DictionaryWord otherWord) {
		return CalcUtils.compareInts(getId(word), getId(otherWord));
	}

}
