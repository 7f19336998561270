/*
 * Reads the shipped asset packs the way the app does, through a FilesWraper rooted at
 * src/main/assets/ with a MockApplication. It checks that each reading-difficulty pack holds its
 * declared count of HSK reading sentences. It also checks that the dictionary and the radical
 * table agree in both directions. The real Gdx.app and Gdx.files are kept in fields and restored
 * after each test.
 */
package com.belraren.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.belraren.api.ExercisesModeApi.ReadSentenceExercisesDifficuly;
import com.belraren.api.WordsDatabaseApi.DictionaryResConfig;
import com.belraren.api.support.LauncherTools;
import com.belraren.model.DictionaryWord;
import com.belraren.model.RadicalData;
import com.belraren.model.Sentence;
import com.belraren.utils.FilesWraper;
import com.common.debug.ToolsAndSettings;

import common.util.array.ArrayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;

/**
 * The shipped packs (src/main/assets/sb) that the sentence reading and the radical lookups rest on,
 * read as the starts read them.
 */
public class ShippedSentencesAndRadicalsDataTest {

	/**
	 * Taken when the test object is built, before the setup replaces them.
	 */
	final Application app = Gdx.app;
	final Files files = Gdx.files;

	@Before
	public void readShippedPacks() {
		// the packs' row serializers, as every start registers them
		LauncherTools.initializeTools();
		Gdx.app = new MockApplication();
		Gdx.files = new FilesWraper(new JavaFiles(), "src/main/assets/");
	}

	@After
	public void restore() {
		Gdx.app = app;
		Gdx.files = files;
	}

	@Test
	public void eachReadingDifficultyPackHoldsItsDeclaredHskReadingCount() {
		// Indexed by the difficulty's ordinal, so the packs must stay in the enum's order and
		// match its count.
		DictionaryResConfig[] packs = { DictionaryResConfig.sentenceBegginer1, DictionaryResConfig.sentenceIntermediate2,
				DictionaryResConfig.sentenceAdvanced3 };
		for (ReadSentenceExercisesDifficuly diff : ReadSentenceExercisesDifficuly.values()) {
			Sentence[] sentences = packs[diff.ordinal()].readData();
			assertEquals(diff.name(), diff.sentencesCount, ArrayUtils.countMatchesInArray(sentences, ExercisesModeApi.sentenceIsHskReading));
		}
	}

	@Test
	public void everyCharacterRadicalHasItsRowAndEveryRowIsACharacter() {
		DictionaryWord[] words = ToolsAndSettings.loadDataArray("66026267#8", "Dict1#8", DictionaryWord.class);
		RadicalData[] radicals = DictionaryResConfig.RadicalData.readData();
		HashSet<String> keys = new HashSet<>();
		for (DictionaryWord word : words) {
			keys.add(word.Key);
		}
		for (DictionaryWord word : words) {
			// Words with a null or empty radical are skipped.
			if (word.radical != null && !word.radical.isEmpty()) {
				assertNotNull(word.Key + " " + word.radical, RadicalData.findBySymbol(word.radical, radicals));
			}
		}
		// In the other direction, each radical row must itself be a dictionary key.
		for (RadicalData radical : radicals) {
			assertTrue(radical.radical, keys.contains(radical.radical));
		}
	}
}
