// Stand-in for the AdColony SDK, which is not served.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers. */
public class t {
    public static boolean i(JSONObject object, String key, boolean value) {
        try {
            object.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
