/*
 * Base for tasks that POST a JSON body. l builds the payload: it adds identifier fields gated by
 * settings, then lets the subclass add its own fields through i. j wraps the body in a request
 * builder, using addresses from h and a value from k. It then hands a t task to this.a_5.m,
 * relaying that task's callbacks to the caller's listener.
 */
package com.applovin.impl.sdk.e;

import android.support.v4.media.session.MediaSessionCompat;

import org.json.JSONObject;

/**
 * A base task that sends a request body as JSON.
 */
public abstract class x extends a_2 {

    public x(String name, com.applovin.impl.sdk.l sdk) {
        super(name, sdk, false);
    }

    public abstract void i(JSONObject payload);

    public abstract String h();

    public abstract int k();

    /**
     * Default failure handler; it passes the code and sdk to h.d.
     */
    public void a(int i) {
        com.applovin.impl.sdk.utils.h.d(i, this.a_5);
    }

    public void j(JSONObject body, com.applovin.impl.sdk.network.a_2.c<JSONObject> callback) {
        com.applovin.impl.sdk.l sdk = this.a_5;
        com.applovin.impl.sdk.network.b_2.a_2 builder = new com.applovin.impl.sdk.network.b_2.a_2<>(sdk);
        // Both b and c are derived from the same h() value.
        builder.b = com.applovin.impl.sdk.utils.h.b(h(), this.a_5);
        builder.c = com.applovin.impl.sdk.utils.h.h(h(), this.a_5);
        builder.d = com.applovin.impl.sdk.utils.h.k(this.a_5);
        builder.a = "POST";
        builder.f = body;
        // The o flag comes from the c7 setting.
        builder.o = this.a_5.b(com.applovin.impl.sdk.c.b_2.c7).booleanValue();
        builder.g = new JSONObject();
        builder.i = k();
        // The final local lets the anonymous task forward to the caller's callback.
        final com.applovin.impl.sdk.network.a_2.c<JSONObject> listener = callback;
        t task = new t(new com.applovin.impl.sdk.network.b_2<>(builder), this.a_5, false) {

            @Override
            public void b(Object obj, int i) {
                listener.b((JSONObject) obj, i);
            }

            @Override
            public void a(int i) {
                listener.a(i);
            }
        };
        // The t task is given the y3 and z3 settings as its i and j.
        task.i = com.applovin.impl.sdk.c.b_2.y3;
        task.j = com.applovin.impl.sdk.c.b_2.z3;
        this.a_5.m.c(task);
    }

    public JSONObject l() {
        JSONObject payload = new JSONObject();
        String str = this.a_5.u.b;
        // "cuid" is added only when the U5 setting is true and o.j accepts the stored string.
        if (this.a_5.b(com.applovin.impl.sdk.c.b_2.U5).booleanValue() && com.applovin.impl.sdk.utils.o.j(str)) {
            MediaSessionCompat.p0(payload, "cuid", str, this.a_5);
        }
        if (this.a_5.b(com.applovin.impl.sdk.c.b_2.W5).booleanValue()) {
            MediaSessionCompat.p0(payload, "compass_random_token", this.a_5.u.c, this.a_5);
        }
        if (this.a_5.b(com.applovin.impl.sdk.c.b_2.Y5).booleanValue()) {
            MediaSessionCompat.p0(payload, "applovin_random_token", this.a_5.u.d_3, this.a_5);
        }
        // i runs last, after the gated fields, so subclasses see them already present.
        i(payload);
        return payload;
    }
}
