// Stand-in for the Tapjoy SDK, which is not served: it has no content to show.
package com.tapjoy;

import android.content.Context;

import java.util.Map;

public class Tapjoy {
    public static boolean connected;

    /** Connecting needs no server here and succeeds at once. */
    public static void connect(Context context, String sdkKey, TJConnectListener listener) {
        connected = true;
        listener.onConnectSuccess();
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    /** Tracks an event; there is no server to send it to. */
    public static void trackEvent(String category, String name, String parameter1, String parameter2, Map<String, Long> values) {
    }
}
