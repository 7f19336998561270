/*
 * Writes typed values through preferences obtained from an App, then reads them back through a
 * second PersistancePreferences built directly on a StringKeyArrayMapStorable over the same file,
 * as a restart would. The field keeps App.instance from before the test and the After method puts
 * it back, so whatever the test leaves in that global is undone.
 */
package common.gdx.api.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;

import common.gdx.app.App;
import common.serialize.StringKeyArrayMapStorable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PersistancePreferencesTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	final App instance = App.instance;

	@After
	public void restoreApp() {
		App.instance = instance;
	}

	@Test
	public void preferencesWrittenByTheAppReadBackAfterARestart() throws Exception {
		App app = new App(null);
		PersistenceApi persistence = new PersistenceApi();
		app.put(PersistenceApi.class, persistence);
		// The persistence API is registered on the app and created before any preferences are
		// requested from it.
		persistence.create();
		FileHandle file = new FileHandle(temp.getRoot()).child("user@key.prefs");

		PersistancePreferences prefs = app.getPersistancePreferences(file);
		prefs.setup();
		// 1L << 40 lies outside int range, so the long must survive whole; the Chinese name checks
		// non-ASCII text.
		prefs.putInteger("lessons", 12).putBoolean("sound", true).putLong("time", 1L << 40).putFloat("speed", 0.75f)
				.putString("name", "小明");
		prefs.flush();

		PersistancePreferences again = new PersistancePreferences(app, new StringKeyArrayMapStorable(file, "key"));
		again.setup();
		assertTrue(again.isLoaded);
		assertEquals(12, again.getInteger("lessons"));
		assertTrue(again.getBoolean("sound"));
		assertEquals(1L << 40, again.getLong("time"));
		assertEquals(0.75f, again.getFloat("speed"), 0);
		assertEquals("小明", again.getString("name"));
		// A key never written gives back the supplied default, 7.
		assertEquals(7, again.getInteger("missing", 7));
	}
}
