/*
 * Saves a pixmap to a file as PNG by wrapping the java.io.File in a libGDX FileHandle for
 * PixmapIO.
 */
package com.badlogic.gdx.utils.images;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.io.File;

/**
 * Writes pixmaps as PNG files.
 */
public final class PngUtils {

	private PngUtils() {
	}

	public static void write(Pixmap pixmap, File out) {
		PixmapIO.writePNG(new FileHandle(out), pixmap);
	}
}
