/*
 * Holds the header fields of a restore pack: counters, player progress, scores, a write date and
 * phone, storage and platform names. It is marked @Serializable, and toString lists every field
 * for logging.
 */
package com.belraren.api.support;

import common.util.annotation.Serializable;

@Serializable
public class RestorePackHeader
{
	public int storeCounter, appVersion, playerLevel, butterflysCount, hanziCount, filesCount;
	public long playerScores, writePackDate;
	public String phoneName, storageName, platformName;

	@Override
	public String toString()
	{
		return "RestorePackHeader [storeCounter=" + storeCounter + ", phoneName=" + phoneName + ", storageName=" + storageName + ", appVersion=" + appVersion + ", platformName="
				+ platformName + ", playerScores=" + playerScores + ", playerLevel=" + playerLevel + ", butterflysCount=" + butterflysCount + ", hanziCount=" + hanziCount
				+ ", filesCount=" + filesCount + ", writePackDate=" + writePackDate + "]";
	}

}
