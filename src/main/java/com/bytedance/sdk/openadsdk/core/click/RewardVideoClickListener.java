/*
 * Runs the reward-video activity's own click steps, then passes the click on to BaseClickListener.
 * It reaches the owning TTBaseVideoActivity through listener.this$0, forwards the coordinates to
 * onAdViewClick, records the clicked view and whether it was the reward bar, and reports playable
 * and detail clicks. The super call comes last, so the activity state set here is already in place
 * when the base handling runs.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity$2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.VideoAdInfo;
import com.bytedance.sdk.openadsdk.utils.ResourceUtils;

import java.util.HashMap;

public abstract class RewardVideoClickListener extends BaseClickListener {
    public RewardVideoClickListener(@NonNull Context context, @NonNull AdModel data, @NonNull String type, int videoType) {
        super(context, data, type, videoType);
    }

    @Override // com.bytedance.sdk.openadsdk.core.click.BaseClickListener
    public void onAdClick(final View clickView, final int downX, final int downY, final int upX, final int upY) {
        // This listener is always the anonymous subclass created by TTBaseVideoActivity.
        TTBaseVideoActivity$2 listener = (TTBaseVideoActivity$2) this;
        final TTBaseVideoActivity activity = listener.this$0;
        activity.onAdViewClick(clickView, downX, downY, upX, upY);
        // Recomputed on every click, so it is true only while the latest click was on the reward
        // bar.
        activity.isRewardBarClick = clickView.getId() == ResourceUtils.getId(activity, "tt_video_reward_bar");
        activity.clickedView = clickView;
        // Both checks are needed: a click on the play button sends the loading event only when the
        // ad model is playable.
        if (clickView.getId() == ResourceUtils.getId(activity, "tt_playable_play") && activity.adModel.isPlayable()) {
            HashMap<String, Object> javaScriptParam = new HashMap<>();
            VideoAdInfo adInfo = activity.adModel.videoAdInfo;
            // Without videoAdInfo the map stays empty and the event is still sent.
            if (adInfo != null) {
                javaScriptParam.put("playable_url", adInfo.playableUrl);
            }
            TTBaseVideoActivity activity2 = listener.this$0;
            String label = "click_playable_download_button_loading";
            MediaSessionCompat.u1(activity2, activity2.adModel, listener.val$d2, label, javaScriptParam);
        }
        // With no clickReporter the activity's static handleViewClick takes the click; otherwise
        // only the four ids below send a named event, and any other view sends nothing here.
        if (activity.clickReporter == null) {
            TTBaseVideoActivity.handleViewClick(activity, clickView);
        } else if (clickView.getId() == ResourceUtils.getId(activity, "tt_rb_score")) {
            activity.reportClickEvent("click_play_star_level", null);
        } else if (clickView.getId() == ResourceUtils.getId(activity, "tt_comment_vertical")) {
            activity.reportClickEvent("click_play_star_nums", null);
        } else if (clickView.getId() == ResourceUtils.getId(activity, "tt_reward_ad_appname")) {
            activity.reportClickEvent("click_play_source", null);
        } else if (clickView.getId() == ResourceUtils.getId(activity, "tt_reward_ad_icon")) {
            activity.reportClickEvent("click_play_logo", null);
        }
        // Runs for every click, after all the activity-side steps above.
        super.onAdClick(clickView, downX, downY, upX, upY);
    }
}
