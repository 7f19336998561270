// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.eventsmodule;

import org.json.JSONObject;

public class EventData {
    public final int id;
    public final JSONObject data;

    public EventData(int id, JSONObject data) {
        this.id = id;
        this.data = data;
    }
}
