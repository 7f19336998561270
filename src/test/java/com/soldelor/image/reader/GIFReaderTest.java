/*
 * Checks GIFReader against GIFs assembled from ImageIO-encoded indexed images. One large frame is
 * compared pixel by pixel, and a three-frame animation checks frame positions, delays,
 * transparency of index 0, disposal, and that frames are read forward only. Pixmap needs the
 * native libraries, so they are loaded once for the class.
 */
package com.soldelor.image.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.BeforeClass;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.imageio.ImageIO;

public class GIFReaderTest {

	@BeforeClass
	public static void loadNatives() {
		GdxNativesLoader.load();
	}

	static IndexColorModel palette(int size, Random random) {
		byte[] r = new byte[size], g = new byte[size], b = new byte[size];
		random.nextBytes(r);
		random.nextBytes(g);
		random.nextBytes(b);
		// Fixing indices 1 to 3 to pure red, green and blue lets the tests name those colors, so
		// size must be at least 4.
		r[1] = (byte) 255; g[1] = 0; b[1] = 0;
		r[2] = 0; g[2] = (byte) 255; b[2] = 0;
		r[3] = 0; g[3] = 0; b[3] = (byte) 255;
		return new IndexColorModel(8, size, r, g, b);
	}

	static BufferedImage image(IndexColorModel colors, int w, int h, int... indices) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED, colors);
		// indices are row-major palette indices, w * h of them.
		image.getRaster().setPixels(0, 0, w, h, indices);
		return image;
	}

	/**
	 * A GIF of frames given as image, left, top, delay, disposal: each frame is encoded by ImageIO
	 * (one palette for all), then joined after a graphic control extension, with palette index 0
	 * transparent from the second frame on.
	 */
	static InputStream gif(Object... frames) throws Exception {
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		for (int i = 0; i < frames.length; i += 5) {
			ByteArrayOutputStream one = new ByteArrayOutputStream();
			ImageIO.write((BufferedImage) frames[i], "gif", one);
			byte[] b = one.toByteArray();
			// The first image descriptor follows the 13-byte header and screen descriptor and a
			// global color table of 3 * 2^(n+1) bytes, n being the low three bits of byte 10; with
			// n = 1 that is 13 + 12 = 25.
			int image = 13 + (3 << ((b[10] & 7) + 1));
			assertEquals(0x2C, b[image]);
			// Header and global palette are written once, taken from the first frame only.
			if (i == 0)
				gif.write(b, 0, image);
			// This is the graphic control extension: disposal goes in bits 2 to 4 and the
			// transparency flag in bit 0 of the packed byte. Then come a one-byte delay (so under
			// 256), a zero high byte, transparent index 0 and the block terminator.
			gif.write(new byte[] { 0x21, (byte) 0xF9, 4, (byte) ((Integer) frames[i + 4] << 2 | (i > 0 ? 1 : 0)),
					(byte) (int) (Integer) frames[i + 3], 0, 0, 0 });
			// Only the low bytes of the descriptor's left and top are set, so offsets must be
			// under 256.
			b[image + 1] = (byte) (int) (Integer) frames[i + 1];
			b[image + 3] = (byte) (int) (Integer) frames[i + 2];
			// The last byte of each encoded file, its trailer, is dropped, and one trailer ends
			// the joined stream.
			gif.write(b, image, b.length - 1 - image);
		}
		gif.write(0x3B);
		return new ByteArrayInputStream(gif.toByteArray());
	}

	static int rgba(IndexColorModel colors, int index) {
		// Packs the palette entry as the RGBA8888 value getPixel returns, fully opaque.
		return colors.getRed(index) << 24 | colors.getGreen(index) << 16 | colors.getBlue(index) << 8 | 0xFF;
	}

	@Test
	public void decodesEveryPixelOfALargeLzwCodedFrame() throws Exception {
		Random random = new Random(4);
		IndexColorModel colors = palette(256, random);
		int w = 90, h = 70;
		// Runs from i / 13, mixed with a random index every seventh pixel, give the LZW data both
		// repeats and scattered values.
		int[] indices = new int[w * h];
		for (int i = 0; i < indices.length; i++)
			indices[i] = i % 7 == 0 ? random.nextInt(256) : (i / 13) % 256;

		// With no canvas given, drawFrame creates one the size of the frame.
		Pixmap canvas = new GIFReader().drawFrame(gif(image(colors, w, h, indices), 0, 0, 0, 0), null, 0);

		assertEquals(w, canvas.getWidth());
		assertEquals(h, canvas.getHeight());
		for (int i = 0; i < indices.length; i++)
			assertEquals("pixel " + i, rgba(colors, indices[i]), canvas.getPixel(i % w, i / w));
	}

	@Test
	public void laterFramesDrawOverEarlierOnesAfterTheirDisposal() throws Exception {
		IndexColorModel colors = palette(4, new Random(1));
		int red = rgba(colors, 1), green = rgba(colors, 2), blue = rgba(colors, 3);
		int[] allRed = new int[16];
		java.util.Arrays.fill(allRed, 1);
		// Frame 0 is 4x4 red, frame 1 is 2x2 at (1,1) with indices 0, 2, 2, 3 and disposal 2, and
		// frame 2 is one blue pixel at (0,0).
		InputStream in = gif(image(colors, 4, 4, allRed), 0, 0, 5, 0,
				image(colors, 2, 2, 0, 2, 2, 3), 1, 1, 7, 2,
				image(colors, 1, 1, 3), 0, 0, 9, 0);
		GIFReader reader = new GIFReader();

		// Asking for frame 1 draws frames 0 and 1, and delay is that of the frame drawn last.
		Pixmap canvas = reader.drawFrame(in, null, 1);
		assertEquals(7, reader.delay);
		// Index 0 at (1,1) in frame 1 is transparent, so frame 0's red shows through.
		assertEquals(red, canvas.getPixel(1, 1));
		assertEquals(green, canvas.getPixel(2, 1));
		assertEquals(green, canvas.getPixel(1, 2));
		assertEquals(blue, canvas.getPixel(2, 2));

		// Before frame 2 is drawn, frame 1's disposal 2 clears its area: (2,2) turns from blue to
		// 0, while (3,3), outside that area, stays red.
		reader.drawFrame(in, canvas, 2);
		assertEquals(9, reader.delay);
		assertEquals(blue, canvas.getPixel(0, 0));
		assertEquals(0, canvas.getPixel(2, 2));
		assertEquals(red, canvas.getPixel(3, 3));
		try {
			// Frame 0 lies before the frames already read from the stream.
			reader.drawFrame(in, canvas, 0);
			fail("frames are read forward only");
		} catch (RuntimeException expected) {
		}
	}
}
