/*
 * Enum with two content kinds, Pinyin and Translation.
 */
package com.belraren.gen.classes.drawSheet;

public enum ContentType {
	Pinyin,
	Translation,
}
