// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.vo;

public class ConsumeVo {
    /** The purchase id and the status code of its consumption, 0 when consumed. */
    public String a;
    public int b;
}
