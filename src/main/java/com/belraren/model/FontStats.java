package com.belraren.model;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;

@EmptyArrayCreate
@InstanceCreate
@Keep
public class FontStats {
	public String file;
	/** avaliable 1 2 3 4 5 6 level HSK */
	public int[] hsk = new int[6];

	/** @see #hsk */
	public int[] hskTotal = new int[6];
	public String total;
	public int chinese;
	public int symbolsCount;
	public boolean installed;
	public String name;
	public long fileSize;
	public boolean delete;
	public String missingHsk1;
	public String missingHsk2;

	public int hsk1Count;
	public float percent;
	public String russianChars;
	public String englishChars;
	public String pinyinChars;
	public String sentenceSpecialChars;

	@Override
	public String toString() {
		// Each entry prints the percentage 100 * hsk[i] / hskTotal[i] for level i + 1, e.g. 120 / 150 prints
		// 80.0%. Float division means a zero total gives NaN or Infinity instead of throwing.
		// hskTotal must be at least as long as hsk.
		StringBuilder sb = new StringBuilder();
		sb.append("FontStats [hsk=");
		for (int i = 0; i < hsk.length; ++i) {
			float v = 100f * hsk[i] / hskTotal[i];
			sb.append(i + 1).append(" ").append(v).append("%").append(" ");
		}
		sb.append(", total=" + total + ", chinese=" + chinese + ", symbolsCount=" + symbolsCount +

				", installed=" + installed + ", name=" + name + ", fileSize=" + fileSize + ", file=" + file + ", delete=" + delete + ", missingHsk1=" + missingHsk1 + ", missingHsk2="
				+ missingHsk2 + ", hsk1Count=" + hsk1Count + ", percent=" + percent + ", russianChars=" + russianChars + ", englishChars=" + englishChars + ", pinyinChars=" + pinyinChars
				+ ", sentenceSpecialChars=" + sentenceSpecialChars + "]");
		return sb.toString();
	}

}
