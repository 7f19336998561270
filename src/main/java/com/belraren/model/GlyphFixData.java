/*
 * Records one glyph adjustment, either for a single character or for the whole pinyin group, as
 * integer changes to x offset, x advance and y offset. equals and hashCode look only at ch, ch2
 * and mode, so two entries for the same character and mode are equal whatever their offsets.
 */
package com.belraren.model;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
@Keep
@SerializableArray
public class GlyphFixData {

	public enum Mode {
		charMode, pinyinMode, kerning
	}

	/**
	 * Transient, so after Java deserialization only mode and ch identify the entry.
	 */
	public transient String string;

	public Mode mode = Mode.charMode;

	public char ch;

	public char ch2;

	public int xOffsetOffset;

	public int xAdvanceOffset;

	public int yOffsetOffset;

	public GlyphFixData() {

	}

	/**
	 * A one-character string gives charMode for that character, and "pinyin" in any letter case
	 * gives pinyinMode with ch left as '\0'; an empty string fails validation. ch2 and
	 * yOffsetOffset stay zero, and this constructor never produces kerning mode.
	 */
	public GlyphFixData(String string, String xOffsetOffset, String xAdvanceOffset) {
		super();
		this.string = string;

		LangHelper.validate(string.length() >= 1);
		if (string.length() == 1) {
			this.ch = string.charAt(0);
			mode = Mode.charMode;
		} else {
			if ("pinyin".equalsIgnoreCase(string)) {
				mode = Mode.pinyinMode;
			} else {
				LangHelper.failNotImplemented();
				throw null;
			}
		}

		this.xOffsetOffset = StringHelper.parseInt(xOffsetOffset);
		this.xAdvanceOffset = StringHelper.parseInt(xAdvanceOffset);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GlyphFixData other = (GlyphFixData) obj;
		if (ch != other.ch)
			return false;
		if (ch2 != other.ch2)
			return false;
		if (mode != other.mode)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ch;
		result = prime * result + ch2;
		result = prime * result + ((mode == null) ? 0 : mode.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "GlyphFixData [string=" + string + ", ch=" + ch + ", xOffsetOffset=" + xOffsetOffset + ", xAdvanceOffset=" + xAdvanceOffset + "]";
	}

}
