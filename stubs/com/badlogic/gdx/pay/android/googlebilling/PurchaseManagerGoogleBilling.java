// Stand-in for gdx-pay's Google Play Billing manager, which is not served: it sells nothing and owns nothing.
package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseManagerEx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class PurchaseManagerGoogleBilling extends PurchaseManagerEx {

    public final Activity activity;

    public PurchaseManagerGoogleBilling(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public String getTag() {
        return "GdxPay/GoogleBilling";
    }

    /** Connects with no product information: nothing is for sale. */
    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        super.install(observer, config, autoFetchInformation);
        installationComplete = true;
        observer.handleInstall();
        connectedAndDataFetched.setValue(true);
    }

    @Override
    public boolean installed() {
        return installationComplete;
    }

    /** The payment is cancelled: nothing is bought. */
    @Override
    public void purchase(String identifier) {
        observer.handlePurchaseCanceled();
    }

    @Override
    public void purchaseRestore() {
        observer.handleRestore(new Transaction[0]);
    }

    /** Nothing is owned, so nothing waits to be consumed. */
    @Override
    public void checkUnconsumedPurchases() {
    }

    @Override
    public void dispose() {
        installationComplete = false;
    }
}
