/*
 * Checks that patchDefinition cuts a "traditional|simplified" pair in a definition down to the
 * simplified form. The tone table is emptied for the test and put back afterwards.
 */
package com.belraren.api.debug;

import static org.junit.Assert.assertEquals;

import com.belraren.model.DictionaryWord;
import com.belraren.model.PinyinTones;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;

public class OldStuffTest {

	/**
	 * The table is captured when the instance is built, so restore can put back what later tests
	 * read.
	 */
	private final PinyinTones[] tones = PinyinTones.allTones;

	@After
	public void restore() {
		PinyinTones.allTones = tones;
	}

	@Test
	public void definitionKeepsTheSimplifiedFormOfATraditionalAndSimplifiedPair() {
		// no tone table: the tone numbers stay as written
		PinyinTones.allTones = new PinyinTones[0];
		DictionaryWord word = new DictionaryWord();
		word.Key = "箇";
		word.Definition = "also written 個|个[ge4]";

		OldStuff.patchDefinition(word, new ArrayList<String>());

		assertEquals("also written 个[ge4]", word.Definition);
	}
}
