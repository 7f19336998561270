// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

public interface OnPaymentListener {
    void a(ErrorVo errorVo, PurchaseVo purchaseVo);
}
