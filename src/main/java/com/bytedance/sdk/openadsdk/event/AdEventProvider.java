/*
 * Forwards ad events to a content provider through ContentResolver.getType calls instead of
 * queuing them locally. start sends an adEventStart URI once and sets a flag. post drops events
 * until that flag is set, then wraps each event with its id, encodes the JSON and puts it in the
 * query of an adEventDispatch URI. stop does nothing, so the flag stays set.
 */
package com.bytedance.sdk.openadsdk.event;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import com.bytedance.sdk.openadsdk.core.AdManager;
import com.bytedance.sdk.openadsdk.core.helper.SdkHelper;
import com.bytedance.sdk.openadsdk.multipro.provider.MultiProcessProvider;
import com.bytedance.sdk.openadsdk.utils.LogUtils;

/**
 * 通过 ContentResolver 分发广告事件
 */
public class AdEventProvider extends EventQueue {

    /**
     * The first start call sets this even when it returns early because AdManager.get() is null,
     * so post accepts events from then on.
     */
    public AtomicBoolean started2 = new AtomicBoolean(false);

    @Override
    public void start() {
        // getAndSet lets only the first call send the start URI.
        if (!started2.getAndSet(true)) {
            if (AdManager.get() == null) {
                return;
            }
            try {
                ContentResolver contentResolver = MultiProcessProvider.getContentResolver();
                if (contentResolver != null) {
                    Uri uri = Uri.parse(MultiProcessProvider.getUriPrefix()
                            + "adEventStart");
                    contentResolver.getType(uri);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void post(@NonNull Event2 event) {
        // The cast throws ClassCastException for any Event2 that is not an AdEvent.
        AdEvent adEvent = (AdEvent) event;
        if (!started2.get()) {
            return;
        }
        // str stays null when the id is empty or data is null, and then nothing is dispatched.
        String str = null;
        if (!TextUtils.isEmpty(adEvent.eventId)
                && adEvent.data != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("localId", adEvent.eventId);
                data.put("event", adEvent.data);
            } catch (Throwable ignored) {
            }
            str = data.toString();
        }
        if (!TextUtils.isEmpty(str)) {
            LogUtils.d("AdEventProviderImpl", "dispatch event");
            try {
                ContentResolver contentResolver = MultiProcessProvider.getContentResolver();
                if (contentResolver != null) {
                    // The encoded JSON goes into the URI query. Any failure in reaching the
                    // provider is only logged.
                    String data = SdkHelper.base64Encode(str);
                    // 事件经由 getType 的 Uri 参数传给 provider
                    Uri uri = Uri.parse(MultiProcessProvider.getUriPrefix()
                            + "adEventDispatch?event=" + data);
                    contentResolver.getType(uri);
                }
            } catch (Throwable e) {
                LogUtils.i("AdEventProviderImpl",
                        "dispatch event Throwable:" + e.toString());
            }
        }
    }

    @Override
    public void stop() {
    }

}
