// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.vo;

public class PurchaseVo {
    /** Item id, name, price, price text, currency unit and code, description, type. */
    public String a, b;
    public Double c;
    public String d, e, f, g, h;
    /** Whether the item is consumable. */
    public boolean i;
    /** Payment id, purchase id, date, verify url, pass-through parameter, image and download urls, reserved, signature. */
    public String j, k, l, m, n, o, p, q, r, s;
}
