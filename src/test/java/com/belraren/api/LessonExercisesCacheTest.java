package com.belraren.api;

import com.belraren.model.Sentence;

import common.serialize.ArrayedDataSerializer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.junit.Assert;
import org.junit.Test;

/**
 * A lesson's sentences with their generated exercises are cached in a file; a cache that cannot be
 * read whole is deleted, so the lesson is made again from its source.
 */
public class LessonExercisesCacheTest {

	@Test
	public void aCacheCutShortIsDeletedNotReadInPart() {
		HeadlessAppLogic.startPlayer();
		// a long lesson: its cache spans more than one compressed block, so the cut falls among
		// the sentences
		Random random = new Random(26);
		ArrayList<Sentence> sentences = new ArrayList<>();
		for (int i = 0; i < 300; i++) {
			StringBuilder chinese = new StringBuilder();
			for (int c = 0; c < 200; c++) {
				chinese.append((char) (0x4E00 + random.nextInt(3000)));
			}
			Sentence s = new Sentence();
			s.id = i + 1;
			s.chinese = chinese.toString();
			sentences.add(s);
		}
		FileHandle cache = Gdx.files.local("lesson01");
		ArrayedDataSerializer.writeCached(cache.write(false), "write_lesson01", sentences, true);
		byte[] bytes = cache.readBytes();
		cache.writeBytes(Arrays.copyOf(bytes, bytes.length * 3 / 4), false);

		Assert.assertNull(LectionsSentencesMenuDataApi.getInstance().readExercisesFromCache(cache, null));
		Assert.assertFalse(cache.exists());
	}
}
