/*
 * Converts numbered pinyin into tone-marked pinyin using the rows in the static allTones array.
 * Each row holds the marked forms of one syllable for tones 1 to 4 plus the neutral tone. setup
 * derives that row's numbered keys from name and neutralTone plus a digit. The converters then
 * replace each key with the matching marked form. allTones must be filled and every row set up
 * first; only convertToneNumbersToMarks checks allTones for null.
 */
package com.belraren.model;

import common.gdx.app.SetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.Arrays;

@EmptyArrayCreate
@InstanceCreate
@Keep
@NameToClass
@SerializableArray
public class PinyinTones implements SetupListener {

	public String name;

	public String tone1;
	public String tone2;
	public String tone3;
	public String tone4;
	public String neutralTone;
	public String abrv;
	public static transient PinyinTones[] allTones;
	/**
	 * Slot i holds the key for tone i + 1, with slot 4 for the neutral tone; technical_tone2 holds
	 * keys built from neutralTone instead of name.
	 */
	public transient String[] technical_tone = new String[5];
	public transient String[] technical_tone2 = new String[5];

	public static String convertToneNumbersToMarks(String chinese) {
		if (allTones == null) {
			return chinese;
		}
		if (StringHelper.isEmpty(chinese)) {
			return chinese;
		}
		int length = chinese.length();
		boolean hasNumber = false;
		for (int i = 0; i < length; i++) {
			char char1 = chinese.charAt(i);
			if (Character.isDigit(char1)) {
				hasNumber = true;
				break;
			}
		}
		// Text with no digit and no "u:" spelling comes back unchanged without using a builder.
		if (!hasNumber) {
			if (!chinese.contains("u:")) {
				return chinese;
			}
		}

		StringBuildHelper sb = StringBuildHelper.acquire();
		// The pooled builder is emptied first so only this input is edited.
		sb.builder.setLength(0);
		sb.builder.append((CharSequence) chinese);
		sb.normalize();

		// Char replacements run before the tone keys, so the keys are matched against the already
		// adjusted text.
		sb.replaceChars(StringHelper.charReplacements);

		addToneReplacements(sb);
		// Turns double spaces into single ones after all replacements.
		sb.replaceAll("  ", " ");
		return sb.toString();
	}

	public static String replaceTechnicalTones(String chinese) {
		if (StringHelper.isEmpty(chinese)) {
			return chinese;
		}
		// Uses only the name-based keys and does no "u:" handling. Rows apply in array order, so
		// where keys overlap the earlier row replaces first.
		for (PinyinTones tone : allTones) {
			String[] technical_tone = tone.technical_tone;
			int lengthTechnicalTone = technical_tone.length;
			for (int i = 0; i < lengthTechnicalTone; i++) {
				String tone0 = technical_tone[i];
				if (StringHelper.isEmpty(tone0)) {
					continue;
				}
				String actualTone = tone.getTone(i + 1);
				if (StringHelper.isEmpty(actualTone)) {
					continue;
				}
				chinese = StringHelper.replace(chinese, tone0, actualTone);
			}
		}

		return chinese;
	}

	public static void addToneReplacements(StringBuildHelper sb) {
		// Runs before the tone keys so that they see ü rather than u:.
		sb.replaceAll("u:", "ü");
		for (PinyinTones tone : allTones) {
			// A row whose keys are all null has not been set up, or has no tones, and fails
			// validation here.
			LangHelper.validateWithMessage(!ArrayUtils.allNull(tone.technical_tone), "Tone is null " + tone);
			int len = tone.technical_tone.length;
			for (int i = 0; i < len; i++) {
				String t1 = tone.technical_tone[i];
				if (!StringHelper.isEmpty(t1)) {
					String result = tone.getTone(i + 1);
					if (!StringHelper.isEmpty(result)) {
						sb.replaceAll(t1, result);
					}
				}
				String t2 = tone.technical_tone2[i];
				// A second key equal to the first is skipped, since it was already replaced.
				if (StringHelper.isEmpty(t2) || StringHelper.isEqual(t1, t2)) {
					continue;
				}
				String result2 = tone.getTone(i + 1);
				if (StringHelper.isEmpty(result2)) {
					continue;
				}
				sb.replaceAll(t2, result2);
			}
		}
	}

	/**
	 * 1 to 4 are the marked tones and 5 is the neutral tone; any other number gives null.
	 */
	public String getTone(int tone) {
		switch (tone) {
			case 1:
				return tone1;
			case 2:
				return tone2;
			case 3:
				return tone3;
			case 4:
				return tone4;
			case 5:
				return neutralTone;
			default:
				break;
		}
		return null;
	}

	/**
	 * Tone 1- 5, or -1 if none matches.
	 */
	public int findToneIndex(String tone0) {
		// Returns the first match, so a marked form repeated across tones yields the lowest index.
		for (int i = 1; i <= 5; i++) {
			String tone = getTone(i);
			if (StringHelper.isEqual(tone, tone0)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void setup() {
		int length = ArrayUtils.lengthOfArray(technical_tone);
		for (int i = 0; i < length; i++) {
			String tone = getTone(i + 1);
			// Tones with no marked form leave their key slots null, and the converters skip those
			// slots.
			if (StringHelper.isEmpty(tone)) {
				continue;
			}
			if (!StringHelper.isEmpty(name)) {
				// For example, name "ma" gives the normalized key for "ma1" in slot 0 and "ma5" in
				// slot 4.
				technical_tone[i] = StringHelper.normalize(name + (i + 1));
			}
			// When name equals neutralTone, the second key would repeat the first, so it is not
			// built.
			if (!StringHelper.isEqual(name, neutralTone)) {
				if (!StringHelper.isEmpty(neutralTone)) {
					technical_tone2[i] = StringHelper.normalize(neutralTone + (i + 1));
				}
			}
			if (technical_tone[i] != null) {
				// A key that exists but is blank would match any whitespace, so validation rejects
				// it.
				LangHelper.validateWithMessage(!StringHelper.isBlank(technical_tone[i]), "Tone data failure: " + this);
			}
			if (technical_tone2[i] != null) {
				LangHelper.validateWithMessage(!StringHelper.isBlank(technical_tone2[i]), "Tone data failure: " + this);
			}
		}

	}

	@Override
	public String toString() {
		return "PinyinTones [name=" + name + ", tone1=" + tone1 + ", tone2=" + tone2 + ", tone3=" + tone3 + ", tone4=" + tone4 + ", neutralTone=" + neutralTone + ", abrv=" + abrv + ", technical_tone=" + Arrays.toString(technical_tone) + ", technical_tone2=" + Arrays.toString(technical_tone2) + "]";
	}

}
