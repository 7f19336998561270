package com.applovin.impl.vast;

import com.applovin.impl.sdk.l;
import com.applovin.impl.sdk.utils.t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps two JSON objects, a helper and its creation time, and starts with an empty list a.
 */
public class c {
    /**
     * A fixed-size list from Arrays.asList, so adding or removing entries throws.
     */
    public static final List<String> f = Arrays.asList(new String[]{"video/mp4", "video/webm", "video/3gpp", "video/x-matroska"});

    public final JSONObject b;
    public final JSONObject c;
    public final com.applovin.impl.sdk.a.b_2 d;
    public List<t> a;
    public final long e;

    public c(final JSONObject vastContentJson,
             final JSONObject vastWrapperJson,
             final com.applovin.impl.sdk.a.b_2 sdkHelper,
             final l sdk) {
        b = vastContentJson;
        c = vastWrapperJson;
        this.d = sdkHelper;
        a = new ArrayList<>();
        // Records the construction time in milliseconds from the system clock.
        e = System.currentTimeMillis();
    }
}
