// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class IronSourceUtils {
    /** The common data of an ad event. */
    public static JSONObject x(boolean demandOnly, boolean programmatic, int sessionDepth) {
        JSONObject data = new JSONObject();
        try {
            data.put("demandOnly", demandOnly);
            data.put("programmatic", programmatic);
            data.put("sessionDepth", sessionDepth);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }
}
