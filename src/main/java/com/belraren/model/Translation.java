/*
 * Pairs a word with its array of translations; toString prints both and expands the array through
 * Arrays.toString.
 */
package com.belraren.model;

import java.util.Arrays;

public class Translation {

	public String word;
	public String[] translations;

	public Translation() {
	}

	@Override
	public String toString() {
		return "Translation [word=" + this.word + ", translations=" + Arrays.toString(this.translations) + "]";
	}


	public Translation(String word, String[] translations) {
		this.word = word;
		this.translations = translations;
	}


}
