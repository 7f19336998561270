/*
 * Reads the current framebuffer into an RGBA Pixmap and, on Desktop, encodes it to JPG or PNG
 * bytes through AWT's ImageIO. The screenshot getters call getScreenshot with origin 0,0 and yDown
 * true, encode the result, then dispose the Pixmap. The writers take those bytes and save them to
 * a File or a FileHandle. The no-argument variants take the size from ScreenHelper.
 */
package com.badlogic.gdx.utils.images;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

import common.gdx.api.screen.ScreenHelper;
import common.util.lang.FileUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

public class ScreenshotUtils {
	public static byte[] encodeImage(Pixmap pix, String imgFmt) throws IOException {
		int height = pix.getHeight();
		int width = pix.getWidth();
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		ByteBuffer bytebuffer = pix.getPixels();
		((Buffer) bytebuffer).clear();

		// RGBA pixels become RGB by dropping the alpha byte
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// When the four bytes are read as R, G, B, A from high to low, shifting right by 8
				// drops A, so 0x11223344 becomes 0x112233.
				int color = bytebuffer.getInt() >> 8;
				img.setRGB(x, y, color);
			}
		}
		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		ImageIO.write(img, imgFmt, ba);

		return ba.toByteArray();
	}

	public static byte[] getJPGScreenShot() {
		return getJPGScreenShot(ScreenHelper.getWidth(), ScreenHelper.getHeight());
	}

	public static byte[] getPNGScreenShot() {
		return getPNGScreenShot(ScreenHelper.getWidth(), ScreenHelper.getHeight());
	}

	public static Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {

		// 3333 = GL_PACK_ALIGNMENT
		Gdx.gl.glPixelStorei(3333, 1);

		final Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		final ByteBuffer pixels = pixmap.getPixels();
		// 6408 = GL_RGBA, 5121 = GL_UNSIGNED_BYTE
		Gdx.gl.glReadPixels(x, y, w, h, 6408, 5121, pixels);
		byte[] lines = new byte[w * h * 4];
		if (yDown) {
			// Flips the read Pixmap so it is oriented properly: the row order is inverted
			final int numBytesPerLine = w * 4;
			// GL returns the bottom row first; with h = 3, target row 0 is copied from source row
			// 2 and target row 2 from source row 0.
			for (int i = 0; i < h; i++) {
				((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
				pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
			}
			((Buffer) pixels).clear();
			// The clear above returns the position to 0, so put overwrites the whole buffer from
			// the start with the flipped rows.
			pixels.put(lines);
		} else {
			((Buffer) pixels).clear();
			pixels.get(lines);
		}

		return pixmap;
	}

	// The writers write nothing when there are no bytes: off Desktop, or when encoding fails.
	public static void writeJPGScreenShot(File file) {
		byte[] bytes = getJPGScreenShot();
		if (bytes != null)
			FileUtils.writeBytes(file, bytes);
	}

	public static void writePNGScreenShot(File file) {
		byte[] bytes = getPNGScreenShot();
		if (bytes != null)
			FileUtils.writeBytes(file, bytes);
	}

	public static byte[] getJPGScreenShot(int W, int H) {
		try {
			Pixmap pixmap = getScreenshot(0, 0, W, H, true);
			byte[] res;
			// Pixels are read and the Pixmap is disposed on every platform, but only a Desktop app
			// gets encoded bytes; any other type gets null.
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				res = encodeImage(pixmap, "jpg");
			} else {
				res = null;
			}
			pixmap.dispose();
			return res;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] getPNGScreenShot(int W, int H) {
		try {
			Pixmap pixmap = getScreenshot(0, 0, W, H, true);
			byte[] res;
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				res = encodeImage(pixmap, "png");
			} else {
				res = null;
			}
			pixmap.dispose();
			return res;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void writeJPGScreenShot(FileHandle file) {
		byte[] bytes = getJPGScreenShot();
		if (bytes != null)
			file.writeBytes(bytes, false);
	}

	public static void writePNGScreenShot(FileHandle file) {
		byte[] bytes = getPNGScreenShot();
		if (bytes != null)
			file.writeBytes(bytes, false);
	}

}
