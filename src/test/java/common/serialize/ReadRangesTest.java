/*
 * Writes six dictionary words split across range files, then reads them back on the heavy-load
 * executor. It checks that the done flag turns true only after all six words are in the list.
 * Opening any range after the first is delayed by 300 ms, so a done signal raised after the first
 * range alone would record a count below six.
 */
package common.serialize;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.belraren.Hboolean;
import com.belraren.OnTrueValueRun;
import com.belraren.api.HeadlessAppLogic;
import com.belraren.api.serialization.RangeFilesStreamProvider;
import com.belraren.model.DictionaryWord;

import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import org.junit.Test;

import java.io.InputStream;
import java.util.ArrayList;

public class ReadRangesTest {

	@Test
	public void rangesReadOnAnExecutorAreReportedDoneOnlyWhenEveryRangeIsIn() throws Exception {
		HeadlessAppLogic.start();
		ArrayList<DictionaryWord> words = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			DictionaryWord word = HeadlessAppLogic.word("字" + i, "zi", "4", 1);
			word.id = i;
			words.add(word);
		}
		RangeFilesStreamProvider provider = new RangeFilesStreamProvider(DictionaryWord.class, "ranges", 2, 6) {
			@Override
			public FileHandle getSaveFile(int id, boolean create) {
				return Gdx.files.local("ranges" + id);
			}
		};
		SerializeHelper.writeRanges(provider, words, words);
		// the later ranges are slow to open: the first one is read before they are queued
		Callable.CRPInt<InputStream> open = provider.readIdToStreamCall;
		// Wraps the provider's opener and keeps the original to do the actual open.
		provider.readIdToStreamCall = id -> {
			if (id > 0) LangHelper.sleepQuietly(300);
			return open.call(id);
		};
		ArrayList<DictionaryWord> read = new ArrayList<>();
		Hboolean done = new Hboolean(false);
		int[] readWhenDone = { -1 };
		done.addListener(new OnTrueValueRun() {
			@Override
			public void run() {
				// Locks on read while counting, since the listener may fire on an executor thread.
				synchronized (read) {
					readWhenDone[0] = read.size();
				}
			}
		});

		SerializeHelper.readRanges(provider, LangHelper.heavyLoadExecutor, read, null, done);
		// Polls up to 100 times at 100 ms, about 10 seconds, until the listener has stored a
		// count.
		for (int wait = 0; wait < 100 && readWhenDone[0] < 0; wait++) LangHelper.sleepQuietly(100);

		assertEquals(6, readWhenDone[0]);
	}
}
