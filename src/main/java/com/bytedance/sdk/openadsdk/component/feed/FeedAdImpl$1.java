/*
 * Click listener for NativeVideoTsView that receives the clicked view together with an integer
 * argument.
 */
package com.bytedance.sdk.openadsdk.component.feed;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;

public class FeedAdImpl$1 implements NativeVideoTsView.ViewClickListener {

    @Override
    public void onViewClick(View view, int i) {
        throw null;
    }
}
