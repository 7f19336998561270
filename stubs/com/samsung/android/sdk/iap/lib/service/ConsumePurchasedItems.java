// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.service;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;

import java.util.ArrayList;

/** Consumes the purchases whose ids are in f: none was ever made, so none is consumed. */
public class ConsumePurchasedItems implements Runnable {
    public static String f;

    public final OnConsumePurchasedItemsListener listener;

    public ConsumePurchasedItems(IapHelper helper, Context context, OnConsumePurchasedItemsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new ErrorVo(0, ""), new ArrayList<ConsumeVo>());
    }
}
