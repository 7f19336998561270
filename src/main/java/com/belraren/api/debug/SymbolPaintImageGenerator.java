/*
 * Renders practice sheets for symbols. generateSheet looks up image files for every input
 * character through IGifLoader, loads a border tile, and fills a white canvas with blocks of rows,
 * one block per input string, then writes the canvas as a PNG. draw lays out one block row by row,
 * and drawChar fills each tile, using a DrawStyle to decide which columns receive a character
 * image. Faded character images are kept in the shared cache only while one sheet is drawn and are
 * disposed before generateSheet returns.
 */
package com.belraren.api.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.common.debug.ToolsAndSettings;
import com.belraren.model.DrawParameter;
import com.belraren.screen.ui.components.IGifLoader;

import common.gdx.ColorHelper;
import common.gdx.Log;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.util.CalcUtils;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.impl.ArrayMap;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.math.PointInt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Writes symbol practice sheets as PNG files into a {@code sheet} folder. */
@Keep
public class SymbolPaintImageGenerator extends AppHandler {
	/**
	 * A per-row rule. accept and getCharId take the column index, the number of columns in the row
	 * and the number of characters in the input.
	 */
	public enum DrawStyle {

		tutorial,
		all,
		eachSecond,
		twoPerRow,
		onePerRow,
		tutorial_transparent,
		none;

		public boolean accept(int indexInLine, int lineWidth, int inputCount) {

			switch (this) {
				case tutorial_transparent:
				case tutorial:
				case all:
					return true;

				case eachSecond:
					// With inputCount 2 this tests modulo 4, so columns 0 and 1 are accepted, 2
					// and 3 are not, 4 and 5 are accepted, and so on.
					return (indexInLine % (inputCount * 2)) <= (inputCount - 1);

				case twoPerRow:
					// Accepts the first inputCount columns plus an equally long run starting at
					// lineWidth/2. With lineWidth 7 and inputCount 2, that is columns 0, 1, 3 and
					// 4.
					if (indexInLine <= inputCount - 1)
						return true;
					else
						return CalcUtils.isInRangeInt(indexInLine, lineWidth / 2, inputCount + lineWidth / 2 - 1);

				case onePerRow:
					return (indexInLine) <= inputCount - 1;

				case none:
					return false;
			}
			return false;
		}

		/** @return input {index}
		 *
		 * -1 invalid */
		public int getCharId(int indexInLine, int lineWidth, int inputCount) {

			// A single-character input yields id 0 for every style, including none, so callers
			// filter through accept.
			if (inputCount == 1)
				return 0;

			switch (this) {

				case tutorial_transparent:
				case tutorial:
					return 0;

				case all:
					// Cycles through the inputs: with 3 inputs, columns give 0, 1, 2, 0, 1, and so
					// on.
					return indexInLine % inputCount;

				case eachSecond:
					if ((indexInLine) % (inputCount * 2) <= inputCount - 1)
						return (indexInLine) % inputCount;
					else
						return -1;

				case twoPerRow:
					if (indexInLine <= inputCount - 1)
						return (indexInLine) % inputCount;
					// the range in the middle of the row repeats the inputs from the start
					if (CalcUtils.isInRangeInt(indexInLine, lineWidth / 2, inputCount + lineWidth / 2 - 1))
						return indexInLine - lineWidth / 2;
					return -1;

				case onePerRow:
					if (indexInLine <= inputCount - 1)
						return (indexInLine) % inputCount;
					else
						return -1;

				case none:
					return -1;
			}

			return -1;
		}

	}

	/**
	 * Styles are chosen by row index within a block. draw passes DrawStyle.none as the default for
	 * rows past this array.
	 */
	public DrawStyle[] styleSetRegular = { DrawStyle.tutorial, DrawStyle.eachSecond, DrawStyle.twoPerRow, DrawStyle.onePerRow };

	/**
	 * Each char becomes its own input, so "ab" produces two blocks, and more than 15 chars reach
	 * the unimplemented branch.
	 */
	public boolean generate(CharSequence str) {

		if (StringHelper.isEmpty(str))
			return false;

		char[] s = str.toString().toCharArray();

		List<String> chars = new ArrayList<>();
		for (char c : s) {
			chars.add(String.valueOf(c));
		}
		return generateSheet(chars.toArray(new String[chars.size()]));
	}

	/**
	 * Keyed by source file, this holds faded and scaled copies. It is valid only while one sheet
	 * is drawn, because the scale differs between layouts.
	 */
	public HashMap<File, Pixmap> cache = new HashMap<>();

	private ArrayList<File>[] get(ArrayMap<Character, ArrayList<File>> maps, CharSequence[] colors, int i) {
		// Returns one file list per character of input i. The array length becomes the input count
		// that DrawStyle works with, and characters without a map entry get whatever maps.get
		// returns for them.
		char[] ss = colors[i].toString().toCharArray();

		ArrayList<File>[] arr = new ArrayList[ss.length];
		for (int j = 0, len = arr.length; j < len; j++) {
			arr[j] = maps.get(ss[j]);
		}
		return arr;
	}

	/** @param lineWidth
	 *            maximum number of rows to draw */
	private int draw(DrawParameter param, int offXExtra, int lineWidth, int offY, int extraAfterFirstRow, int extraAfterSecondRow, DrawStyle ... styles) {
		final Pixmap sheet = param.sheet;

		int sheetW = sheet.getWidth();
		int iconW = param.border.getWidth();
		int heightRealLimit = sheet.getHeight();
		// Despite its name, offXExtra is added to the row pitch, so it acts as a vertical gap
		// between rows.
		int iconH = param.border.getHeight() + offXExtra;
		PointInt p = new PointInt();

		// Centres the columns by splitting the leftover width. A sheet 4953 wide with 390-wide
		// tiles gives 12 columns and 273 spare pixels, so xStart is 136.
		int xStart = p.xCoord = (sheetW % iconW) / 2;
		p.yCoord = offY;

		int width_line = sheetW / iconW;
		// The row count is what fits the full sheet height at this pitch, capped by lineWidth.
		// offY is not subtracted here.
		int rowMax = Math.min(heightRealLimit / iconH, lineWidth);
		for (int indexInLine = 0; indexInLine < rowMax; indexInLine++) {// for each row

			p.xCoord = xStart;

			DrawStyle styleUse = ArrayUtils.getOrDefaultArray(styles, indexInLine, DrawStyle.none);

			for (int indexCharacter = 0; indexCharacter < width_line; indexCharacter++) {
				drawChar(param, p, indexCharacter, width_line, styleUse);
				p.xCoord += iconW;
			}
			p.yCoord += iconH;

			// The extra spacing after rows 0 and 1 separates the tutorial and eachSecond rows from
			// the rest.
			if (indexInLine == 0) {
				p.yCoord += extraAfterFirstRow;
			}

			if (indexInLine == 1) {
				p.yCoord += extraAfterSecondRow;
			}
		}
		// Returns the y below the last row. Callers use it to position the next block.
		return p.yCoord;
	}

	private void drawChar(DrawParameter param, PointInt p, int indexCharacter, int width_line, DrawStyle styleUse) {
		// The border is drawn on every tile, even when no character image follows.
		param.sheet.drawPixmap(param.border, p.xCoord, p.yCoord);

		int index = styleUse.getCharId(indexCharacter, width_line, param.characterImagesArrays.length);

		// A list is null when the style gives -1 or the character had no image files, and then the
		// tile stays an empty border.
		List<File> characterImagesPerCharacter = index < 0 ? null : param.characterImagesArrays[index];

		if (characterImagesPerCharacter == null)
			return;

		if (styleUse.accept(indexCharacter, width_line, param.characterImagesArrays.length)) {
			// A random variant is picked per tile. Its faded, scaled copy is created once per file
			// and then reused from the cache.
			File file = ArrayUtils.randomElement(characterImagesPerCharacter);
			Pixmap img = cache.get(file);
			if (img == null) {
				img = new Pixmap(new FileHandle(file));
				img = setAlpha(img, 0.080f);
				img = scale(img, param.scale);

				cache.put(file, img);
			}
			param.sheet.drawPixmap(img, p.xCoord, p.yCoord);
		}

		if (styleUse == DrawStyle.tutorial || styleUse == DrawStyle.tutorial_transparent) {

			// The progress across the row: column 4 of 16 gives 0.25, and the last column is
			// forced to 1.
			float proccess = (indexCharacter == width_line - 1) ? 1 : (float) (indexCharacter) / width_line;
			// Maps progress into the index range from 10% of the list size up to its last index.
			// For 20 files that is 2 to 19.
			int index1 = Math.round(CalcUtils.mapFloat(proccess, 0, 1, (int) (characterImagesPerCharacter.size() * 0.1f), characterImagesPerCharacter.size() - 1));

			File file = characterImagesPerCharacter.get(index1);

			// The tutorial overlay is not cached. It is built per tile and disposed right after
			// drawing.
			Pixmap img = onlyBlack(new Pixmap(new FileHandle(file)));

			if (styleUse == DrawStyle.tutorial_transparent) {
				img = setAlpha(img, 0.280f);
			}
			img = scale(img, param.scale);

			param.sheet.drawPixmap(img, p.xCoord, p.yCoord);
			img.dispose();
		}
	}

	private void clearPixmapCache() {
		for (Pixmap p : cache.values()) {
			p.dispose();
		}
		cache.clear();
	}

	/** characters without images are skipped */
	private void addToMapSymbols(ArrayMap<Character, ArrayList<File>> map, CharSequence ... colors) {

		IGifLoader gifDrawer = App.findApi(IGifLoader.class);

		for (int i = 0, len = colors.length; i < len; i++) {
			char[] ss = colors[i].toString().toCharArray();

			for (char c : ss) {
				if (map.containsKey(c))
					continue;

				ArrayList<File> filesArr = gifDrawer.getGifFiles(c);
				if (filesArr != null) {
					map.put(c, filesArr);
				}
			}
		}
	}

	private ArrayMap<Character, ArrayList<File>> getMapSymbols(CharSequence ... colors) {

		ArrayMap<Character, ArrayList<File>> res = new ArrayMap<>(Object.class, Object.class, true, 16);

		addToMapSymbols(res, colors);

		return res;
	}

	private Pixmap setAlpha(Pixmap src, float alpha) {

		Pixmap pixel = new Pixmap(src.getWidth(), src.getHeight(), src.getFormat());

		Color temp = new Color();

		// 0.08 × 256 = 20.48, which truncates to an alpha byte of 20.
		int alphaInt = ((int) (alpha * 0x100));
		for (int x = 0; x < src.getWidth(); x++) {
			for (int y = 0; y < src.getHeight(); y++) {
				int rgba = src.getPixel(x, y);

				ColorHelper.setRgbaChannels(temp, rgba);
				if (temp.a > 0) {

					int set = alphaInt;

					// Shifting right and then left by 8 keeps the RGB bytes of the RGBA8888 int
					// and replaces only the alpha byte.
					set |= rgba >> 8 << 8;

					pixel.drawPixel(x, y, set);
				}
			}
		}

		// Every transform disposes its input and returns a new Pixmap, so callers must replace
		// their reference, as drawChar does with img.
		src.dispose();

		return pixel;
	}

	private Pixmap onlyBlack(Pixmap src) {

		Pixmap pixel = new Pixmap(src.getWidth(), src.getHeight(), src.getFormat());

		Color temp = new Color();
		for (int x = 0; x < src.getWidth(); x++) {
			for (int y = 0; y < src.getHeight(); y++) {
				int rgba = src.getPixel(x, y);

				ColorHelper.setRgbaChannels(temp, rgba);
				if (temp.a > 0) {

					float avgRGB = (temp.r + temp.g + temp.b) / 3f;

					// Only dark pixels, with an average channel below 0.3, are copied, keeping
					// their original colour and alpha. All others stay as the new Pixmap left
					// them.
					if (avgRGB < 0.3f) {
						pixel.drawPixel(x, y, rgba);
					}
				}
			}
		}

		src.dispose();

		return pixel;
	}


	private Pixmap scale(Pixmap src, float factor) {

		// Sizes are truncated: a 300-pixel side at 1.3 becomes 390.
		int widthTarget = (int) (src.getWidth() * factor);
		int heightTarget = (int) (src.getHeight() * factor);
		Pixmap pixel = new Pixmap(widthTarget, heightTarget, src.getFormat());

		// The whole source is stretched onto the whole target.
		pixel.drawPixmap(src, 0, 0, src.getWidth(), src.getHeight(), 0, 0, pixel.getWidth(), pixel.getHeight());

		src.dispose();

		return pixel;
	}


	private Pixmap createWhiteSheet() {
		int scale = 2;
		// Gives a 4953 × 7207 canvas.
		int w = (int) (2476.8f * scale);
		int h = (int) (3603.72f * scale);
		Pixmap sheet = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		sheet.setColor(Color.WHITE);
		sheet.fill();
		return sheet;
	}

	final static boolean debug = true;

	public boolean generateSheet(CharSequence ... input) {
		// Inputs that are null or contain only nulls produce no file.
		if (ArrayUtils.isNullOrAllNull(input))
			return false;

		if (debug)
			Log.log("SymbolPaintImageGenerator.generate() " + Arrays.toString(input));

		// A single map covers the characters of all inputs.
		ArrayMap<Character, ArrayList<File>> maps = getMapSymbols(input);

		// Without any image files there is nothing to draw, so the method returns before loading
		// the border.
		if (maps.isEmpty()) {
			if (debug)
				Log.log("SymbolPaintImageGenerator.generate() map empty ");
			return false;
		}

		Pixmap dummy = new Pixmap(Gdx.files.absolute(ToolsAndSettings.res2Folder.getAbsolutePath() + "/images/main/symbolBack.png"));

		Pixmap sheet = createWhiteSheet();
		// The finally block releases the cache, the border and the sheet on both success and
		// exception.
		try {

		int length = input.length;
		// Fewer inputs get more rows per block: 12, 8, 5, 4 and 3 rows for 1 to 5 inputs.
		switch (length) {
			case 1: {
				float scale = 1.3f;
				// scale disposes the unscaled border, so only the scaled one is disposed in
				// finally.
				dummy = scale(dummy, scale);
				// A quarter of the scaled border height is used as the gap between rows.
				draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 0)), dummy.getHeight() / 4, 12, 20, 0, 0, styleSetRegular);
			}
			break;

			case 2: {
				float scale = 1.3f;
				dummy = scale(dummy, scale);
				int id = 0;
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 0)), dummy.getHeight() / 4, 8, 20, 0, 0, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 1)), dummy.getHeight() / 4, 8, id, 0, 0, styleSetRegular);
			}
			break;

			case 3: {
				float scale = 1.3f;
				dummy = scale(dummy, scale);
				int id = 0;
				// Adding 180 to the y returned by the previous block leaves a 180-pixel gap
				// between blocks.
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 0)), 0, 5, 180, 0, 0, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 1)), 0, 5, 180 + id, 0, 0, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 2)), 0, 5, 180 + id, 0, 0, styleSetRegular);
			}
			break;

			case 4: {
				float scale = 1.26f;
				dummy = scale(dummy, scale);
				int id = 0;
				int offY = 20;
				// The offY of 20 is both the top margin and the gap between blocks.
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 0)), 0, 4, offY, 130, 130, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 1)), 0, 4, offY + id, 130, 130, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 2)), 0, 4, offY + id, 130, 130, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 3)), 0, 4, offY + id, 130, 130, styleSetRegular);
			}
			break;

			case 5: {
				float scale = 1.26f;
				dummy = scale(dummy, scale);
				int id = 0;
				int offY = 20;
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 0)), 0, 3, offY, 140, 140, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 1)), 0, 3, offY + id, 140, 140, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 2)), 0, 3, offY + id, 140, 140, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 3)), 0, 3, offY + id, 140, 140, styleSetRegular);
				id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, 4)), 0, 3, offY + id, 140, 140, styleSetRegular);
			}
			break;

			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15: {
				float scale = 1.26f;
				dummy = scale(dummy, scale);
				int id = 0;
				// For 6 to 15 inputs, each block is a single row where every column shows that
				// input's overlay.
				int offY = 20 + 120;
				for (int i = 0; i < length; i++) {
					id = draw(new DrawParameter(dummy, scale, sheet, get(maps, input, i)), 0, 1, offY + id, 0, 0, DrawStyle.tutorial_transparent);
				}
			}
			break;
			default:
				LangHelper.failNotImplemented();
		}

		// The cache is emptied before the PNG is written, which frees the faded images early.
		clearPixmapCache();

		LangHelper.runAsync(new Runnable() {

			@Override
			public void run() {

			}
		});

		StringBuilder builder = PoolLv1.obtain(StringBuilder.class);
		// The file name is all inputs concatenated, so "a" and "b" give ab.png.
		for (int i = 0, len = input.length; i < len; i++) {
			if (i > 0) {
				builder.append("");
			}
			builder.append(String.valueOf(input[i]));
		}

		String string = builder.toString();
		PoolLv1.release(builder);

		// Output goes to a sheet folder under LangHelper.tempDir.
		File file = new File(LangHelper.tempDir + "/sheet/", string + ".png");

		PixmapIO.writePNG(new FileHandle(file), sheet);

		if (debug)
			Log.log("SymbolPaintImageGenerator.generate() done " + string);
		return true;
		} finally {
			clearPixmapCache();
			dummy.dispose();
			sheet.dispose();
		}
	}
}
