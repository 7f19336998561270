// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.activity;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;

/** The payment screen: the payment is cancelled, nothing is bought. */
public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (IapHelper.m != null && IapHelper.m.j.a != null) {
            IapHelper.m.j.a.a(new ErrorVo(1, "Payment canceled"), null);
        }
        finish();
    }
}
