/*
 * Builds a TextureAtlas from deserialized PageEx and RegionEx arrays instead of parsing an atlas
 * file. Each PageEx is turned into a Page whose texture file is an internal FileHandle. The page
 * gets a MockTexture when downloads are disabled and a TextureAsync otherwise. Each region is then
 * created on the texture of the page its pageId names.
 */
package com.badlogic.gdx.utils.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.MockTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureAsync;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;

import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.util.ArrayList;

public class TextureAtlasEx extends TextureAtlas {

	public static final Callable.CRP<TextureAtlasData.Page, PageEx> toTransform = new Callable.CRP<TextureAtlasData.Page, PageEx>() {
		@Override
		public TextureAtlasData.Page call(PageEx s) {
			FileHandle file = Gdx.files.internal(s.textureName);

			return new TextureAtlasData.Page(file, s.width, s.height, s.useMipMaps, s.format, s.minFilter, s.magFilter, s.uWrap, s.vWrap);
		}
	};

	public TextureAtlasEx(final PageEx[] ps, final RegionEx[] rs, boolean disableDownload) {
		super();

		final ArrayList<TextureAtlasData.Page> Pages = ArrayUtils.mapArrayToList(ps, toTransform);

		// Create the pages.
		ObjectSet<Texture> textures = getTextures();
		for (TextureAtlasData.Page page : Pages) {
			final FileHandle textureFile = page.textureFile;
			// The Page constructor used by toTransform sets no texture, so this branch creates the
			// texture for each page built here.
			if (page.texture == null) {
				if (disableDownload) {
					page.texture = new MockTexture(textureFile);
				} else {
					page.texture = TextureAsync.create(LangHelper.asyncContext(), textureFile, page.format, page.useMipMaps);
				}
			}
			page.texture.setFilter(page.minFilter, page.magFilter);
			page.texture.setWrap(page.uWrap, page.vWrap);
			textures.add(page.texture);
		}

		// Create the regions.
		AtlasRegion region;
		Array<AtlasRegion> regions = getRegions();
		for (RegionEx r : rs) {
			// Stored width and height describe the unrotated region, so a rotated region gets
			// swapped sizes: a rotated region with width 10 and height 30 takes 30 by 10 on the
			// page. The assignment also links r back to its Page.
			region = new AtlasRegion((r.page = Pages.get(r.pageId)).texture, r.left, r.top, r.rotate ? r.height : r.width,
					r.rotate ? r.width : r.height);
			region.index = r.index;
			region.name = r.name;
			region.offsetX = r.offsetX;
			region.offsetY = r.offsetY;
			region.originalHeight = r.originalHeight;
			region.originalWidth = r.originalWidth;
			region.rotate = r.rotate;
			region.degrees = r.degrees;
			region.splits = r.splits;
			region.pads = r.pads;
			if (r.flip)
				region.flip(false, true);

			regions.add(region);

		}
	}
}
