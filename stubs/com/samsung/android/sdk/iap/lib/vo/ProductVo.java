// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.vo;

public class ProductVo {
    /** Item id, name, price, price text, currency code, description, consumable, price in cents. */
    public String a, b;
    public Double c;
    public String d, f, g;
    public Boolean i;
    public Integer j;
}
