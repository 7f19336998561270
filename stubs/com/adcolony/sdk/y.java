// Stand-in for the AdColony SDK, which is not served.
package com.adcolony.sdk;

import org.json.JSONObject;

/** A message to the ad service; there is none to send it to. */
public class y {
    public JSONObject data = new JSONObject();

    public y a(JSONObject data) {
        this.data = data;
        return this;
    }

    public void b() {
    }

    public void c() {
    }
}
