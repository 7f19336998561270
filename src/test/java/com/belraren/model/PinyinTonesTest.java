/*
 * Checks the PinyinTones conversion against a three-row table put in place of the static allTones.
 * The setup saves the real table and the teardown puts it back. Each test then calls the static
 * converters or findToneIndex on that table.
 */
package com.belraren.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Tone numbers typed after a syllable ("ni3") become its tone-marked form ("nǐ"). */
public class PinyinTonesTest {

	/**
	 * allTones is static and so is seen by other tests: the table is kept here so restore() can
	 * put it back.
	 */
	private PinyinTones[] saved;

	/**
	 * Fills one row's plain form and its four marked forms, then calls setup() so the row can be
	 * used in lookups.
	 */
	private static PinyinTones row(String name, String neutral, String t1, String t2, String t3, String t4) {
		PinyinTones p = new PinyinTones();
		p.name = name;
		p.neutralTone = neutral;
		p.tone1 = t1;
		p.tone2 = t2;
		p.tone3 = t3;
		p.tone4 = t4;
		p.setup();
		return p;
	}

	@Before
	public void loadTones() {
		saved = PinyinTones.allTones;
		PinyinTones.allTones = new PinyinTones[] {
				row("ni", "ni", "nī", "ní", "nǐ", "nì"),
				row("hao", "hao", "hāo", "háo", "hǎo", "hào"),
				// a row whose plain form differs from its name: "lü4" is matched by the second token
				row("lv", "lü", "lǖ", "lǘ", "lǚ", "lǜ") };
	}

	@After
	public void restore() {
		PinyinTones.allTones = saved;
	}

	@Test
	public void toneNumbersBecomeToneMarks() {
		// Two spaces between the syllables come out as one: "ni3  hao3" gives "nǐ hǎo".
		assertEquals("nǐ hǎo", PinyinTones.convertToneNumbersToMarks("ni3  hao3"));
		// Tone 5 gives the plain, unmarked form: "hao5" gives "hao".
		assertEquals("hao", PinyinTones.convertToneNumbersToMarks("hao5"));
		assertEquals("lǜ", PinyinTones.convertToneNumbersToMarks("lu:4"));
		assertEquals("nǐ", PinyinTones.replaceTechnicalTones("ni3"));
	}

	@Test
	public void textWithoutToneNumbersIsLeftAlone() {
		String plain = "ni hao";
		// assertSame shows that text with no tone digits comes back as the same String instance,
		// not a copy.
		assertSame(plain, PinyinTones.convertToneNumbersToMarks(plain));
	}

	@Test
	public void toneIndexIsFoundFromTheMarkedSyllable() {
		PinyinTones hao = PinyinTones.allTones[1];
		// findToneIndex gives 1 to 4 for a marked form, 5 for the plain form and -1 for a syllable
		// that is not in the row.
		assertEquals(3, hao.findToneIndex("hǎo"));
		assertEquals(5, hao.findToneIndex("hao"));
		assertEquals(-1, hao.findToneIndex("nǐ"));
	}
}
