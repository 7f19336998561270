/*
 * Sends a subclass-supplied result as JSON. run asks m for a result, and if there is none it calls
 * o instead. Otherwise it takes the base payload from l, adds the result and any params, and posts
 * it through x's j. A success response goes to n, and a failure code goes to a.
 */
package com.applovin.impl.sdk.e;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task that posts a result and its parameters as JSON.
 */
public abstract class v extends x {

    public v(String name, com.applovin.impl.sdk.l sdk) {
        super(name, sdk);
    }

    @Override
    public int k() {
        return this.a_5.b(com.applovin.impl.sdk.c.b_2.U3).intValue();
    }

    public abstract com.applovin.impl.sdk.b.c m();

    public abstract void o();

    public abstract void n(JSONObject response);

    @Override
    public void run() {
        // A null result skips the network call entirely and falls through to o.
        com.applovin.impl.sdk.b.c result = m();
        if (result != null) {
            JSONObject payload = l();
            MediaSessionCompat.p0(payload, "result", result.a, this.a_5);
            Map<String, String> map = result.b;
            // With no map, the payload is sent without a "params" key.
            if (map != null) {
                JSONObject params = new JSONObject(map);
                com.applovin.impl.sdk.l sdk = this.a_5;
                try {
                    payload.put("params", params);
                } catch (JSONException e) {
                    // A failed put is only logged, and only when sdk is non-null; the payload is
                    // still sent without params.
                    if (sdk != null) {
                        sdk.l_2.b("JsonUtils", Boolean.TRUE, "Failed to put JSON property for key = params", e);
                    }
                }
            }
            j(payload, new com.applovin.impl.sdk.network.a_2.c() {

                @Override
                public void b(Object obj, int i) {
                    // The cast relies on j delivering a JSONObject response.
                    c((JSONObject) obj);
                }

                @Override
                public void a(int i) {
                    v.this.a(i);
                }

                public void c(JSONObject response) {
                    v.this.n(response);
                }
            });
            // Returning here keeps o from running after a send has been queued.
            return;
        }
        o();
    }
}
