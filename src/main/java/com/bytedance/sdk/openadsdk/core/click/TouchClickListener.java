/*
 * Records where and when a touch goes down and up, so that a later click can be reported with
 * those details. onTouch stores raw screen coordinates and wall-clock times from ACTION_DOWN and
 * ACTION_UP, and onClick hands the stored values to the subclass's onAdClick. The view needs this
 * object as both its touch and its click listener for the values to be current.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.util.ClickUtils;

public abstract class TouchClickListener implements View.OnTouchListener, View.OnClickListener {
    /**
     * Set only on ACTION_DOWN, from the first pointer, together with toolType and source.
     */
    public int deviceId;
    public int downX;
    public int downY;
    public long downTime;
    public int source;
    public int toolType;
    public int upX;
    public int upY;
    public long upTime;

    private void setDeviceInfo(@NonNull MotionEvent event) {
        this.toolType = event.getToolType(0);
        this.deviceId = event.getDeviceId();
        this.source = event.getSource();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks that ClickUtils.isClickAllowed rejects are dropped before reaching onAdClick.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        // If no touch came first, for example a keyboard click, the values are 0 or left over from
        // an earlier touch.
        onAdClick(view, this.downX, this.downY, this.upX, this.upY);
    }

    public abstract void onAdClick(View view, int downX, int downY, int upX, int upY);

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // 0 is ACTION_DOWN and 1 is ACTION_UP; any other action, such as a move or cancel, changes
        // nothing.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                // False leaves every event unconsumed, so the view still does its normal click
                // handling and calls onClick.
                return false;
            }
            // getRawX and getRawY give screen coordinates, truncated to int here.
            this.upX = (int) event.getRawX();
            this.upY = (int) event.getRawY();
            this.upTime = System.currentTimeMillis();
            return false;
        }
        this.downX = (int) event.getRawX();
        this.downY = (int) event.getRawY();
        this.downTime = System.currentTimeMillis();
        setDeviceInfo(event);
        return false;
    }
}
