/*
 * Entry object for the feed component; constructing it calls AdManager.init.
 */
package com.bytedance.sdk.openadsdk.component.feed;

import com.bytedance.sdk.openadsdk.core.AdManager;

public class FeedComponentInit {
    public FeedComponentInit() {
        AdManager.init();
    }
}
