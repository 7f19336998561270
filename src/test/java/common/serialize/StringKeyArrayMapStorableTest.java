/*
 * Checks a string-keyed map that is flushed to a file under a XOR key and loaded back, and the XOR
 * stream pair beneath it. Every test builds its store over a fresh file in a temporary folder. A
 * second store over the same file reads back what the first one wrote, so the flush and load paths
 * meet on real disk bytes.
 */
package common.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.files.FileHandle;

import common.util.io.xorcrypt.XorCryptInputStream;
import common.util.io.xorcrypt.XorCryptOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class StringKeyArrayMapStorableTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void flushedMapLoadsBackOnlyWithTheSameXorKey() throws Exception {
		// Keeps each key's raw file bytes so the two can be compared after the loop.
		byte[][] files = new byte[2][];
		String[] keys = { "", "s3cr3t" };
		for (int k = 0; k < keys.length; k++) {
			FileHandle file = new FileHandle(temp.newFile("prefs" + k));
			StringKeyArrayMapStorable store = new StringKeyArrayMapStorable(file, keys[k]);
			store.put("name", "小明");
			store.put("level", 3);
			store.put("sound", false);
			assertTrue(store.flush());

			StringKeyArrayMapStorable loaded = new StringKeyArrayMapStorable(file, keys[k]);
			assertTrue(loaded.load());
			// The loaded map must equal the flushed one entry by entry, across a string, an int
			// and a boolean value.
			assertEquals(store.map, loaded.map);
			files[k] = file.readBytes();
		}
		// The two keys must produce different bytes for the same three entries.
		assertFalse(Arrays.equals(files[0], files[1]));
		FileHandle encrypted = new FileHandle(temp.getRoot()).child("prefs1");
		// The file written under the second key fails to load with another key of the same length
		// and with the first key; load reports this by returning false, not by throwing.
		assertFalse(new StringKeyArrayMapStorable(encrypted, "other!").load());
		assertFalse(new StringKeyArrayMapStorable(encrypted, "").load());
	}

	@Test
	public void onlyARealChangeMarksTheStoreForSaving() throws Exception {
		StringKeyArrayMapStorable store = new StringKeyArrayMapStorable(new FileHandle(temp.newFile("p")), "");
		store.put("a", 1);
		assertTrue(store.flush());
		// Putting an equal value after a flush leaves the store clean, while replacing it with
		// null counts as a change.
		store.put("a", 1);
		assertFalse(store.needsSave());
		store.put("a", null);
		assertTrue(store.needsSave());
	}

	@Test
	public void readingWithAWrongKeyFailsWithAnIOException() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XorCryptOutputStream out = new XorCryptOutputStream(bytes, "s3cr3t");
		out.write("你好, 小明! 你好, 小明! 你好, 小明!".getBytes("UTF-8"));
		out.close();
		// Neither a wrong key of the same length nor a shorter one may decode quietly: the first
		// read must throw an IOException.
		for (String wrongKey : new String[] { "other!", "ab" }) {
			try {
				new XorCryptInputStream(new ByteArrayInputStream(bytes.toByteArray()), wrongKey).read();
				fail(wrongKey);
			} catch (IOException expected) {
			}
		}
	}
}
