/*
 * Immutable settings: whether events are enabled, a count limit and a realtime flag. The
 * constructor's errorMsg argument is not stored.
 */
package com.bytedance.sdk.openadsdk.event;

public class EventOptions {
    public final boolean enabled;
    public final int limit;
    public final boolean realtime;

    public EventOptions(boolean enabled, int limit, String errorMsg,
            boolean realtime) {
        this.enabled = enabled;
        this.limit = limit;
        this.realtime = realtime;
    }

}
