/*
 * Static helpers for libGDX Pixmaps: scanning pixels by alpha, collecting distinct colors,
 * comparing, copying and cropping, filling, recoloring pixels by rule, turning a Pixmap into a
 * drawable, and writing color swatch palettes as PNG. Pixels come from getPixel as packed RGBA8888
 * ints, so the low byte is alpha, and a pixel counts as visible when that byte is nonzero. Most
 * methods that write pixels first set the target's blending to None, so the written value replaces
 * the pixel instead of being composited. The trim helper builds on the row and column transparency
 * checks, and the set and IntArray palette writers convert to a list and delegate to the list
 * writer.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Blending;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.images.PngUtils;
import com.soldelor.image.util.IMGUtils;

import common.gdx.ColorHelper;
import common.gdx.IColorHelper;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.math.PointInt;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class PixmapUtils {

	/**
	 * True when every pixel in the row has alpha 0; it stops at the first visible pixel, and a
	 * zero-width Pixmap gives true.
	 */
	public static boolean isRowTransparent(Pixmap p, int row) {
		for (int x = 0; x < p.getWidth(); x++)
			if ((p.getPixel(x, row)& 0x000000FF) > 0)
				return false;
		return true;
	}

	/**
	 * Column counterpart of isRowTransparent; a zero-height Pixmap gives true.
	 */
	public static boolean isColumnTransparent(Pixmap p, int column) {
		for (int y = 0; y < p.getHeight(); y++)
			if ((p.getPixel(column, y) & 0x000000FF) > 0)
				return false;
		return true;
	}

	public static void collectPaletteRGB(Pixmap px, IntArray array) {
		ByteBuffer b = px.getPixels();
		// Rewinds because the buffer position may have been left anywhere by earlier reads;
		// masking off the low byte makes colors that differ only in alpha count once.
		b.rewind();
		while (b.hasRemaining()) {
			ArrayUtilsGDX.addIntIfAbsent(array, b.getInt() & 0xFFFFFF00);
		}
	}

	public static ArrayList<Integer> collectPaletteRGB(Pixmap px) {
		return collectPaletteRGB(px, LangHelper.newEmptyArrayList());
	}

	/**
	 * Unlike the IntArray overload, this keeps whole pixel values with alpha unmasked, skips
	 * duplicates, and returns the list it was given.
	 */
	public static ArrayList<Integer> collectPaletteRGB(Pixmap px, ArrayList<Integer> list) {
		int[] arr = IMGUtils.toPixelArray(px);
		int len = ArrayUtils.lengthOfInts(arr);
		for (int i = 0; i < len; i++) {
			IArrayUtils.addIfAbsent(list, arr[i]);
		}
		return list;
	}

	public static int compare(Pixmap a, Pixmap b) {
		return CalcUtils.compare(IMGUtils.toPixelArray(a), IMGUtils.toPixelArray(b));
	}

	/**
	 * Counts positions whose pixel ints differ, e.g. two 4-pixel images differing at two positions
	 * give 2; the length assertion stops indexing past the shorter array.
	 */
	public static int compareDiff(Pixmap a, Pixmap b) {
		int[] ia = IMGUtils.toPixelArray(a);
		int[] ib = IMGUtils.toPixelArray(b);
		ArrayUtils.assertSameLength(ia, ib);

		int diff = 0;
		for (int i = 0; i < ia.length; i++) {
			if (ia[i] != ib[i]) diff++;
		}
		return diff;
	}

	public static Pixmap copy(Pixmap p, Rectangle rec) {
		// Float rectangle fields are truncated toward zero by the int casts.
		return copy(p, (int)rec.x, (int)rec.y, (int)rec.getWidth(), (int)rec.getHeight());
	}

	public static Pixmap copy(Pixmap p) {
		int w = p.getWidth();
		int h = p.getHeight();
		Pixmap p2 = new Pixmap(w, h, p.getFormat());
		p2.drawPixmap(p, 0, 0, 0, 0, w, h);
		return p2;
	}

	/**
	 * Copies the w by h region starting at (startX, startY) to the origin of a new Pixmap of the
	 * same format; the caller owns and must dispose it.
	 */
	public static Pixmap copy(Pixmap p, int startX, int startY, int w, int h) {
		Pixmap p2 = new Pixmap(w, h, p.getFormat());
		p2.drawPixmap(p, 0, 0, startX, startY, w, h);
		return p2;
	}

	/**
	 * The whole src is stretched into rec's position and size, and None blending copies alpha as
	 * well.
	 */
	public static void drawPixmapRectAsDestPosition(Pixmap dest, Pixmap src, Rectangle rec) {
		dest.setBlending(Blending.None);
		dest.drawPixmap(
			src,
			0, 0, src.getWidth(), src.getHeight(),
			(int)rec.x, (int)rec.y, (int)rec.getWidth(), (int)rec.getHeight());
	}

	/**
	 * Only rec's position is used; src is drawn at its own size.
	 */
	public static void drawPixmapRectAsPos(Pixmap dest, Pixmap src, Rectangle rec) {
		dest.setBlending(Blending.None);
		dest.drawPixmap(src, (int)rec.x, (int)rec.y);
	}

	/**
	 * Walks px1's size, so px2 must be at least as large. Both pixels are decoded into reused
	 * Color objects for act to edit, and when act returns true both are repacked and written back.
	 */
	public static void editColor(Pixmap px1, Pixmap px2, ObjectsCall<Color, Color> act) {
		Color c1 = new Color();
		Color c2 = new Color();
		int temp1;
		int temp2;

		for (int sx = 0; sx < px1.getWidth(); sx++) {
			for (int sy = 0; sy < px1.getHeight(); sy++) {
				ColorHelper.setRgbaChannels(
					c1,
					temp1 = px1.getPixel(sx, sy));
				ColorHelper.setRgbaChannels(
					c2,
					temp2 = px2.getPixel(sx, sy));
				if (act.compare(c1, c2)) {
					temp1 = IColorHelper.packFloatRgba(c1.r, c1.g, c1.b, c1.a);
					px1.setBlending(Blending.None);
					px1.drawPixel(sx, sy, temp1);
					temp2 = IColorHelper.packFloatRgba(c2.r, c2.g, c2.b, c2.a);
					px2.setBlending(Blending.None);
					px2.drawPixel(sx, sy, temp2);
				}
			}
		}
	}

	/**
	 * Fills the whole Pixmap, replacing pixels, then sets blending back to SourceOver.
	 */
	public static void fillRectrangle(Pixmap p, Color color) {
		p.setColor(color);
		p.setBlending(Blending.None);
		p.fill();
		p.setBlending(Blending.SourceOver);
	}

	public static void fillRectrangle(Pixmap p, Color color, int startX, int startY, int w, int h) {
		p.setColor(color);
		p.setBlending(Blending.None);
		p.fillRectangle(startX, startY, w, h);
		p.setBlending(Blending.SourceOver);
	}

	public static void fillRectrangle(Pixmap p, Color color, Rectangle rec) {
		fillRectrangle(p, color, (int)rec.x, (int)rec.y, (int)rec.getWidth(), (int)rec.getHeight());
	}

	public static void fillRectrangle2(Pixmap p, Color color) {
		p.setColor(color);
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	public static int getPixelsCount(Pixmap px) {
		return px.getWidth() * px.getHeight();
	}

	/**
	 * The source is drawn offset so that (x, y) lands at the origin; anything outside w by h is
	 * clipped.
	 */
	public static Pixmap getSubImage(Pixmap px, int x, int y, int w, int h) {

		Pixmap sub = new Pixmap(w, h, px.getFormat());
		sub.drawPixmap(px, 0, 0, x, y, px.getWidth(), px.getHeight());
		return sub;
	}

	/**
	 * Scanning column by column, each visible pixel is probed with a 2 by 2 box centered on it.
	 * The first rectangle it overlaps grows to include it, otherwise a new 1 by 1 rectangle
	 * starts. For pixels (0,0) and (1,1), the probe at (0.5,0.5) overlaps (0,0,1,1), so both end
	 * up in one 2 by 2 rectangle.
	 */
	public static ArrayList<Rectangle> getVisiblePixelsRectangles(Pixmap p) {

		ArrayList<Rectangle> list = LangHelper.newEmptyArrayList();
		Rectangle temp = new Rectangle();
		temp.setSize(2);

		for (int x = 0; x < p.getWidth(); x++) {
			for (int y = 0; y < p.getHeight(); y++) {
				if ((p.getPixel(x, y) & 0x000000FF) <= 0)
					continue;

				temp.setPosition(x - 0.5f, y - 0.5f);

				// collect
				Rectangle[] arr = list.toArray(new Rectangle[0]);
				boolean collected = false;
				for (Rectangle pr : arr) {

					if (
						!temp.overlaps(pr))
						continue;

					if (x < pr.x)
						pr.x = x;
					if (y < pr.y)
						pr.y = y;

					// Width and height are measured from the truncated origin, so they reach the
					// current pixel inclusively.
					if (pr.width < x - (int)pr.x + 1)
						pr.width = x - (int)pr.x + 1;
					if (pr.height < y - (int)pr.y + 1)
						pr.height = y - (int)pr.y + 1;

					collected = true;
					break;
				}

				if (!collected) {
					list.add(new Rectangle(x, y, 1, 1));
				}
			}

		}
		return list;
	}

	public static int getWhitePixelsCount(Pixmap p) {
		int[] arr = IMGUtils.toPixelArray(p);
		int len = ArrayUtils.lengthOfInts(arr);
		int c = 0;
		for (int i = 0; i < len; i++) {
			// Only the int -1 (0xFFFFFFFF, opaque white in RGBA8888) is counted.
			if (arr[i] != -1)
				continue;
			c++;
		}
		return c;
	}

	/**
	 * In place and column by column, each pixel whose count of visible neighbours among up to
	 * eight (clipped at the edges) is below num becomes 0xFFFFFF00, transparent white. Pixels that
	 * are already transparent are rewritten too, and cleared pixels lower the counts of pixels
	 * scanned after them.
	 */
	public static void removeStandAlonePixels(Pixmap p, int num) {
		int w = p.getWidth();
		int h = p.getHeight();

		yLop:
		for (int x = 0; x < w; x++) {
			xLop:
			for (int y = 0; y < h; y++) {
				w = p.getWidth();
				h = p.getHeight();
				int found = 0;

				iLop:
				for (int i = -1; i < 2; i++) {
					jLop:
					for (int j = -1; j < 2; j++) {
						if (i == 0 && j == 0)
							continue jLop;
						if (x + i < 0 || y + j < 0 || x + i >= w || y + j >= h)
							continue jLop;
						if ((p.getPixel(x + i, y + j) & 0x000000FF) <= 0)
							continue jLop;
						found++;
					}
				}

				if (found < num) {
					p.setBlending(Blending.None);
					p.drawPixel(x, y, 0xFFFFFF00);
				}
			}
		}
	}

	public static void replaceColor(Pixmap p, Color from, Color to) {
		Color c = new Color();
		int toRGBA = IColorHelper.packFloatRgba(to.r, to.g, to.b, to.a);

		for (int x = 0; x < p.getWidth(); x++) {
			for (int y = 0; y < p.getHeight(); y++) {
				ColorHelper.setRgbaChannels(c, p.getPixel(x, y));
				System.out.println("PixmapUtils.replaceColor() " + c);

				// Color.equals compares the decoded channels exactly.
				if (c.equals(from)) {
					p.setBlending(Blending.None);
					p.drawPixel(x, y, toRGBA);
				}
			}
		}
	}

	/**
	 * act gets each pixel and a running index in column-major order, so in a Pixmap 3 pixels tall
	 * (1,0) has index 3. Where act returns true, the pixel is written with from's packed value.
	 */
	public static void replaceColor(Pixmap p, Color from, EachElementAction<Color> act) {
		Color c = new Color();
		int toRGBA = IColorHelper.packFloatRgba(from.r, from.g, from.b, from.a);
		int i = 0;

		for (int x = 0; x < p.getWidth(); x++) {
			for (int y = 0; y < p.getHeight(); y++) {
				ColorHelper.setRgbaChannels(c, p.getPixel(x, y));
				if (act.run(c, i++)) {
					p.setBlending(Blending.None);
					p.drawPixel(x, y, toRGBA);
				}
			}
		}
	}

	public static void replaceColor(int[] arr, Color from, Color to) {
		Color c = new Color();
		int toRGBA = IColorHelper.packFloatRgba(to.r, to.g, to.b, to.a);
		int len = ArrayUtils.lengthOfInts(arr);

		for (int i = 0; i < len; i++) {
			ColorHelper.setRgbaChannels(c, arr[i]);

			if (c.equals(from))
				arr[i] = toRGBA;
		}
	}

	/**
	 * Exact int match with no decoding.
	 */
	public static void replaceColor(int[] arr, int from, int to) {
		Color c = new Color();
		int len = ArrayUtils.lengthOfInts(arr);

		for (int i = 0; i < len; i++) {
			if (arr[i] == from)
				arr[i] = to;
		}
	}

	/**
	 * Map keys and values are ARGB, so each RGBA pixel is rotated right by 8 bits, e.g. 0x11223344
	 * becomes 0x44112233, and a matched value is converted back to RGBA.
	 */
	public static void replaceColorARGB(Pixmap p, HashMap<Integer, Integer> map) {
		int w = p.getWidth();
		int h = p.getHeight();
		int rgb;

		p.setBlending(Blending.None);

		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				rgb = p.getPixel(x, y);
				// RGBA to ARGB
				rgb = rgb << 24 | rgb >>> 8;
				Integer i = map.get(rgb);
				if (i != null) {
					p.drawPixel(x, y, IColorHelper.argbToRgba(i));
				}
			}
		}

	}

	/**
	 * Like removeStandAlonePixels, but only pixels equal to fromPixel are tested, and only
	 * neighbours equal to fromPixel are counted.
	 */
	public static void replaceStandAlonePixels(Pixmap p, int fromPixel, int toPixel, int num) {
		int w = p.getWidth();
		int h = p.getHeight();

		yLop:
		for (int x = 0; x < w; x++) {
			xLop:
			for (int y = 0; y < h; y++) {
				if (!(p.getPixel(x, y) == fromPixel))
					continue;

				w = p.getWidth();
				h = p.getHeight();
				int found = 0;

				iLop:
				for (int i = -1; i < 2; i++) {
					jLop:
					for (int j = -1; j < 2; j++) {
						if (i == 0 && j == 0)
							continue jLop;
						if (x + i < 0 || y + j < 0 || x + i >= w || y + j >= h)
							continue jLop;
						if (p.getPixel(x + i, y + j) != fromPixel)
							continue jLop;
						found++;
					}
				}

				if (found < num) {
					p.setBlending(Blending.None);
					p.drawPixel(x, y, toPixel);
				}
			}
		}
	}

	public static void replaceTransparentColor(Pixmap p, int threshold, Color color) {
		int rgb = IColorHelper.packFloatRgba(color.r, color.g, color.b, color.a);

		for (int x = 0; x < p.getWidth(); x++) {
			for (int y = 0; y < p.getHeight(); y++) {
				// Pixels with alpha at or below threshold get the color, so threshold 0 hits only
				// fully transparent pixels. Blending is left unchanged, so with SourceOver the
				// color is composited.
				if ((p.getPixel(x, y) & 0xFF) > threshold)
					continue;
				p.drawPixel(x, y, rgb);
			}
		}
	}

	public static TextureRegionDrawable toTexture(Pixmap px) {
		// RGBA8888 with no mipmaps, and the texture data is told not to dispose px, so the caller
		// keeps owning it.
		Texture t = new Texture(new PixmapTextureData(px, Pixmap.Format.RGBA8888, false, false));
		t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion tr = new TextureRegion(t);
		return new TextureRegionDrawable(tr);
	}

	/** trim start and end rows and columns with transparent pixels */
	@Deprecated
	public static Pixmap trimTransparency(Pixmap p, PointInt out) {

		int w = p.getWidth(), h = p.getHeight(), top = 0, btm = 0, left = 0, right = 0;

		int i = 0;
		for (; i < h; i++) {
			if (!isRowTransparent(p, i))
				break;
			top++;
		}
		// The bottom scan is skipped when every row is transparent, so those rows are not counted
		// twice.
		if (top < h) {
			for (i = p.getHeight() - 1; i >= 0; i--) {
				if (!isRowTransparent(p, i))
					break;
				btm++;
			}
		}

		for (i = 0; i < p.getWidth(); i++) {
			if (!isColumnTransparent(p, i))
				break;
			left++;
		}
		if (left < w) {
			for (i = p.getWidth() - 1; i >= 0; i--) {
				if (!isColumnTransparent(p, i))
					break;
				right++;
			}
		}

		// The same instance is returned when there is nothing to trim.
		if (left <= 0 && right <= 0 && btm <= 0 && top <= 0)
			return p;

		Pixmap p2 = new Pixmap(w - left - right, h - top - btm, p.getFormat());
		p2.setBlending(Blending.None);
		// Drawing at (-left, -top) puts the kept area at the origin of the smaller Pixmap.
		p2.drawPixmap(p, -left, -top, 0, 0, p.getWidth(), p.getHeight());

		// The input is disposed, so callers must use only the returned Pixmap; out gets the
		// trimmed area's offset in the original.
		p.dispose();

		if (out != null) {
			out.xCoord = left;
			out.yCoord = top;
		}

		return p2;
	}

	public static void write(Pixmap px, File out) {
		PngUtils.write(px, out);
	}

	public static void writePalette(IntArray array, int perLine, int interval, File out) {
		// The temporary list is released once the palette has been written.
		ArrayList<Integer> list = ArrayUtilsGDX.toIntegerList(array);
		PixmapUtils.writePalette(list, perLine, interval, out);
		LangHelper.releaseList(list);
	}

	public static void writePalette(HashSet<Integer> set, int perLine, int interval, File out) {
		ArrayList<Integer> list = ArrayUtils.setToList(set);
		// Colors are ordered by ALPHA_DISTANCE_COMPARATOR, then the list goes back to PoolLv1.
		ArrayUtils.sortWith(list, IColorHelper.ALPHA_DISTANCE_COMPARATOR);
		PixmapUtils.writePalette(list, perLine, interval, out);
		PoolLv1.release(list);
	}

	public static void writePalette(ArrayList<Integer> list, int perLine, int interval, File out) {
		// Values are ARGB and laid out in a grid of perLine cells, each interval pixels square,
		// with a one-pixel empty border. Eight colors, with perLine 4 and interval 10, make a 40
		// by 30 image, since the height always adds one row. Color 5 sits at sx=1, sy=1 and is
		// filled at (11,11) with size 8 by 8.
		int h = (list.size() / perLine + 1) * interval;
		Pixmap result = new Pixmap(perLine * interval, h, Pixmap.Format.RGBA8888);

		int size = IArrayUtils.sizeOf(list);
		Color c = new Color();
		int sx, sy;

		for (int i = 0; i < size; i++) {
			sx = i % perLine;
			sy = i / perLine;

			ColorHelper.setFromArgb(c, list.get(i));
			result.setColor(c);
			result.fillRectangle(sx * interval + 1, sy * interval + 1, interval - 2, interval - 2);
		}
		try {
			PixmapIO.writePNG(new FileHandle(out), result);
		} finally {
			result.dispose();
		}
	}
}
