/*
 * Models one character cell of a printed sheet: the glyph, its size preset, its alpha and
 * progress, a bold border flag, an upper hint, and up to three corner texts with their font
 * styles. Instances come from an ObjPool registered with PoolLv1 and are cleared by reset. Reset
 * also hands back the pooled Rectangle that setUpperTextDimension takes. The static actions,
 * converters and matchers are applied by the array helpers to lists of cells. The
 * PrintCharTypeSize presets supply cell sizes, fonts and the count per line that selectOptimal
 * uses to fit a number of symbols.
 */
package com.belraren.model.print;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.ToolsAndSettings;
import com.belraren.ProgressData;
import com.belraren.api.PrintedSheetStoreApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.EnumUIClassMapping;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.model.DictionaryWord;
import com.belraren.model.RadicalData;

import common.gdx.api.assets.AssetData;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@NameToClass
public class PrintChar extends PrintableItem {
	/**
	 * Clears the bold border on the glyph's model and then calls relink on the glyph, the same
	 * order SetBoldBorderAction uses after setting the flag.
	 */
	public static final Callable.CP<SheetGlyphXBase> clearBoldBorderAction = new Callable.CP<SheetGlyphXBase>() {

		@Override
		public void call(SheetGlyphXBase param) {
			PrintChar pc = param.getModel();
			pc.drawBoldBorder = false;

			param.relink();
		}
	};

	public static final EachElementAction<PrintChar> markBoldBorderBySymbols = new EachElementAction<PrintChar>() {
		// Shared by every run of this action and refilled from the bold symbols file whenever a
		// pass reaches index 0.
		public ArrayList<String> symbols;

		@Override
		public boolean run(PrintChar param, int index) {
			boolean drawBoldBorder = false;

			// The file is reloaded only at index 0, so it is read once per pass over a list. A
			// pass that does not start at 0 keeps using the previous pass's list.
			if (index == 0) {
				synchronized (param) {
					if (symbols != null) {
						LangHelper.releaseList(symbols);
					}

					symbols = FileUtils.readLines(ToolsAndSettings.boldSymbolsFile);
				}
			}

			// With no loaded list every cell ends with the flag false. Otherwise a cell is bold
			// when its character, as a one-character string, equals a line of the file.
			if (symbols != null) {
				drawBoldBorder = symbols.contains(String.valueOf(param.printChar));
			}

			param.drawBoldBorder = drawBoldBorder;
			return false;
		}
	};

	/**
	 * Each preset uses symbolBackSize as the cell width and height and adds topAreaSize to the
	 * height for the big layout. Only presets with a font name are candidates in selectOptimal.
	 */
	public enum PrintCharTypeSize {

		SymbolTextLineUi(0, -1, 34),

		TrainSymbolPartUi(23, 109, 109),

		PrintRowLetterUi(23, 36, 36),

		SheetGlyphX20(23, 52, 52, "1862004007_20", 20),

		PrintRowCreationDateUiX16(23, 66, 66),
		SheetGlyphX16(23, 66, 66, "1862004007_20", 20),
		SheetGlyphX16BottomHint(23, 79, 79),

		SheetGlyphX15(23, 70, 70, "1862004007_20", 20),
		SheetGlyphX14(23, 74, 74, "1862004007_20", 20),
		SheetGlyphX13(23, 80, 80, "1862004007_20", 20),
		SheetGlyphX12(24, 86, 86, "1612769210_20", 20),
		SheetGlyphX10(21, 102, 102, "1862004007_24", 24),
		SheetGlyphX8(23, 126, 126, "1862004007_24", 24),
		SheetGlyphX7(23, 144, 144, "1862004007_24", 24),
		SheetGlyphX6(23, 170, 170, "1862004007_24", 24),
		;

		public Class clazz = null;

		@Deprecated
		public final int topAreaSize;
		public final int symbolBackSize;
		public final String fontName;
		public final int fontSize;

		/**
		 * Sorts all presets by count per line, ascending, and returns the first one with a font
		 * that fits symbolsCount. For example, 11 skips X6, X7, X8 and X10 and returns
		 * SheetGlyphX12. Above 20 nothing fits, so the last sorted preset, SheetGlyphX20, which
		 * has the highest count, is returned. Presets without digits count as 0 and sort first,
		 * but their null font skips them.
		 */
		public static PrintCharTypeSize selectOptimal(int symbolsCount) {
			ArrayList<PrintCharTypeSize> list = LangHelper.asArrayList(values());

			try {
				ArrayUtils.sortWith(list, countPerLineComparator);

				for (PrintCharTypeSize v : list) {
					if (v.fontName == null) {
						continue;
					}
					final int countPerLine = v.getCountPerLine();
					if (symbolsCount > countPerLine) {
						continue;
					}

					return v;
				}

				return ArrayUtils.getLast(list);
			} finally {
				PoolLv1.release(list);
			}
		}

		private PrintCharTypeSize(int topAreaSize, int symbolBackSize, int symbolSize) {
			this(topAreaSize, symbolBackSize, symbolSize, null, 0);
		}

		private PrintCharTypeSize(int topAreaSize, int symbolBackSize, int symbolSize, String fontName,
				int fontSize) {
			this.topAreaSize = topAreaSize;
			this.symbolBackSize = symbolBackSize;

			// Runs in each constant's constructor and fails unless the back size equals the symbol
			// size. A negative back size, as in SymbolTextLineUi, passes without that check.
			LangHelper.validateWithMessage((symbolBackSize < 0 || symbolBackSize == symbolSize),
					"Symbol size is not match " + name() + " symbolBackSize " + symbolBackSize
							+ " vs " + symbolSize);

			this.fontName = fontName;
			this.fontSize = fontSize;
		}

		/**
		 * Keeps only the digits of the constant's name, so SheetGlyphX16BottomHint gives 16. When
		 * parsing throws, the exception is swallowed and 0 is returned.
		 */
		public int getCountPerLine() {
			String name = name();

			StringBuildHelper instance = StringBuildHelper.acquire();
			instance.setContent(name);
			instance.deleteBeforeChar('X');
			int length = instance.length();
			while (--length >= 0) {
				char charAt = instance.builder.charAt(length);

				boolean isDigit = Character.isDigit(charAt);
				if (!isDigit) {
					instance.builder.deleteCharAt(length);
				}
			}
			String contentAsString = instance.toString();

			int i = 0;
			try {
				i = StringHelper.parseInt(contentAsString);
			} catch (Exception ex) {
				// maybe != X name
			}

			return i;
		}

		/**
		 * With big, the top area is added: SheetGlyphX16 gives 66 + 23 = 89, and otherwise 66.
		 */
		public int getHeight(boolean big) {
			return big ? (symbolBackSize + topAreaSize) : symbolBackSize;
		}

		public int getWidth() {
			return symbolBackSize;
		}

		/**
		 * Looks up the UI class mapping by constant name on the first call and caches the result
		 * in clazz. A missing mapping fails validation.
		 */
		public Class getClazz() {
			if (clazz != null) {
				return clazz;
			}

			EnumUIClassMapping bestMatched = EnumUIClassMapping.find(name());
			LangHelper.validateWithMessage(bestMatched != null, "cannot get enum for name " + this);
			clazz = bestMatched.getActorClass;
			return clazz;
		}
	}

	/**
	 * Builds a fully visible, fully progressed cell from the first character of the text and keeps
	 * the whole text as the top-right label.
	 */
	public static PrintChar fromString(String sb) {
		PrintChar pc = new PrintChar();

		pc.printChar = StringHelper.firstChar(sb);
		pc.additionlTextTopRight = sb;
		pc.charAlpha = 1.f;
		pc.charProgress = 1f;

		return pc;
	}

	/**
	 * Passes o2 first, which reverses the argument order countPerLineComparator uses with the same
	 * helper, so it orders by big height the opposite way.
	 */
	public static final Comparator<PrintCharTypeSize> heightComparator = new Comparator<PrintCharTypeSize>() {

		@Override
		public int compare(PrintCharTypeSize o1, PrintCharTypeSize o2) {
			return CalcUtils.compareInts(o2.getHeight(true), o1.getHeight(true));
		}

	};

	static public Comparator<PrintCharTypeSize> countPerLineComparator = new Comparator<PrintCharTypeSize>() {

		@Override
		public int compare(PrintCharTypeSize o1, PrintCharTypeSize o2) {
			int firstCount = o1.getCountPerLine();
			int secondCount = o2.getCountPerLine();
			return CalcUtils.compareInts(firstCount, secondCount);
		}
	};

	public String additionlTextBottomLeft;

	public String additionlTextTopLeft;

	public String additionlTextTopRight;

	public float backgroundCharAlpha;
	public boolean backgroundCharacterVisible;

	public float charAlpha;

	public float charProgress;

	public boolean drawBoldBorder;

	public RadicalData radical;
	/**
	 * Holds a byte; values go through setBottomAdditionalHeight, which range-checks them before
	 * the cast.
	 */
	public byte bottomAdditionalHeight = 0;
	public String upperHintText;
	public AssetData upperHintTextStyle;
	public int topAreaOffset;
	/**
	 * Taken from PoolLv2 on first use by setUpperTextDimension and returned in reset. Null means
	 * the cell has no upper text area.
	 */
	public Rectangle upperTextDimension = null;

	public AssetData additionlTextTopRightStyle, additionlTextTopLeftStyle,
			additionlTextBottomLeftStyle;

	static public final ObjPool<PrintChar> pool = new ObjPool<PrintChar>() {
		@Override
		public PrintChar create() {
			return new PrintChar();
		}

		@Override
		public void resetObject(PrintChar val) {
			val.reset();
		}
	};

	static {
		// Registers the pool in PoolLv1.pools under this class; cells returned to it are cleared
		// with reset.
		PoolLv1.pools.put(PrintChar.class, pool);
	}

	@Override
	public float getProgress() {
		return charProgress;
	}

	@Override
	public void setAlpha(float value) {
		charAlpha = value;
	}

	/**
	 * Beyond the base fields, this also clears typeSize and returns the upper text rectangle to
	 * PoolLv2, storing whatever free returns.
	 */
	@Override
	public void reset() {
		super.reset();

		radical = null;
		typeSize = null;
		printChar = ' ';
		charProgress = 0;
		setBottomAdditionalHeight(0);
		charAlpha = 0.f;
		drawBoldBorder = false;

		additionlTextTopRightStyle = null;
		additionlTextBottomLeftStyle = null;
		additionlTextTopLeftStyle = null;
		upperTextDimension = PoolLv2.free(upperTextDimension);
		backgroundCharAlpha = 0.f;
		upperHintText = null;
		upperHintTextStyle = null;
		topAreaOffset = 0;
		backgroundCharacterVisible = false;
		additionlTextBottomLeft = null;
		additionlTextTopLeft = null;
		additionlTextTopRight = null;
	}

	/**
	 * Checked by CalcUtils.checkByteRange before the narrowing cast, since (byte) 200 would store -56.
	 */
	public void setBottomAdditionalHeight(int bottomAdditionalHeight) {
		CalcUtils.checkByteRange(bottomAdditionalHeight);
		this.bottomAdditionalHeight = (byte) bottomAdditionalHeight;
	}

	/**
	 * Reuses the rectangle already held and takes one from PoolLv2 only when none is held.
	 */
	public void setUpperTextDimension(int x, int y, int width, int height) {
		if (upperTextDimension == null) {
			upperTextDimension = PoolLv2.get(Rectangle.class);
		}
		upperTextDimension.set(x, y, width, height);
	}

	@Override
	public void setProgress(float progress) {
		this.charProgress = progress;
	}

	@Override
	public String toString() {
		return "PrintChar [id=" + id + ", typeSize=" + typeSize + ", printChar=" + printChar
				+ ", charProgress=" + charProgress + ", charAlpha=" + charAlpha
				+ ", backgroundCharAlpha=" + backgroundCharAlpha + ", upperHintText="
				+ upperHintText + ", upperHintTextDimension=" + upperTextDimension
				+ ", topAreaOffset=" + topAreaOffset + ", backgroundCharacterVisible="
				+ backgroundCharacterVisible + ", additionlTextBottomLeft="
				+ additionlTextBottomLeft + ", additionlTextBottomLeftStyle="
				+ additionlTextBottomLeftStyle + ", additionlTextTopLeft=" + additionlTextTopLeft
				+ ", additionlTextTopRight=" + additionlTextTopRight
				+ ", additionlTextTopLeftStyle=" + additionlTextTopLeftStyle + "]";
	}

	/**
	 * Declared with the raw type, so each element is cast to PrintChar, and any other item type
	 * fails with ClassCastException.
	 */
	public static final EachElementAction hideBackground = new EachElementAction() {

		@Override
		public boolean run(Object param, int index) {
			PrintChar pc = (PrintChar) param;
			pc.backgroundCharacterVisible = false;
			pc.charAlpha = 0;
			pc.backgroundCharAlpha = 0;

			return false;
		}
	};

	public static final EachElementAction<PrintChar> setFaintAlpha = new EachElementAction<PrintChar>() {

		@Override
		public boolean run(PrintChar param, int index) {
			param.charAlpha = 0.11000001f;
			return false;
		}
	};

	public PrintChar() {
	}

	/**
	 * Returns the largest of each cell's topAreaOffset and the bottom edge (y + height) of its
	 * upper text rectangle, truncated to int. For example, offset 10 and a rectangle at y 5 with
	 * height 12.5 give 17. Items that are not PrintChar are ignored, and an empty list gives 0.
	 */
	static public int findMaxTopOffset(ArrayList<PrintableItem> items) {
		int value = 0;
		for (PrintableItem i : items) {
			if (i instanceof PrintChar) {
				PrintChar pi = (PrintChar) i;
				value = Math.max(value, pi.topAreaOffset);

				Rectangle upperDimension = pi.upperTextDimension;
				if (upperDimension == null) {
					continue;
				}
				float areaHeight = upperDimension.height + upperDimension.y;
				value = (int) Math.max(value, areaHeight);
			}
		}

		return value;
	}

	/**
	 * The byte is widened to int and checked again by setBottomAdditionalHeight; the list variant
	 * below takes an int, which can fail that check.
	 */
	static public void setBottomHeightForArray(byte value, PrintChar[] printChars) {
		for (int i = 0; i < ArrayUtils.lengthOfArray(printChars); i++) {
			printChars[i].setBottomAdditionalHeight(value);
		}
	}

	static public void setBottomHeightForList(int value, List<PrintChar> printChars) {
		for (int i = 0; i < IArrayUtils.sizeOf(printChars); i++) {
			printChars.get(i).setBottomAdditionalHeight(value);
		}
	}

	/**
	 * Progress is distributed first. The loops then show every background and set both alphas, so
	 * charAlpha ends at 0.33 whatever the progress step wrote.
	 */
	public static void resetBackgroundAndAlpha(ArrayList<PrintChar> list) {
		ProgressData.Methods.distributeProgress(list, 0, 1);

		for (PrintChar pc : list) {
			pc.backgroundCharacterVisible = true;
		}
		for (PrintChar pc : list) {
			pc.backgroundCharAlpha = 0.135f;
		}

		for (PrintChar pc : list) {
			pc.charAlpha = 0.33f;
		}
	}

	public static final EachElementAction<PrintChar> applyPrintedSheetMarker = new EachElementAction<PrintChar>() {

		@Override
		public boolean run(PrintChar param, int index) {
			// check if char already printed
			String charString = String.valueOf(param.printChar);

			// A cell keeps its top-right text unchanged when its character is not a dictionary
			// word or when the word's sheet id is negative.
			DictionaryWord dw = WordsDatabaseApi.getInstance().findInDictionary(charString);

			if (dw != null) {
				int mainWordSheetId = PrintedSheetStoreApi.getInstance()
						.getLatestSheetIdMainWordPrintedIn(dw);

				if (mainWordSheetId >= 0) {
					// For example, sheet id 42 gives the label #42.
					String hintText = "#" + mainWordSheetId;
					param.additionlTextTopRight = hintText;

					param.additionlTextTopRightStyle = Create
							.getFontAssetFromName("1862004007_16");
				}
			}

			return false;
		}
	};

	/**
	 * Uses the same lookup as applyPrintedSheetMarker, but writes the label onto the last cell in
	 * the part's symbols.
	 */
	public static final EachElementAction<TrainSymbolPart> applyPrintedSheetMarkerToTrainPart = new EachElementAction<TrainSymbolPart>() {

		@Override
		public boolean run(TrainSymbolPart param, int index) {
			String charString = String.valueOf(param.printChar);

			DictionaryWord dw = WordsDatabaseApi.getInstance().findInDictionary(charString);

			if (dw != null) {
				int mainWordSheetId = PrintedSheetStoreApi.getInstance()
						.getLatestSheetIdMainWordPrintedIn(dw);

				if (mainWordSheetId >= 0) {
					PrintChar last = ArrayUtils.getLast(param.symbols);

					String hintText = "#" + mainWordSheetId;
					last.additionlTextTopRight = hintText;

					last.additionlTextTopRightStyle = Create
							.getFontAssetFromName("1862004007_16");
				}
			}

			return false;
		}
	};

	public static final Callable.CRP<PrintChar, Character> charToPrintChar = new Callable.CRP<PrintChar, Character>() {

		@Override
		public PrintChar call(Character param) {
			String val = String.valueOf(param);
			return PrintChar.fromString(val);
		}
	};

	/**
	 * Like the other converters it goes through fromString, so the cell shows the key's first
	 * character while the whole key becomes the top-right label.
	 */
	public static final Callable.CRP<PrintChar, DictionaryWord> wordToPrintChar = new Callable.CRP<PrintChar, DictionaryWord>() {

		@Override
		public PrintChar call(DictionaryWord param) {
			String val = param.Key;
			return PrintChar.fromString(val);
		}
	};

	public static final Callable.CRP<PrintChar, String> stringToPrintChar = new Callable.CRP<PrintChar, String>() {

		@Override
		public PrintChar call(String param) {
			String val = param;
			return PrintChar.fromString(val);
		}
	};

	/**
	 * True when the cell's character equals the word's first character.
	 */
	public static final ObjectsCall<PrintChar, DictionaryWord> matchesFirstChar = new ObjectsCall<PrintChar, DictionaryWord>() {

		@Override
		public boolean compare(PrintChar val, DictionaryWord c) {
			return val.printChar == c.getFirstChar();
		}
	};

	public static final class SetBoldBorderAction
	  implements Callable.CP<SheetGlyphXBase> {
	  @Override
	  public void call(SheetGlyphXBase param) {
	    SheetGlyphXBase sheetGlyphXBase = param;
	    PrintChar pc = sheetGlyphXBase.getModel();
	    pc.drawBoldBorder = true;
	    sheetGlyphXBase.relink();
	  }
	}

	/**
	 * Sets 0.33, the same character alpha that resetBackgroundAndAlpha applies.
	 */
	public static final class ResetCharAlpha implements EachElementAction<PrintChar> {
	  @Override
	  public boolean run(PrintChar param, int index) {
	    PrintChar printChar = param;
	    printChar.charAlpha = 0.33f;
	    return false;
	  }
	}

	/**
	 * Half of 0.33, which is 0.165.
	 */
	public static final class SetHalfCharAlpha implements EachElementAction<PrintChar> {
	  @Override
	  public boolean run(PrintChar param, int index) {
	    PrintChar printChar = param;
	    printChar.charAlpha = 0.33f * 0.5f;
	    return false;
	  }
	}

	public static final class MatchesChar
	  implements ObjectsCall<PrintChar, Character> {
	  @Override
	  public boolean compare(PrintChar item, Character c) {
	    return item.printChar == c.charValue();
	  }
	}

	/**
	 * Only the first character is compared, and an empty string makes charAt(0) throw
	 * StringIndexOutOfBoundsException.
	 */
	public static final class MatchesStringFirstChar
	  implements ObjectsCall<PrintChar, String> {
	  @Override
	  public boolean compare(PrintChar item, String c) {
	    return item.printChar == c.charAt(0);
	  }
	}
}
