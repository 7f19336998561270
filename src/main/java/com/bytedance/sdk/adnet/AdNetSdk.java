/*
 * Static entry points for the network SDK. They provide the required dependency accessor and build
 * started request queues whose disk cache sits under the SDK cache directory. They also run the
 * one-time TNC manager setup, which initializes the holder early in push processes or when probing
 * is disabled outside the main process. The cache directory path is computed lazily and kept in a
 * static field that later calls reuse.
 */
package com.bytedance.sdk.adnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.AdNetSdkHolder;
import com.bytedance.sdk.adnet.tnc.NetConfig;
import com.bytedance.sdk.adnet.tnc.NetDepend;
import com.bytedance.sdk.adnet.tnc.TncConfig;
import com.bytedance.sdk.adnet.tnc.TncManager;
import com.bytedance.sdk.adnet.core.BasicNetwork;
import com.bytedance.sdk.adnet.core.DiskBasedCache;
import com.bytedance.sdk.adnet.core.HurlStack;
import com.bytedance.sdk.adnet.core.RequestQueue;
import com.bytedance.sdk.adnet.core.Logger2;
import com.bytedance.sdk.adnet.utils.TLog;
import com.bytedance.sdk.adnet.utils.ProcessUtils;
import com.bytedance.sdk.adnet.face.IHttpStack;

import java.io.File;

public class AdNetSdk {
    public static String cacheDir;
    public static NetDepend netDepend;
    public static boolean enabled = true;
    public static NetConfig netConfig;

    /**
     * Throws instead of returning null, so netDepend must be assigned before any caller asks for
     * it.
     */
    public static NetDepend getNetDepend() {
        if (netDepend == null) {
            throw new IllegalArgumentException("sITTNetDepend is null");
        } else {
            return netDepend;
        }
    }

    /**
     * 创建一个队列
     *
     * @param context
     * @param httpStack    null --> default use HurlStack
     * @return RequestQueue
     */
    public static RequestQueue createRequestQueue(Context context, IHttpStack httpStack, int maxCacheSize) {
        if (httpStack == null) {
            httpStack = new HurlStack();
        }

        // The queue cache lives in a "reqQueue" subfolder of the shared SDK cache directory.
        File cacheDir = new File(getCacheDir(context), "reqQueue");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(httpStack), maxCacheSize);
        // The queue is started here, so the caller receives it already running.
        queue.start();
        return queue;
    }

    //tnc
    public static void initTnc(Context context, boolean probeDisabled) {
        TncManager manager = TncManager.getInstance();
        boolean isMainProcess = ProcessUtils.isMainProcess(context);
        // Locking on the singleton makes the initialized check and the setup one atomic step, so
        // concurrent callers set the fields only once.
        synchronized (manager) {
            // One-time setup; probe settings are only read in the main process
            if (!manager.initialized) {
                manager.context = context;
                manager.isMainProcess = isMainProcess;
                manager.tncConfig = new TncConfig(context, isMainProcess);
                if (isMainProcess) {
                    // Mode 0 is MODE_PRIVATE. Missing keys fall back to 0 and the default version
                    // constant.
                    SharedPreferences sharedPreferences = manager.context.getSharedPreferences("ttnet_tnc_config", 0);
                    manager.probeCmd = sharedPreferences.getInt("tnc_probe_cmd", 0);
                    manager.probeVersion = sharedPreferences.getLong("tnc_probe_version", 19700101000L);
                }
                TLog.log("TNCManager", "initTnc, isMainProc: " + isMainProcess + " probeCmd: " + manager.probeCmd + " probeVersion: " + manager.probeVersion);
                manager.initialized = true;
            }
        }
        String processName = ProcessUtils.getProcessName(context);
        // A process counts as a push process only by its name suffix, ":push" or ":pushservice"; a
        // null name counts as not push.
        boolean isPushProcess = processName != null && (processName.endsWith(":push") || processName.endsWith(":pushservice"));
        // && binds tighter than ||, so this reads push OR (non-main AND probeDisabled). For
        // example, a non-main process named "app:remote" with probeDisabled false skips this
        // block.
        if (isPushProcess || !ProcessUtils.isMainProcess(context) && probeDisabled) {
            AdNetSdkHolder.getInstance(context).initialize();
            AdNetSdkHolder.getInstance(context).refresh(false);
        }
        // Non-main processes stop here, so only the main process reaches the final getInstance
        // call.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        AdNetSdkHolder.getInstance(context);
    }

    /**
     * Returns the SDK cache directory, creating it under the app cache directory on first use.
     */
    public static String getCacheDir(Context context) {
        // Any Throwable is logged and swallowed, and the method returns whatever cacheDir holds,
        // which may still be null.
        try {
            if (TextUtils.isEmpty(cacheDir)) {
                File parent = new File(context.getCacheDir(), "VAdNetSdk");
                // The result of mkdirs is not checked. The path is cached either way, and later
                // calls return it without creating the folder again.
                parent.mkdirs();
                cacheDir = parent.getAbsolutePath();
            }
        } catch (Throwable throwable) {
            Logger2.error(throwable, "init adnetsdk default directory error ");
        }
        return cacheDir;
    }
}
