// Stand-in for the Tapjoy SDK, which is not served: it has no content to show.
package com.tapjoy;

public class TJPlacement {
    public final String name;
    public final TJPlacementListener listener;

    public TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    /** Asks for the placement's content: there is none. */
    public void requestContent() {
        listener.onRequestFailure(this, new TJError(204, "No content available"));
    }

    /** Shows the content that is ready; none ever is. */
    public void showContent() {
    }
}
