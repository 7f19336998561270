/*
 * Public-field record of one word-frequency entry that keeps its values as strings, plus a numeric
 * id that setId fills through IdSetter.
 */
package com.belraren.model;

import common.util.array.IdSetter;

public class SubtlexWord implements IdSetter {
public SubtlexWord() {

}
@Override
public void setId(int id) {
	this.id=id;
}
public long id;
	public String Word;
	public String log10CD;
	public String W_CD;
	public String W_CD_percent;
	public String W_million;
	public String log10W;
	/**
	 * Java serialization, and serializers that honour the transient keyword, skip these fields.
	 */
	public transient String Length;
	public String Pinyin;
	public String Eng_Tran;
	public transient String WCount;

	public String All_PoS;
	public transient String All_PoS_Freq;
	public String Dominant_PoS;
	public transient String Dominant_PoS_Freq;

	public transient boolean plecoExists;
	public transient  String Pinyin_Input;
}
