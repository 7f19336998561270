/*
 * Parses a packed GIF into a palette, per-frame rectangles, per-frame delays and one concatenated
 * run of palette-index pixels. The stream holds a palette-size byte and RGB triples, then a varint
 * frame count. Next come four varints per frame (x, y, width, height), one delay byte per frame,
 * and finally the pixel bytes. The number of pixel bytes is the sum of each frame's width times
 * height. The canvas size is the largest x+width and y+height over all frames.
 */
package com.soldelor.image.gif;

import com.badlogic.gdx.utils.Disposable;

import common.gdx.IColorHelper;
import common.serialize.SerializeDataInput;
import common.util.io.IOHelper;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;

import java.io.IOException;
import java.io.InputStream;

public class PackedGifContent implements Disposable {
	/**
	 * Eache gif frame delay, this.rects.length == this.delays.length * 4
	 */
	public byte[]					delays;

	/**
	 * Sliced biggest box for each gif frame
	 */
	public short[]	            rects;
		
	/**
	 * Concentrated pixel data
	 */
	public byte[]					pixels;
	public int width, height;
	
	public int[] palette;

	@Override
	public void dispose() {
		width = 0;
		height = 0;
		pixels = null;
		rects = null;
		delays = null;
	}
	

	public void read(InputStream fis) throws IOException {
		fis = FileUtils.buffered(fis);
		SerializeDataInput dis = new SerializeDataInput(fis);

		int[] palette;
		try {
			int psize = dis.readByte() & 0xFF;
			LangHelper.validateWithMessage(psize < 256, 
				"Size must be lower then 256 elements, current size is: " + psize);
			palette = new int[psize];
			for (int i = 0; i < psize; i += 1) {
				int r = dis.readByte() & 0xFF, g = dis.readByte() & 0xFF, b = dis.readByte() & 0xFF;
				// Entry 0 gets alpha 0 and every other entry is opaque, so index 0 works as the
				// transparent color.
				int a = i == 0 ? 0 : 255;
				int rgb = IColorHelper.packRgba(r, g, b, a);
				palette[i] = rgb;
			}
		} catch (IOException e) {
			// rethrow never returns normally
			LangHelper.rethrowUnchecked(e);
			throw new IllegalStateException(e);
		}
		this.palette = palette;
		
		int len = dis.readVarInt(true);
		// Bounding the count keeps len * 4 from overflowing when the rects array is sized.
		if (len < 0 || len > Integer.MAX_VALUE / 4) {
			throw new IOException("Invalid frame count: " + len);
		}
		rects = new short[len * 4];
		delays = new byte[len];
			
		for (int i = 0, l = rects.length; i < l; i += 4) {
			rects[i + 0] = (short)dis.readVarInt(true);
			rects[i + 1] = (short)dis.readVarInt(true);
			rects[i + 2] = (short)dis.readVarInt(true);
			rects[i + 3] = (short)dis.readVarInt(true);
		}
		
		try {
			dis.read(delays);
		} catch (IOException e) {
			LangHelper.rethrowUnchecked(e);
			throw new IllegalStateException(e);
		}
		
		width = 0;
		height = 0;
		long totalPixels = 0;
		for (int i = 0, l = rects.length; i < l; i += 4) {
			int w = rects[i + 0];
			int h = rects[i + 1];
			int sw = rects[i + 2];
			int sh = rects[i + 3];
			if (w < 0 || h < 0 || sw < 0 || sh < 0) {
				throw new IOException("Invalid frame rect at index " + (i / 4));
			}
			// Accumulated as a long and checked, so the byte array size fits in an int; frames of
			// 100x50 and 20x20 need 5400 bytes.
			totalPixels += (long) sw * sh;
			if (totalPixels > Integer.MAX_VALUE) {
				throw new IOException("Pixel data too large: " + totalPixels);
			}
			// A frame at x 10 with width 30 needs a canvas at least 40 wide.
			width = Math.max(w + sw, width);
			height = Math.max(h + sh, height);
		}
		pixels = new byte[(int) totalPixels];
		try {
			dis.read(pixels);
		} catch (IOException e) {
			LangHelper.rethrowUnchecked(e);
			throw new IllegalStateException(e);
		}
		
		IOHelper.closeQuietly(dis);
	}
}
