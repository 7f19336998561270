package com.belraren.api.statisic;

import common.util.annotation.Keep;
import common.util.array.KeyGetter;

/**
 * The model that the application statistics (StatisticOfApplication, pack PlayerStatistics) are
 * counted against: one record per player, found by the player's key.
 */
@Keep
public class PlayerInfo implements KeyGetter {

	/**
	 * The one player of this device.
	 */
	public static final PlayerInfo LOCAL = new PlayerInfo("player");

	public String key;

	public PlayerInfo() {
	}

	public PlayerInfo(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String toString() {
		return "PlayerInfo " + key;
	}
}
