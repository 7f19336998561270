/*
 * Entry object for the interaction component; constructing it calls AdManager.init.
 */
package com.bytedance.sdk.openadsdk.component.interaction;

import com.bytedance.sdk.openadsdk.core.AdManager;

public class InteractionComponentInit {
    public InteractionComponentInit() {
        AdManager.init();
    }
}
