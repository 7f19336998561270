/*
 * Starts the headless UI and asks both screenshot writers to write into a fresh temporary
 * directory, then checks that neither a PNG nor a JPG file appears.
 */
package com.badlogic.gdx.utils.images;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;

import common.gdx.creation.HeadlessUi;

/** Off Desktop there are no screenshot bytes, and the writers then write nothing. */
public class ScreenshotUtilsTest {

	@Test
	public void writersOffDesktopWriteNothing() throws Exception {
		HeadlessUi.start();
		// The directory is new, so any file found afterwards can only come from the writers.
		File dir = java.nio.file.Files.createTempDirectory("shots").toFile();
		FileHandle png = new FileHandle(new File(dir, "shot.png"));
		File jpg = new File(dir, "shot.jpg");
		ScreenshotUtils.writePNGScreenShot(png);
		ScreenshotUtils.writeJPGScreenShot(jpg);
		assertFalse(png.exists());
		assertFalse(jpg.exists());
	}
}
