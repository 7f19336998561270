/*
 * Runnable that initializes the shared AdNetSdkHolder for the given context and then refreshes it,
 * passing true only when running in the main process.
 */
package com.bytedance.sdk.adnet;

import android.content.Context;

import com.bytedance.sdk.adnet.AdNetSdkHolder;
import com.bytedance.sdk.adnet.utils.ProcessUtils;

/**
 * 用于sdk初始化
 */
public final class AdNetInitTask implements Runnable {
    public final Context context;

    public AdNetInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AdNetSdkHolder.getInstance(context).initialize();

        AdNetSdkHolder.getInstance(context);

        Context context = this.context;
        {
            // Only the main process refreshes with true
            AdNetSdkHolder iTTNetAdapter = AdNetSdkHolder.instance;
            // The static instance may still be null here, and in that case no refresh happens at
            // all.
            if (iTTNetAdapter != null) {
                if (ProcessUtils.isMainProcess(context)) {
                    iTTNetAdapter.refresh(true);
                } else {
                    iTTNetAdapter.refresh(false);
                }
            }
        }
    }
}
