package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.MockTexture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureAsync;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import common.gdx.GdxHelper;

public class PixmapPackerEx extends PixmapPacker
{

	public PixmapPackerEx(int width, int height, Pixmap.Format format, int padding, boolean stripWhitespaceX,
			PackStrategy packStrategy) {
		super(width, height, format, padding, stripWhitespaceX, packStrategy);

	}

	@Override public synchronized void k(final Texture.TextureFilter minFilter, final Texture.TextureFilter magFilter, final boolean useMipMaps)
	{
		// In headless mode super.k is never called, and pages that already have a texture are left
		// untouched.
		if (GdxHelper.isHeadless()) {
			for (Page page : this.k)
				if (page.c == null) { // New page, create a texture
					PixmapTextureData textureData = new PixmapTextureData(page.b, page.b.w(), useMipMaps, false, true);
					// Disposing this texture frees only the page pixmap.
					page.c = new MockTexture(textureData) {
						public void dispose()
						{
							page.b.dispose();
						}
					};
				}

		}
		else
		{
			for (Page page : this.k)
			{
				Texture texture = page.c;
				if (texture != null)
				{
					if (!page.e)
					{
						// Existing textures are revisited only when the page's e flag is set.
						continue;
					}
					texture.U(texture.g);
				}
				else
				{ // New page, create a
					// texture
					PixmapTextureData textureData = new PixmapTextureData(page.b, page.b.w(), useMipMaps, false, true);
					// Disposing this texture also disposes the page pixmap.
					page.c = new TextureAsync(textureData) {
						public void dispose()
						{
							super.dispose();
							page.b.dispose();
						}
					};
					page.c.m(minFilter, magFilter);
				}
				// Cleared so later calls skip this page until e is set again.
				page.e = false;
			}
			super.k(minFilter, magFilter, useMipMaps);

		}
	}

}
