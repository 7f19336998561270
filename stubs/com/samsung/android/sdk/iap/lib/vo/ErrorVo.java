// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.vo;

public class ErrorVo {
    /** The error code, 0 for none, and its message. */
    public final int a;
    public final String b;

    public ErrorVo(int code, String message) {
        a = code;
        b = message;
    }
}
