/*
 * Holds the fixed font tables of the generator and the steps that fill font pack tables with
 * glyphs. Two parallel arrays name each font file and its resource, and a map built once when the
 * interface is initialised gives each font key an integer. getFontXls locates a font table by
 * prefix, and xlsIsLocaleFont tells a font table from other workbooks by its first sheet's name.
 * writeGlyphInfo optionally packs a source file first, then collects the source's distinct
 * characters and rewrites the charset and character count of every FontPackSettings row in each
 * given table.
 */
package com.belraren.gen;

import com.belraren.model.FontPackSettings;
import com.common.debug.ToolsAndSettings;

import common.gdx.api.localization.XLSApi;
import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * Has only static members, so callers use it through the interface name and nothing needs to
 * implement it.
 */
public interface Font {
	/**
	 * The font file names.
	 */
	static final String[] fontFileNames = {
			"AdobeHeitiStd-Regular.otf_10", "AdobeHeitiStd-Regular.otf_100", "AdobeHeitiStd-Regular.otf_12",
			"AdobeHeitiStd-Regular.otf_120", "AdobeHeitiStd-Regular.otf_14", "AdobeHeitiStd-Regular.otf_16",
			"AdobeHeitiStd-Regular.otf_18", "AdobeHeitiStd-Regular.otf_20", "AdobeHeitiStd-Regular.otf_22",
			"AdobeHeitiStd-Regular.otf_24", "AdobeHeitiStd-Regular.otf_25", "AdobeHeitiStd-Regular.otf_28",
			"AdobeHeitiStd-Regular.otf_30", "AdobeHeitiStd-Regular.otf_36", "AdobeHeitiStd-Regular.otf_38",
			"AdobeHeitiStd-Regular.otf_48", "AdobeHeitiStd-Regular.otf_50", "AdobeHeitiStd-Regular.otf_60",
			"AdobeHeitiStd-Regular.otf_72", "adobekaitistd-regular.otf_100", "adobekaitistd-regular.otf_12",
			"adobekaitistd-regular.otf_125", "adobekaitistd-regular.otf_14", "adobekaitistd-regular.otf_16",
			"adobekaitistd-regular.otf_20", "adobekaitistd-regular.otf_24", "adobekaitistd-regular.otf_28",
			"adobekaitistd-regular.otf_30", "adobekaitistd-regular.otf_45", "adobekaitistd-regular.otf_48",
			"adobekaitistd-regular.otf_50", "adobekaitistd-regular.otf_60", "adobekaitistd-regular.otf_72",
			"1344152649_20", "748565359_24", "1612769210_14", "1612769210_16", "1612769210_20", "1612769210_22",
			"298233301_24", "298233301_30", "1862004007_10", "1862004007_12", "1862004007_14", "1862004007_16",
			"1862004007_18", "1862004007_20", "1862004007_24", "1862004007_28", "1862004007_72", "548544990_16",
			"548544990_18", "548544990_24", "174974396_10", "174974396_12", "174974396_16", "174974396_18",
			"174974396_24", "3868091_12", "3086599_30", "607253609_18", "607253609_30", "3361589_16",
			"3361589_18", "3361589_24", "105288683_48"
	};
	/**
	 * The resource names, in the same order as the font file names.
	 */
	static final String[] fontResourceNames = {
			"AdobeHeitiStd_Regular_10", "AdobeHeitiStd_Regular_100", "AdobeHeitiStd_Regular_12",
			"AdobeHeitiStd_Regular_120", "AdobeHeitiStd_Regular_14", "AdobeHeitiStd_Regular_16",
			"AdobeHeitiStd_Regular_18", "AdobeHeitiStd_Regular_20", "AdobeHeitiStd_Regular_22",
			"AdobeHeitiStd_Regular_24", "AdobeHeitiStd_Regular_25", "AdobeHeitiStd_Regular_28",
			"AdobeHeitiStd_Regular_30", "AdobeHeitiStd_Regular_36", "AdobeHeitiStd_Regular_38",
			"AdobeHeitiStd_Regular_48", "AdobeHeitiStd_Regular_50", "AdobeHeitiStd_Regular_60",
			"AdobeHeitiStd_Regular_72", "adobekaitistd_regular_100", "adobekaitistd_regular_12",
			"adobekaitistd_regular_125", "adobekaitistd_regular_14", "adobekaitistd_regular_16",
			"adobekaitistd_regular_20", "adobekaitistd_regular_24", "adobekaitistd_regular_28",
			"adobekaitistd_regular_30", "adobekaitistd_regular_45", "adobekaitistd_regular_48",
			"adobekaitistd_regular_50", "adobekaitistd_regular_60", "adobekaitistd_regular_72",
			"AldhabiMod_20", "SourceHanSans_C_24", "SourceHanSerif_B_14", "SourceHanSerif_B_16",
			"SourceHanSerif_B_20", "SourceHanSerif_B_22", "VerTahoma_24", "VerTahoma_30",
			"calibriPinyin_10", "calibriPinyin_12", "calibriPinyin_14", "calibriPinyin_16",
			"calibriPinyin_18", "calibriPinyin_20", "calibriPinyin_24", "calibriPinyin_28",
			"calibriPinyin_72", "calibri_16", "calibri_18", "calibri_24", "calibrib_10",
			"calibrib_12", "calibrib_16", "calibrib_18", "calibrib_24", "f020_editedv100_12",
			"f085_30", "framdit_18", "framdit_30", "msyh_16", "msyh_18", "msyh_24", "nyala_48"
	};
	/**
	 * Maps font keys to integer values.
	 */
	static final HashMap fontIndex = buildFontIndex();

	/**
	 * Called once, from the fontIndex initialiser; the array alternates a String key with its
	 * Integer value, so an odd-length array would leave a key without a value.
	 */
	static HashMap buildFontIndex() {
		HashMap map = new HashMap<>();
		ArrayUtils.putPairs(map, new Object[] {
				"105288683_48", 51, "110728887_18", 21, "110728887_30", 35,
				"1344152649_16", 37, "1344152649_18", 42, "1344152649_19", 45,
				"1344152649_20", 47, "1344152649_22", 51, "1344152649_25", 58,
				"1344152649_26", 61, "1344152649_36", 84, "1344152649_38", 88,
				"1344152649_72", 167, "1355614887_30", 37, "1355614887_48", 58,
				"1461206582_20", 25, "1461206582_25", 31, "1612769210_14", 11,
				"1612769210_16", 15, "1612769210_20", 18, "1612769210_22", 20,
				"174974396_10", 13, "174974396_12", 16, "174974396_14", 17,
				"174974396_16", 20, "174974396_18", 23, "174974396_20", 26,
				"174974396_24", 30, "177123908_24", 30, "177123908_30", 37,
				"177123908_50", 61, "179894471_24", 30, "1862004007_10", 13,
				"1862004007_12", 16, "1862004007_14", 17, "1862004007_16", 20,
				"1862004007_18", 23, "1862004007_20", 25, "1862004007_24", 30,
				"1862004007_28", 36, "1862004007_72", 88, "1862004007_8", 10,
				"298233301_24", 22, "298233301_30", 28, "3086408_12", 13,
				"3086599_30", 30, "3361589_16", 22, "3361589_18", 24,
				"3361589_24", 33, "3868091_12", 13, "511880854_36", 44,
				"511880854_44", 53, "548544990_16", 20, "548544990_18", 23,
				"548544990_24", 30, "607253609_18", 21, "607253609_30", 35,
				"748565359_24", 35, "AdobeHeitiStd-Regular.otf_10", 14, "AdobeHeitiStd-Regular.otf_100", 130,
				"AdobeHeitiStd-Regular.otf_12", 13, "AdobeHeitiStd-Regular.otf_120", 120, "AdobeHeitiStd-Regular.otf_14", 15,
				"AdobeHeitiStd-Regular.otf_16", 16, "AdobeHeitiStd-Regular.otf_18", 18, "AdobeHeitiStd-Regular.otf_20", 20,
				"AdobeHeitiStd-Regular.otf_24", 26, "AdobeHeitiStd-Regular.otf_25", 30, "AdobeHeitiStd-Regular.otf_28", 32,
				"AdobeHeitiStd-Regular.otf_30", 34, "AdobeHeitiStd-Regular.otf_36", 36, "AdobeHeitiStd-Regular.otf_38", 38,
				"AdobeHeitiStd-Regular.otf_40", 42, "AdobeHeitiStd-Regular.otf_44", 44, "AdobeHeitiStd-Regular.otf_48", 48,
				"AdobeHeitiStd-Regular.otf_50", 50, "AdobeHeitiStd-Regular.otf_60", 60, "AdobeHeitiStd-Regular.otf_72", 72,
				"adobekaitistd-regular.otf_12", 12, "adobekaitistd-regular.otf_14", 13, "adobekaitistd-regular.otf_16", 14,
				"adobekaitistd-regular.otf_20", 18, "adobekaitistd-regular.otf_30", 26, "adobekaitistd-regular.otf_45", 40,
				"adobekaitistd-regular.otf_48", 42, "adobekaitistd-regular.otf_50", 45, "adobekaitistd-regular.otf_72", 45
		});
		// The map stays mutable, so any caller of fontIndex can change it for all later users.
		return map;
	}

	/**
	 * The main font table of the source files that share a name prefix ("L_" for "lesson.txt",
	 * "BASE_" for "base_..." files), in res2: "L_Font.xls", or "L_FontSm.xls" for the small font.
	 */
	static File getFontXls(String dirPrefix, boolean isSmallFont) {
		// With dirPrefix "BASE_" and isSmallFont true, the name passed on is "BASE_FontSm".
		return ToolsAndSettings.xlsFileFor(dirPrefix + (isSmallFont ? "FontSm" : "Font"));
	}

	/**
	 * A font table is an xls whose first sheet is named after FontPackSettings, the row class of
	 * its rows, cut to the 31 characters a sheet name holds. An xls that cannot be read is no font
	 * table.
	 */
	static boolean xlsIsLocaleFont(File xls) {
		try {
			Sheet sheet = XLSApi.loadSheet(xls, 0);
			// FontPackSettings' full name is 35 characters, so substring(0, 31) is safe; the null
			// check covers a workbook without a first sheet, and startsWith also accepts a sheet
			// name that goes on past the prefix.
			return sheet != null && sheet.getSheetName().startsWith(FontPackSettings.class.getName().substring(0, 31));
		} catch (Exception e) {
			// Any failure while loading, such as a missing file or a workbook that cannot be
			// parsed, is treated as not a font table instead of being thrown.
			return false;
		}
	}

	/**
	 * Writes the glyphs that the source table uses into every font pack of the given font tables:
	 * each pack's charset gets the source's characters, added to its own or, with replaceGlyphs,
	 * in their place, and characters counts them. With packSource the source itself is packed into
	 * sb as well, an xls as rows and a txt as lines.
	 */
	static void writeGlyphInfo(File source, List<File> fontTables, boolean replaceGlyphs, boolean packSource) {
		// Only the ".txt" suffix picks text handling; any other name, whatever its extension, is
		// read as a workbook.
		boolean isText = source.getName().endsWith(".txt");
		// Packing runs before the glyphs are gathered, so it works on the source as it is on disk.
		if (packSource) {
			if (isText) {
				ToolsAndSettings.packTextFile(source, new HashMap());
			} else {
				ToolsAndSettings.packXlsFile(source, null, null);
			}
		}
		// A set keeps each character once, however often the source repeats it.
		HashSet<Character> glyphs = new HashSet<Character>();
		if (isText) {
			// The whole file is read, line breaks included; those are dropped again when the
			// charset is built.
			for (char c : FileUtils.readText(source).toCharArray()) {
				glyphs.add(c);
			}
		} else {
			XLSApi.collectCharacters(source, glyphs);
		}
		for (File fontTable : fontTables) {
			ArrayList<FontPackSettings> packs = XLSApi.readList(FontPackSettings.class, fontTable);
			for (FontPackSettings pack : packs) {
				// A fresh copy for each pack keeps one pack's own characters from leaking into the
				// next, and TreeSet orders them by char value, so the charset comes out in
				// ascending code order.
				TreeSet<Character> packGlyphs = new TreeSet<Character>(glyphs);
				// With replaceGlyphs, or when the pack has no charset yet, only the source's
				// characters remain; otherwise source glyphs {'b','a'} and pack charset "ca" merge
				// to "abc".
				if (!replaceGlyphs && pack.charset != null) {
					for (char c : pack.charset.toCharArray()) {
						packGlyphs.add(c);
					}
				}
				// The set's size is only a capacity hint; the result can be shorter once line
				// breaks are skipped.
				StringBuilder charset = new StringBuilder(packGlyphs.size());
				for (Character c : packGlyphs) {
					// '\n' and '\r' never reach a charset, so a source containing only "ab\r\n"
					// yields "ab".
					if (c != '\n' && c != '\r') {
						charset.append(c.charValue());
					}
				}
				pack.charset = charset.toString();
				// The count is taken after filtering, so for "ab\r\n" characters is 2, not the set
				// size of 4.
				pack.characters = charset.length();
			}
			// Every row is written back, so the table is rewritten once per call even when no
			// charset changed.
			XLSApi.writeList(fontTable, packs);
		}
	}
}
