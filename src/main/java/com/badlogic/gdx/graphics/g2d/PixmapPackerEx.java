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

	@Override public synchronized void updatePageTextures(final Texture.TextureFilter minFilter, final Texture.TextureFilter magFilter, final boolean useMipMaps)
	{
		// In headless mode super.updatePageTextures is never called, and pages that already have a texture are left
		// untouched.
		if (GdxHelper.isHeadless()) {
			for (Page page : this.pages)
				if (page.texture == null) { // New page, create a texture
					PixmapTextureData textureData = new PixmapTextureData(page.image, page.image.getFormat(), useMipMaps, false, true);
					// Disposing this texture frees only the page pixmap.
					page.texture = new MockTexture(textureData) {
						public void dispose()
						{
							page.image.dispose();
						}
					};
				}

		}
		else
		{
			for (Page page : this.pages)
			{
				Texture texture = page.texture;
				if (texture != null)
				{
					if (!page.dirty)
					{
						// Existing textures are revisited only when the page's dirty flag is set.
						continue;
					}
					texture.load(texture.getTextureData());
				}
				else
				{ // New page, create a
					// texture
					PixmapTextureData textureData = new PixmapTextureData(page.image, page.image.getFormat(), useMipMaps, false, true);
					// Disposing this texture also disposes the page pixmap.
					page.texture = new TextureAsync(textureData) {
						public void dispose()
						{
							super.dispose();
							page.image.dispose();
						}
					};
					page.texture.setFilter(minFilter, magFilter);
				}
				// Cleared so later calls skip this page until dirty is set again.
				page.dirty = false;
			}
			super.updatePageTextures(minFilter, magFilter, useMipMaps);

		}
	}

}
