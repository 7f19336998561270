/*
 * Holds the settings for packing one font at one size into bitmap atlas pages, plus counters,
 * sizes and text fields that equals and hashCode ignore. getHashedOutputName derives a hashed file
 * name from outputName and caches it in outputNameHashed; getDisplayName, two key extractors and
 * MissingOutputFileFilter all go through it. The nested classes implement Comparator, ObjectsCall,
 * Callable.CRP or EachElementAction so generic array helpers can order settings, pull a key from
 * them, or test them by font, size, output name, bitmap flag or actor names.
 */
package com.belraren.model;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DynamicGlyphsBitmapFont;
import com.badlogic.gdx.utils.load.FontPacked;
import com.common.debug.ToolsAndSettings;

import common.util.CalcUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.Comparator;
import java.util.stream.Stream;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
@Keep
@SerializableArray
public class FontPackSettings {

	public String font;
	public int fontSize;
	public int atlasWidth = 1024;
	public int atlasHeight = 1024;
	public int lineHeight;
	/**
	 * The line height the font file itself gives, before lineHeight is adjusted.
	 */
	public int originalLineHeight;
	public String charSetName;
	public long fontTTFResourceFilesSize;
	public long fontResourceFilesSize;

	public String outputName;

	/**
	 * Cache written only by getHashedOutputName and reused while its length-based suffix still
	 * matches outputName; it is left out of equals and hashCode.
	 */
	public String outputNameHashed;

	/**
	 * Together with useBitmapFont, this decides whether HashedOrFontAndSizeKey keys by hashed
	 * name; MissingOutputFileFilter only ever selects entries that have it set.
	 */
	public boolean needGenerate = false;

	public float gamma = 1.8f;

	public int padTop = 4;

	public int padRight = 4;

	public int padBottom = 4;

	public int padLeft = 4;

	public int padAdvanceX = -8;

	public int padAdvanceY = -8;

	public int effectScale = 32;

	public float effectSpread = 4.0f;

	public boolean useBitmapFont;

	public String fontFixes;

	public String mergeFontInfo;

	public boolean italic;

	public boolean bold;

	public boolean mono;

	public String actorNames;

	public int characters;

	public int glypsInFile;

	public int maxCharacterWidth;

	public int maxCharacterHeight;

	public int packCoef;

	public int pages;

	public boolean backgroundCPU;

	public String textureUsedArea;

	/**
	 * Transient, so Java serialization skips it, yet it still takes part in equals and hashCode.
	 */
	public transient String charset;

	public final static Comparator<FontPackSettings> fontComparator = new Comparator<FontPackSettings>() {

		@Override
		public int compare(FontPackSettings o1, FontPackSettings o2) {
			return CalcUtils.compareStrings(o1.font, o2.font);
		}

	};

	public final static Comparator<FontPackSettings> fontSizeComparator = new Comparator<FontPackSettings>() {

		@Override
		public int compare(FontPackSettings o1, FontPackSettings o2) {
			return CalcUtils.compareInts(o1.fontSize, o2.fontSize);
		}

	};

	static {
		ArrayUtils.chainComparators(fontComparator, fontSizeComparator);
	}

	/**
	 * Builds the suffix "_" + getTextLength(outputName), hashes what is left of outputName once
	 * that many trailing characters are cut off, and appends the suffix. The result is cached, and
	 * any failure is rethrown as a runtime exception naming outputName.
	 */
	public String getHashedOutputName() {
		boolean h = ToolsAndSettings.cacheEnabled;
		try {
			// reuse the cached hashed name while its suffix still matches the output name
			if (this.outputNameHashed == null || DynamicGlyphsBitmapFont.getTextLength(outputName) != DynamicGlyphsBitmapFont.getTextLength(outputNameHashed)) {
				// If getTextLength("kai_32") returned 32, the suffix would be "_32" (three
				// characters), so "kai" gets hashed and the result is hashName("kai") + "_32".
				String hash = "_" + DynamicGlyphsBitmapFont.getTextLength(outputName);
				// outputName must be non-null and at least as long as the suffix; otherwise
				// substring throws and the catch below wraps the error.
				outputNameHashed = ToolsAndSettings.hashName(this.outputName.substring(0, this.outputName.length() - hash.length())) + hash;
			}
			return this.outputNameHashed;
		} catch (Exception e) {
			throw LangHelper.RuntimeExceptionEx.create("failed to get name " + this.outputName, e);
		}
	}

	/**
	 * Bitmap fonts show their hashed output name when it is non-empty. In every other case
	 * outputName must be non-empty, and the name becomes font plus the number that follows '_' in
	 * outputName.
	 */
	public String getDisplayName() {
		if (this.useBitmapFont) {
			String name = getHashedOutputName();
			if (!StringHelper.isEmpty(name))
				return name;
		}
		LangHelper.validate(!StringHelper.isEmpty(outputName));
		// With font "Kai" and outputName "kai_32", this yields "Kai_32".
		return font + "_" + StringHelper.parseInt(StringHelper.substringAfter(outputName, '_', null));
	}

	/**
	 * Compares only the generation inputs and outputName; lineHeight, page and glyph counts, file
	 * sizes, useBitmapFont, fontFixes, actorNames and the cached hashed name are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FontPackSettings other = (FontPackSettings) obj;
		if (atlasHeight != other.atlasHeight)
			return false;
		if (atlasWidth != other.atlasWidth)
			return false;
		if (bold != other.bold)
			return false;
		if (charSetName == null) {
			if (other.charSetName != null)
				return false;
		} else if (!charSetName.equals(other.charSetName))
			return false;
		if (charset == null) {
			if (other.charset != null)
				return false;
		} else if (!charset.equals(other.charset))
			return false;
		if (effectScale != other.effectScale)
			return false;
		// Comparing bit patterns makes NaN equal to NaN, while 0.0f and -0.0f differ; hashCode
		// hashes the same bits, so the two methods stay consistent.
		if (Float.floatToIntBits(effectSpread) != Float.floatToIntBits(other.effectSpread))
			return false;
		if (font == null) {
			if (other.font != null)
				return false;
		} else if (!font.equals(other.font))
			return false;
		if (fontSize != other.fontSize)
			return false;
		if (Float.floatToIntBits(gamma) != Float.floatToIntBits(other.gamma))
			return false;
		if (italic != other.italic)
			return false;
		if (mono != other.mono)
			return false;
		if (needGenerate != other.needGenerate)
			return false;
		if (outputName == null) {
			if (other.outputName != null)
				return false;
		} else if (!outputName.equals(other.outputName))
			return false;
		if (padAdvanceX != other.padAdvanceX)
			return false;
		if (padAdvanceY != other.padAdvanceY)
			return false;
		if (padBottom != other.padBottom)
			return false;
		if (padLeft != other.padLeft)
			return false;
		if (padRight != other.padRight)
			return false;
		if (padTop != other.padTop)
			return false;
		return true;
	}

	/**
	 * Mixes exactly the fields that equals compares, so equal settings always hash equally.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + atlasHeight;
		result = prime * result + atlasWidth;
		// 1231 and 1237 are the hash values Boolean.hashCode gives for true and false.
		result = prime * result + (bold ? 1231 : 1237);
		result = prime * result + ((charSetName == null) ? 0 : charSetName.hashCode());
		result = prime * result + ((charset == null) ? 0 : charset.hashCode());
		result = prime * result + effectScale;
		result = prime * result + Float.floatToIntBits(effectSpread);
		result = prime * result + ((font == null) ? 0 : font.hashCode());
		result = prime * result + fontSize;
		result = prime * result + Float.floatToIntBits(gamma);
		result = prime * result + (italic ? 1231 : 1237);
		result = prime * result + (mono ? 1231 : 1237);
		result = prime * result + (needGenerate ? 1231 : 1237);
		result = prime * result + ((outputName == null) ? 0 : outputName.hashCode());
		result = prime * result + padAdvanceX;
		result = prime * result + padAdvanceY;
		result = prime * result + padBottom;
		result = prime * result + padLeft;
		result = prime * result + padRight;
		result = prime * result + padTop;
		return result;
	}

	@Override
	public String toString() {
		return "FontPackSettings [font=" + font + ", fontSize=" + fontSize + ", lineHeight=" + lineHeight + ", maxCharacterWidth=" + maxCharacterWidth + ", maxCharacterHeight="
				+ maxCharacterHeight + ", pages=" + pages + ", characters=" + characters + ", fontTTFResourceFilesSize=" + fontTTFResourceFilesSize + ", fontResourceFilesSize="
				+ fontResourceFilesSize + ", outputName=" + outputName + ", outputNameHashed=" + outputNameHashed + ", charSetName=" + charSetName + ", glypsInFile=" + glypsInFile
				+ ", atlasWidth=" + atlasWidth + ", atlasHeight=" + atlasHeight + ", textureUsedArea=" + textureUsedArea + ", needGenerate=" + needGenerate + ", useBitmapFont="
				+ useBitmapFont + ", backgroundCPU=" + backgroundCPU + ", italic=" + italic + ", bold=" + bold + ", mono=" + mono + ", fontFixes=" + fontFixes + ", mergeFontInfo="
				+ mergeFontInfo + ", gamma=" + gamma + ", actorNames=" + actorNames + ", padTop=" + padTop + ", padRight=" + padRight + ", padBottom=" + padBottom + ", padLeft=" + padLeft
				+ ", padAdvanceX=" + padAdvanceX + ", padAdvanceY=" + padAdvanceY + ", effectScale=" + effectScale + ", effectSpread=" + effectSpread + "]";
	}

	/**
	 * Mirrors the generation parameters, but its fields start at Java defaults (zero, false,
	 * null), not at the outer class defaults such as 1024 for atlas size, 1.8 for gamma and 4 for
	 * each pad.
	 */
	public static final class Builder {

		public String font;
		public int fontSize;
		public int atlasWidth;
		public int atlasHeight;
		public boolean bold;
		public String charset;
		public int effectScale;
		public float effectSpread;
		public boolean italic;
		public boolean mono;
		public float gamma;
		public int padTop;
		public int padRight;
		public int padBottom;
		public int padLeft;
		public int padAdvanceX;
		public int padAdvanceY;

	}

	/**
	 * Matches when the element's font equals the string argument; NameEqualsFont does the same
	 * check with the two arguments passed to isEqual the other way round.
	 */
	public static final class FontNameEquals implements ObjectsCall {

		public boolean compare(Object object, Object t) {
			FontPackSettings settings = (FontPackSettings) object;
			String name = (String) t;
			return StringHelper.isEqual(settings.font, name);
		}
	}

	public static final class FontSizeEquals implements ObjectsCall {
		public boolean compare(Object object, Object t) {
			FontPackSettings settings = (FontPackSettings) object;
			Integer size = (Integer) t;
			return settings.fontSize == size.intValue();
		}

	}

	/**
	 * Orders GlyphFixData by mode name, then by the length of string, then by ch; owner plays no
	 * part in the comparison.
	 */
	public static class GlyphFixComparator implements Comparator {

		public FontPackSettings owner;

		@Override
		public int compare(Object first, Object second) {
			GlyphFixData data = (GlyphFixData) first;
			GlyphFixData o = (GlyphFixData) second;
			// Mode names compare as text, so charMode sorts before kerning, which sorts before
			// pinyinMode.
			int c = CalcUtils.compareStrings(data.mode.name(), o.mode.name());
			if (c == 0) {
				c = CalcUtils.compareInts(ArrayUtils.lengthOf(data.string), ArrayUtils.lengthOf(o.string));
				if (c == 0) {
					c = CalcUtils.compareInts(data.ch, o.ch);
				}
			}
			return c;
		}
	}

	public static final class OutputNameKey implements Callable.CRP {
		public Object call(Object object) {
			FontPackSettings o1 = (FontPackSettings) object;
			return o1.outputName;
		}
	}

	public static final class OutputNameComparator implements Comparator<FontPackSettings> {

		@Override
		public int compare(FontPackSettings o1, FontPackSettings o2) {
			return CalcUtils.compareStrings(o1.outputName, o2.outputName);
		}
	}

	public static final class LineHeightValue implements Callable.CRP {
		public Object call(Object object) {
			FontPackSettings o1 = (FontPackSettings) object;
			return o1.lineHeight;
		}
	}

	public static final class PackCoefValue implements Callable.CRP {
		public Object call(Object object) {
			FontPackSettings o1;
			// A packCoef of zero or below counts as 1, so 0 and -3 both give 1 while 5 gives 5;
			// the int is returned boxed.
			return (o1 = (FontPackSettings) object).packCoef <= 0 ? 1 : o1.packCoef;
		}
	}

	public static final class FontNameKey implements Callable.CRP {
		public Object call(Object object) {
			FontPackSettings o1 = (FontPackSettings) object;
			return o1.font;
		}
	}

	public static final class FontAndSizeKey implements Callable.CRP {
		public Object call(Object object) {
			FontPackSettings o = (FontPackSettings) object;
			// font is a String, so '_' is appended as a character rather than added as a number:
			// "Kai" with size 32 gives "Kai_32", and a null font gives "null_32".
			return o.font + '_' + o.fontSize;
		}
	}

	public static final class HashedOutputNameKey implements Callable.CRP {
		public Object call(Object object) {
			FontPackSettings o = (FontPackSettings) object;
			return o.getHashedOutputName();
		}
	}

	public static final class HashedOrFontAndSizeKey implements Callable.CRP {
		public Object call(Object object) {
			FontPackSettings o = (FontPackSettings) object;
			// Uses the hashed name only when both needGenerate and useBitmapFont are set; in every
			// other case it falls back to the same font_size key that FontAndSizeKey builds.
			return o.needGenerate && o.useBitmapFont ? o.getHashedOutputName() : o.font + '_' + o.fontSize;
		}
	}

	public static final class UseBitmapFontEquals implements ObjectsCall {

		public boolean compare(Object object, Object t) {
			FontPackSettings settings = (FontPackSettings) object;
			Boolean flag = (Boolean) t;
			return settings.useBitmapFont == flag.booleanValue();
		}
	}

	public static final class HasActorNames implements ObjectsCall {

		public boolean compare(Object object, Object t) {
			FontPackSettings s = (FontPackSettings) object;
			Boolean flag = (Boolean) t;
			// With flag true this matches settings whose actorNames is non-empty; with flag false
			// it matches settings whose actorNames is empty.
			return StringHelper.isEmpty(s.actorNames) != flag.booleanValue();
		}
	}

	public static final class NameEqualsFont implements ObjectsCall {

		public boolean compare(Object object, Object t) {
			FontPackSettings settings = (FontPackSettings) object;
			String name = (String) t;
			return StringHelper.isEqual(name, settings.font);
		}
	}

	/**
	 * The argument roles are swapped here: the first argument is the name and the second is the
	 * settings.
	 */
	public static final class ReversedFontNameEquals implements ObjectsCall {

		public boolean compare(Object object, Object t) {
			FontPackSettings settings = (FontPackSettings) t;
			String name = (String) object;
			return StringHelper.isEqual(name, settings.font);
		}
	}

	/**
	 * Selects settings that need generating, have both charset and actorNames, and whose hashed
	 * output file is not yet present in outDir.
	 */
	public static final class MissingOutputFileFilter implements EachElementAction {

		/**
		 * Must be set before run is called, because it resolves where each hashed output file is
		 * looked up.
		 */
		public File outDir;

		@Override
		public boolean run(Object element, int index) {
			FontPackSettings o = (FontPackSettings) element;
			if (o.needGenerate) {
				// Called before the checks so the hashed name is computed and cached even when the
				// element is then rejected.
				o.getHashedOutputName();
				if (StringHelper.isEmpty(o.charset) || StringHelper.isEmpty(o.actorNames)) {
					return false;
				}
				File finalOutFile = new File(outDir, o.getHashedOutputName());
				if (finalOutFile.exists()) {
					return false;
				}
				try {
					if (finalOutFile.exists()) {
						BitmapFont.BitmapFontData fontData = FontPacked.deserializeFont(new FileHandle(finalOutFile), false);

						if (Stream.of(fontData.getImagePaths()).allMatch(path -> new File(path).exists())) {
							return false;
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				return true;
			}
			return false;
		}

	}
}
