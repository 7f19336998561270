// Stand-in for the Tapjoy SDK, which is not served: it has no content to show.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
