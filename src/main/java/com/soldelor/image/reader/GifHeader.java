package com.soldelor.image.reader;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Header and logical screen descriptor of a GIF stream: the first 13 bytes, "GIF87a" or "GIF89a",
 * the screen size and the global colour table flags.
 */
@EmptyArrayCreate
@InstanceCreate
@Keep
public class GifHeader {
	/**
	 * "87a" or "89a"
	 */
	public String version;
	public int screenWidth;
	public int screenHeight;
	/**
	 * Packed fields: bit 7 global colour table flag, bits 0-2 its size as 2^(n+1) entries.
	 */
	public int flags;
	public int backgroundColorIndex;
	public int pixelAspectRatio;

	public boolean hasGlobalColorTable() {
		return (flags & 0x80) != 0;
	}

	public int globalColorTableSize() {
		return 2 << (flags & 7);
	}

	public void read(InputStream in) throws IOException {
		StringBuilder signature = new StringBuilder(6);
		for (int i = 0; i < 6; i++) {
			signature.append((char) readByte(in));
		}
		if (!signature.toString().startsWith("GIF")) {
			throw new IOException("Not a GIF stream: " + signature);
		}
		version = signature.substring(3);
		screenWidth = readShort(in);
		screenHeight = readShort(in);
		flags = readByte(in);
		backgroundColorIndex = readByte(in);
		pixelAspectRatio = readByte(in);
	}

	public static int readByte(InputStream in) throws IOException {
		int v = in.read();
		if (v < 0) {
			throw new EOFException("Unexpected end of GIF stream");
		}
		return v;
	}

	/**
	 * Little endian unsigned 16 bit value.
	 */
	public static int readShort(InputStream in) throws IOException {
		int lo = readByte(in);
		return lo | (readByte(in) << 8);
	}

	@Override
	public String toString() {
		return "GifHeader [version=" + version + ", screenWidth=" + screenWidth + ", screenHeight=" + screenHeight
				+ ", flags=" + flags + ", backgroundColorIndex=" + backgroundColorIndex + "]";
	}
}
