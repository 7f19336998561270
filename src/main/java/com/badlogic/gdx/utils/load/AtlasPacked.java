/*
 * Converts a libGDX text atlas into a binary .atl file and reads such a file back as a
 * TextureAtlasEx. Writing parses the atlas, copies each page into a PageEx that keeps its texture
 * file only by name, and copies each region into a RegionEx that points at its page by index. It
 * then stores the "Pages" section before the "Regions" section. Reading must ask for the same
 * section names in the same order, and passes true only on the last one, as the writer does.
 */
package com.badlogic.gdx.utils.load;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import common.gdx.GdxHelper;
import common.gdx.utils.ArrayUtilsGDX;
import common.serialize.ArrayedDataSerializer;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AtlasPacked {

	public static void binarizeAtlas(File atlFile) {
		File output = FileUtils.changeExtension(atlFile, "atl");
		FileHandle rawHandle = new FileHandle(atlFile);
		TextureAtlas.TextureAtlasData atlasData = new TextureAtlas.TextureAtlasData(rawHandle, rawHandle.parent(), false);
		Array<TextureAtlas.TextureAtlasData.Page> Pages = atlasData.getPages();
		ArrayList<PageEx> pages = LangHelper.newEmptyArrayList();
		ArrayList<RegionEx> regions = LangHelper.newEmptyArrayList();
		for (TextureAtlas.TextureAtlasData.Page page : Pages) {
			String name = page.textureFile.name();
			// The texture and the FileHandle are cleared before copyFieldsBetween so that PageEx keeps
			// only plain values. The file is kept as its name string.
			page.texture = null;
			ReflectHelper.setFieldByName("textureFile", null, page);
			PageEx ex = new PageEx();
			ReflectHelper.copyFieldsBetween(page, ex);
			ex.textureName = name;
			pages.add(ex);
		}
		for (TextureAtlas.TextureAtlasData.Region region : atlasData.getRegions()) {
			// The region's index in the parsed page list becomes pageId, the link TextureAtlasEx
			// later resolves with Pages.get.
			int id = ArrayUtilsGDX.indexOf(Pages, region.page);
			// Cleared so copyFieldsBetween does not copy the Page object into the RegionEx, which
			// inherits the page field.
			region.page = null;
			RegionEx ex = new RegionEx();
			ReflectHelper.copyFieldsBetween(region, ex);
			ex.pageId = (byte) id;
			regions.add(ex);
		}
		FileOutputStream outs;
		try {
			outs = new FileOutputStream(output);
		} catch (IOException e) {
			LangHelper.rethrowUnchecked(e);
			return;
		}
		ArrayedDataSerializer.writeCached(outs, "Pages", pages, false);
		ArrayedDataSerializer.writeCached(outs, "Regions", regions, true);
		LangHelper.releaseLists(pages, regions);
	}

	public static TextureAtlas readBinarizedAtlas(FileHandle hd) {
		// The timing event is closed in finally, so it ends on success and on failure; any
		// exception is rethrown unchecked.
		TimeLog.Event debug = TimeLog.begin("readBinarizedAtlas", hd.name());
		try {
			InputStream ins = FileUtils.buffered(hd.read());
			PageEx[] pages = ArrayedDataSerializer.readCachedImpl(ins, "Pages", PageEx.class, false);
			// A page stores its bare texture name, which is resolved beside the atlas file.
			for (PageEx page : pages)
				page.textureName = hd.sibling(page.textureName).path();
			RegionEx[] regions = ArrayedDataSerializer.readCachedImpl(ins, "Regions", RegionEx.class, true);
			return new TextureAtlasEx(pages, regions, GdxHelper.isDownloadDisabled());
		} catch (Exception e) {
			LangHelper.rethrowUnchecked(e);
			return null;
		} finally {
			TimeLog.end(debug);
		}
	}

}
