/*
 * Turns a text .fnt font into a binary file at the same path and reads that binary form back into
 * a BitmapFontData. Packing parses the font, flattens its glyph pages into one glyph list and
 * gathers every nonzero kerning value into KerningPair records. It then strips fields the
 * serializer should not carry and writes "bitmap", "glyphList" and "listKerningPair" in that
 * order. deserializeFont reads the same three sections in that order and rebuilds glyphs, image
 * paths and kerning on the first BitmapFontData.
 */
package com.badlogic.gdx.utils.load;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.model.KerningPair;
import com.common.debug.ToolsAndSettings;

import common.serialize.ArrayedDataSerializer;
import common.util.CalcUtils;
import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FontPacked {

	public static void mergeFont(File font) {
	}

	public static BitmapFontData deserializeFont(FileHandle hd, boolean flip) {
		boolean bundleEnabled = ToolsAndSettings.bundleEnabled;
		InputStream ins = FileUtils.buffered(hd.read());

		BitmapFontData[] result = ArrayedDataSerializer.readCachedImpl(ins, "bitmap", BitmapFontData.class, false);
		Glyph[] glyphList = ArrayedDataSerializer.readCachedImpl(ins, "glyphList", Glyph.class, false);
		KerningPair[] kerningList = ArrayedDataSerializer.readCachedImpl(ins, "listKerningPair", KerningPair.class, true);
		BitmapFontData fnt = result[0];

		int size = ArrayUtils.lengthOfArray(glyphList);
		for (int i = 0; i < size; i++) {
			Glyph glyph = glyphList[i];
			// setGlyph files each glyph under its id again, since the glyph pages themselves were
			// not written.
			fnt.setGlyph(glyph.id, glyph);
		}

		size = ArrayUtils.lengthOfArray(fnt.imagePaths);
		for (int i = 0; i < size; i++) {
			String imagePath = fnt.imagePaths[i];
			// Stored paths are bare file names; they are resolved in the font file's folder and
			// backslashes become forward slashes, so a path like fonts\a.png turns into
			// fonts/a.png.
			fnt.imagePaths[i] = hd.parent().child(imagePath).path().replaceAll("\\\\", "/");
		}

		size = ArrayUtils.lengthOfArray(kerningList);
		for (int i = 0; i < size; i++) {
			KerningPair pair = kerningList[i];
			// Kerning is attached through the first glyph's code point, so each pair needs its
			// first glyph to be present in glyphList.
			fnt.getGlyph((char) pair.firstCodePoint).setKerning(pair.secondCodePoint, pair.offset);
		}

		return fnt;
	}

	public static void packFntFileToBinaryFontDeleteFnt(File fnt, int normalHeight) {
		boolean bundleEnabled = ToolsAndSettings.bundleEnabled;

		LangHelper.validateWithMessage(FileUtils.getExtension(fnt).equals("fnt"), "Font file " + fnt);

		BitmapFontData fontData;
		try {
			fontData = new BitmapFontData(new FileHandle(fnt), false);
		} catch (Exception e) {
			// Falls back to reading the file as a packed font
			deserializeFont(new FileHandle(fnt), false);
			return;
		}
		// Sets a common line height for the font
		if (normalHeight > 0) {
			fontData.lineHeight = normalHeight;
			fontData.down = CalcUtils.ceil(fontData.flipped ? fontData.lineHeight : -normalHeight);
		}

		ArrayList<BitmapFontData> datas = LangHelper.asArrayList(new BitmapFontData[] { fontData });
		ArrayList<Glyph> chars = LangHelper.newEmptyArrayList();
		for (int j = 0; j < ArrayUtils.lengthOfArray(fontData.glyphs); j++) {
			Glyph[] g = fontData.glyphs[j];
			if (g != null) {
				for (Glyph gg : g) {
					if (gg != null)
						chars.add(gg);
				}
			}

			fontData.glyphs[j] = null;
		}
		{
			int size = ArrayUtils.lengthOfArray(fontData.imagePaths);
			for (int i = 0; i < size; i++) {
				// Keeps only the part of the image path after the last '/'
				fontData.imagePaths[i] = StringHelper.substringAfterLast(fontData.imagePaths[i], '/', null);
			}
		}

		fontData.fontFile = null;
		ReflectHelper.setFieldByName("glyphs", null, fontData);
		fontData.missingGlyph = null;
		fontData.xChars = null;
		fontData.capChars = null;

		ArrayList<KerningPair> kerningPairs = LangHelper.newEmptyArrayList();

		// Every ordered pair of distinct glyphs is checked, so 100 glyphs mean 9,900 lookups; only
		// nonzero values become pairs.
		for (Glyph first : chars) {
			for (Glyph second : chars) {
				if (second == first)
					continue;
				int k = first.getKerning((char) second.id);
				if (k != 0) {
					kerningPairs.add(new KerningPair((char) first.id, (char) second.id, k));
				}
			}
		}
		// Kerning is now held in the pairs, so the per-glyph tables are dropped before the glyphs
		// are written.
		for (Glyph first : chars) {
			ReflectHelper.setFieldByName("kerning", null, first);
		}

		fnt.delete();

		FileOutputStream outs;
		try {
			outs = new FileOutputStream(fnt);
		} catch (IOException e) {
			LangHelper.rethrowUnchecked(e);
			return;
		}
		ArrayedDataSerializer.writeCached(outs, "bitmap", datas, false);
		ArrayedDataSerializer.writeCached(outs, "glyphList", chars, false);
		ArrayedDataSerializer.writeCached(outs, "listKerningPair", kerningPairs, true);

		PoolLv1.release(datas);
		PoolLv1.release(kerningPairs);
		PoolLv1.release(chars);

		// The written file is read back through deserializeFont; its result is not kept.
		deserializeFont(new FileHandle(fnt), false);
	}

}
