package com.api;

import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;

/** The base platform has no cache directory, so its fallback has no file to give. */
public class PlatformApiTest {

	@Test
	public void fallbackWithoutCacheDirectoryGivesNull() {
		Files files = Gdx.files;
		Gdx.files = new JavaFiles();
		try {
			// external storage that cannot be read or written
			PlatformApi api = new PlatformApi() {
				@Override
				public File getExternalStorageDirectory() {
					return new File("no-such-external-storage");
				}
			};
			assertNull(api.getExternalOrCachedFile("save.dat"));
		} finally {
			Gdx.files = files;
		}
	}
}
