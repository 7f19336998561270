/*
 * Receives video progress callbacks from NativeVideoTsView; the one callback is given play state,
 * current position, duration, a percentage and a finished flag.
 */
package com.bytedance.sdk.openadsdk.component.feed;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;

public class DrawFeedAdImpl$1 implements NativeVideoTsView.VideoProgressListener {

    @Override
    public void onProgressUpdate(boolean playing, long current, long duration, long percent, boolean finished) {
        throw null;
    }
}
