package com.belraren.api.videoads;

import com.belraren.Hboolean;
import com.belraren.api.VideoAdsAdapter;

public class TapjoyVideoAdsAdapter extends VideoAdsAdapter {

	/**
	 * Turns true once the Tapjoy SDK reports the connection.
	 */
	public final Hboolean isConnected = new Hboolean(false);
}
