/*
 * Builds an ad analytics event as a JSON payload keyed by a random UUID. create stamps the time,
 * network type and fixed fields, then merges the caller's extras, and AdEventProvider serializes
 * the result for dispatch.
 */
package com.bytedance.sdk.openadsdk.event;

import android.content.Context;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

import com.bytedance.sdk.openadsdk.core.helper.SdkHelper;

public class AdEvent implements Event2 {

    public final String eventId;
    public final JSONObject data;

    public AdEvent(String eventId, JSONObject data) {
        this.eventId = eventId;
        this.data = data;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    /**
     * Any JSON error is swallowed, so a partly filled data object can still be returned.
     */
    public static AdEvent create(Context context, String tag, String label,
            String value, JSONObject extraJson) {
        String eventId = UUID.randomUUID().toString();
        JSONObject data = new JSONObject();
        try {
            data.put("event_ts", System.currentTimeMillis());
            data.putOpt("tag", tag);
            data.putOpt("label", label);
            data.putOpt("category", "app_union");
            try {
                // A value that is null or not a whole number, such as "1.5" or "abc", is stored as
                // 0.
                data.putOpt("value", Long.parseLong(value));
            } catch (NumberFormatException e) {
                data.putOpt("value", 0L);
            }
            data.putOpt("is_ad_event", "1");
            data.putOpt("nt", SdkHelper.getNetworkType2(context));
            if (extraJson != null) {
                Iterator<String> iterator = extraJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Extras are copied last, so they overwrite same-named built-in fields such as
                    // tag or category.
                    data.putOpt(key, extraJson.opt(key));
                }
            }
        } catch (Exception ignored) {
        }
        return new AdEvent(eventId, data);
    }

}
