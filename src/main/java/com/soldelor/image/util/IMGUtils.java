package com.soldelor.image.util;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Image helpers.
 */
public class IMGUtils {

	/**
	 * The pixels of the pixmap as RGBA8888 values, row after row from the top.
	 */
	public static int[] toPixelArray(Pixmap pixmap) {
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		int[] pixels = new int[width * height];
		int index = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[index++] = pixmap.getPixel(x, y);
			}
		}
		return pixels;
	}

}
