// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.service;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;

/** Asks for the owned items of a product type: there are none. */
public class OwnedProduct implements Runnable {
    public static String f;

    public final OnGetOwnedListListener listener;

    public OwnedProduct(IapHelper helper, Context context, OnGetOwnedListListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new ErrorVo(0, ""), new ArrayList<OwnedProductVo>());
    }
}
