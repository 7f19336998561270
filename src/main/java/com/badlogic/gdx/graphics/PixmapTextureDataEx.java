/*
 * Pixmap texture data that numbers each instance from a static counter so toString can tell
 * instances apart.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

public class PixmapTextureDataEx extends PixmapTextureData {
	public static int instanceCount = 0;
	public int serial;
	public PixmapTextureDataEx(Pixmap pixmap, Pixmap.Format format, boolean useMipMaps, boolean disposePixmap) {
		super(pixmap, format, useMipMaps, disposePixmap);
		// The first instance gets serial 1.
		serial = ++instanceCount;
	}
	@Override
	public String toString() {
		return PixmapTextureDataEx.class.getName() + " " + serial + " @" + Integer.toHexString(hashCode());
	}
}
