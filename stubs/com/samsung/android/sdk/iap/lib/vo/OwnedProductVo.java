// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.vo;

public class OwnedProductVo {
    /** Whether the item is consumable, its purchase id and its item id. */
    public boolean i;
    public String j;
    public String l;
}
