// Stand-in for the Pangle (ByteDance) ad SDK, which is not served.
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;

/** Resource lookups. */
public class u {
    /** The id of the view resource of that name, or 0. */
    public static int f(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
