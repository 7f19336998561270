/*
 * Plain record of one Chinese word-frequency entry with counts, pinyin, English translation and
 * part-of-speech data in public fields.
 */
package com.belraren.model;

public class SubCnData {
	public String Word;
	public int W_CD;
	public float W_million;
	public float log10W;
	public float log10CD;
	public String Pinyin;
	public String Eng_Tran;
	public float W_CD_percent;
	public String Pinyin_Input;

	public String Dominant_PoS;
	public String All_PoS;
	public long Dominant_PoS_Freq;
	public String All_PoS_Freq;
	public long WCount;

	public byte Length;
}
