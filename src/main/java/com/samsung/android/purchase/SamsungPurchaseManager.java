/*
 * Connects the gdx-pay purchase-manager contract to the Samsung in-app purchase helper library.
 * install obtains the helper, picks test or production operation mode, then requests the
 * configured offers one at a time, filling informationMap and productDetails and reporting install
 * completion only after the last reply. purchase launches PaymentActivity with a listener that
 * sends results to consumePurchase or to consumeObserver, while checkUnconsumedPurchases (also
 * used by purchaseRestore) lists owned items and consumes the consumable ones. The listeners pass
 * store error objects to reportError, which logs them and decides whether to show a toast. install
 * must run first, since the other calls dereference iapHelper.
 */
package com.samsung.android.purchase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.api.PlatformApi;
import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseManagerEx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.samsung.android.sdk.iap.lib.activity.PaymentActivity;
import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.service.ConsumePurchasedItems;
import com.samsung.android.sdk.iap.lib.service.OwnedProduct;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import common.gdx.GdxHelper;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SamsungPurchaseManager extends PurchaseManagerEx {

    /**
     * Set by install and nulled by dispose; purchase, consumePurchase and checkUnconsumedPurchases
     * use it without a null check, so they need a successful install first.
     */
    public IapHelper iapHelper = null;
    /**
     * Only the getValue results of these two modes are used: install copies one of them into
     * iapHelper.a_5, which purchase later sends as the OperationMode extra.
     */
    public HelperDefine.OperationMode productionMode = HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION;
    public HelperDefine.OperationMode testMode = HelperDefine.OperationMode.OPERATION_MODE_TEST;
    public Activity activity;

    /**
     * Keyed by the same store identifier as informationMap and filled only during install; nothing
     * in this class removes entries.
     */
    public final Map<String, ProductVo> productDetails = new HashMap<String, ProductVo>();

    /**
     * Only stores the activity; no store connection is attempted until install.
     */
    public SamsungPurchaseManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getTag() {
        return "SamsungPurchase";
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_SAMSUNG;
    }

    @Override
    public boolean installed() {
        // True only once the last product-detail reply has been handled, or at once when no offers
        // are configured; a null helper leaves it false.
        return connectedAndDataFetched.isTrue();
    }

    /** Owned consumables are what the store can restore: they are consumed again. */
    @Override
    public void purchaseRestore() {
        checkUnconsumedPurchases();
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config,
            boolean autoFetchInformation) {
        // super.install runs first so this.observer is set before any handleInstallError or
        // handleInstall call below.
        super.install(observer, config, autoFetchInformation);
        iapHelper = IapHelper.f(this.activity.getApplicationContext());
        if (iapHelper == null) {
            this.observer.handleInstallError(
                new GdxPayException("Connection to Samsung Billing is not possible"));
            return;
        }
        // Mixed or desktop builds use test mode, all others production mode.
        if (GdxHelper.isMixedOrDesktop()) {
            iapHelper.a_5 = testMode.getValue();
        } else {
            iapHelper.a_5 = productionMode.getValue();
        }

        // Collects each offer's Samsung identifier in config order; the list then serves as the
        // queue the listener drains from the front. With three offers, the initial call takes the
        // first, the first and second replies take the next two, and the third reply finds the
        // list empty and completes the install.
        final int configCount = config.getOfferCount();
        final ArrayList<String> productIds = LangHelper.newEmptyArrayList();
        for (int i = 0; i < configCount; i++) {
            String id = config.getOffer(i).getIdentifierForStore("Samsung");
            productIds.add(id);
        }

        // product details are fetched one identifier at a time
        final OnGetProductsDetailsListener mGetProductsDetailsListener = new OnGetProductsDetailsListener() {
            @Override
            public void a(ErrorVo _errorVo, ArrayList<ProductVo> _productList) {
                // reportError runs on every reply, before the error code is examined.
                reportError(SamsungPurchaseManager.this, _errorVo);
                // Code -1000 reports an install error; otherwise any returned product list is
                // stored.
                if (_errorVo != null && _errorVo.a == -1000) {
                    SamsungPurchaseManager.this.observer.handleInstallError(
                        new GdxPayException("Samsung Billing initialization is not possible"));
                } else if (_productList != null) {
                    for (ProductVo productVo : _productList) {
                        // Each returned product becomes an Information entry in informationMap,
                        // and the raw ProductVo goes into productDetails under the same key.
                        Information information = Information.newBuilder()
                                .localName(productVo.b)
                                .localDescription(productVo.g)
                                .localPricing(productVo.d)
                                .priceAsDouble(productVo.c)
                                .priceCurrencyCode(productVo.f)
                                .priceInCents(productVo.j)
                                .build();
                        Boolean.TRUE.equals(productVo.i);
                        informationMap.put(productVo.a, information);
                        productDetails.put(productVo.a, productVo);
                    }
                }

                // The listener passes itself as the callback for the next identifier, so only one
                // request is outstanding at a time; an empty queue notifies the observer and sets
                // the flag read by installed().
                if (!productIds.isEmpty()) {
                    String p = productIds.remove(0);
                    iapHelper.g(p, this);
                } else {
                    SamsungPurchaseManager.this.observer.handleInstall();
                    connectedAndDataFetched.setValue(true);
                }
            }
        };

        // Starts the chain with the first identifier; with no offers configured, install completes
        // immediately without any store request.
        if (!productIds.isEmpty()) {
            String p = productIds.remove(0);
            iapHelper.g(p, mGetProductsDetailsListener);
        } else {
            this.observer.handleInstall();
            connectedAndDataFetched.setValue(true);
        }
    }

    @Override
    public void dispose() {
        // e() is called only when a helper exists, and nulling the field makes a repeated dispose
        // skip it.
        if (iapHelper != null) {
            iapHelper.e();
        }
        iapHelper = null;
    }

    @Override
    public void purchase(String productIdentifier) {
        // The listener acts only when an error object is present, and its code picks the outcome:
        // 0 with a purchase consumes or reports it, -1003 consumes a consumable purchase, 1
        // reports a cancel, and any other code only goes to reportError.
        OnPaymentListener mPaymentListener = new OnPaymentListener() {
            @Override
            public void a(ErrorVo _errorVo, PurchaseVo _purchaseVo) {
                if (_errorVo != null) {
                    switch (_errorVo.a) {
                        case 0:
                            if (_purchaseVo != null) {
                                // The full purchase record is logged only in mixed or desktop
                                // builds.
                                if (GdxHelper.isMixedOrDesktop()) {
                                    Log.d(getTag(), "ItemId           : " + _purchaseVo.a + "\n"
                                            + "ItemName         : " + _purchaseVo.b + "\n"
                                            + "ItemPrice        : " + _purchaseVo.c + "\n"
                                            + "ItemPriceString  : " + _purchaseVo.d + "\n"
                                            + "ItemDesc         : " + _purchaseVo.g + "\n"
                                            + "CurrencyUnit     : " + _purchaseVo.e + "\n"
                                            + "CurrencyCode     : " + _purchaseVo.f + "\n"
                                            + "IsConsumable     : " + _purchaseVo.i + "\n"
                                            + "Type             : " + _purchaseVo.h + "\n"
                                            + "PaymentID           : " + _purchaseVo.j + "\n"
                                            + "PurchaseId          : " + _purchaseVo.k + "\n"
                                            + "PurchaseDate        : " + _purchaseVo.l + "\n"
                                            + "PassThroughParam    : " + _purchaseVo.n + "\n"
                                            + "VerifyUrl           : " + _purchaseVo.m + "\n"
                                            + "ItemImageUrl        : " + _purchaseVo.o + "\n"
                                            + "ItemDownloadUrl     : " + _purchaseVo.p + "\n"
                                            + "Reserved1           : " + _purchaseVo.q + "\n"
                                            + "Reserved2           : " + _purchaseVo.r + "\n"
                                            + "UdpSignature        : " + _purchaseVo.s
                                    );
                                }
                                // The i flag selects the path: true consumes using a as the id and
                                // k as the token, false tells consumeObserver the item was not
                                // consumed.
                                if (_purchaseVo.i) {
                                    consumePurchase(_purchaseVo.a, _purchaseVo.k);
                                } else {
                                    consumeObserver.purchaseNotConsumed(_purchaseVo.a, false, true);
                                }
                            } else {
                                Log.e(getTag(), "onPayment > _purchaseVo: null");
                            }

                            break;
                        case -1003:
                            if (_purchaseVo.i) {
                                consumePurchase(_purchaseVo.a, _purchaseVo.k);
                            }
                            break;
                        case 1:
                            observer.handlePurchaseCanceled();
                            reportError(SamsungPurchaseManager.this, _errorVo);
                            break;
                        default:
                            reportError(SamsungPurchaseManager.this, _errorVo);
                            break;
                    }
                }
            }
        };

        // The product identifier also serves as the pass-through parameter, so it must be
        // non-empty and at most 255 bytes in UTF-8; for example 200 characters of two bytes each
        // give 400 bytes, and no activity is started.
        String passThrogh = productIdentifier;
        try {
            if (TextUtils.isEmpty(productIdentifier)) {
                throw new Exception("_itemId is null or empty");
            }
            if (passThrogh != null && passThrogh.getBytes("UTF-8").length > 255) {
                throw new Exception("PassThroughParam length exceeded (MAX 255)");
            }
            // a() is called and may throw IapInProgressException before the listener is stored in
            // iapHelper.j.a and the activity is launched.
            iapHelper.a();
            iapHelper.j.a = mPaymentListener;
            Intent intent = new Intent(iapHelper.b, PaymentActivity.class);
            intent.putExtra("ItemId", productIdentifier);
            // The pass-through value travels Base64-encoded from its UTF-8 bytes; the empty-string
            // branch applies only to null, which the earlier emptiness check already rules out.
            intent.putExtra("PassThroughParam", passThrogh != null
                    ? Base64.encodeToString(passThrogh.getBytes("UTF-8"), Base64.DEFAULT) : "");
            intent.putExtra("ShowErrorDialog", iapHelper.l);
            intent.putExtra("OperationMode", iapHelper.a_5);
            Log.i("IapHelper", "startPayment: " + iapHelper.a_5);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context in iapHelper.b is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            iapHelper.b.startActivity(intent);
        } catch (IapHelper.IapInProgressException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes the purchase named by token and reports id to consumeObserver for each successful
     * entry; id is used only in that callback, the request itself carries just the token.
     */
    public final void consumePurchase(final String id, String token) {
        OnConsumePurchasedItemsListener mConsumeListener = new OnConsumePurchasedItemsListener() {
            @Override
            public void a(ErrorVo _errorVo, ArrayList<ConsumeVo> _consumeList) {
                reportError(SamsungPurchaseManager.this, _errorVo);

                // Only error code 0 counts as success; a null error object also stops here, after
                // reportError has handled it.
                if (_errorVo == null || _errorVo.a != 0) {
                    // failure
                    return;
                }
                if (_consumeList == null) {
                    return;
                }
                for (ConsumeVo consumeVo : _consumeList) {
                    if (consumeVo == null) {
                        continue;
                    }
                    // each item result
                    if (consumeVo.b == 0) { // consume success

                        // The same id is reported for every successful entry, since entries are
                        // not matched back to individual ids.
                        consumeObserver.consumed(id, false, true);

                    } else {
                        Log.e(getTag(),
                            "onConsumePurchasedItems: statuscode " + consumeVo.b);
                    }
                }
            }
        };
        try {
            // An empty token stops the call before anything is queued, and the exception is only
            // printed.
            if (TextUtils.isEmpty(token)) {
                throw new Exception("_purchaseIds is null or empty");
            }
            // The request is built, its token assigned through the static field f, and added to
            // iapHelper.h, and only then are a() and d() called, so the token is in place before
            // d() runs.
            ConsumePurchasedItems items = new ConsumePurchasedItems(IapHelper.m, iapHelper.b, mConsumeListener);
            ConsumePurchasedItems.f = token;
            iapHelper.h.add(items);
            iapHelper.a();
            iapHelper.d();
        } catch (IapHelper.IapInProgressException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkUnconsumedPurchases() {
        // Consumes each owned entry whose i flag is true, passing l as the id and j as the token;
        // a null list consumes nothing.
        OnGetOwnedListListener mGetOwnedListListener = new OnGetOwnedListListener() {
            @Override
            public void a(ErrorVo _errorVo, ArrayList<OwnedProductVo> _ownedList) {
                reportError(SamsungPurchaseManager.this, _errorVo);

                if (_ownedList == null) {
                    return;
                }
                for (OwnedProductVo productVo : _ownedList) {
                    if (productVo == null) {
                        continue;
                    }

                    // not consumable item
                    if (!productVo.i) continue;
                    String l = productVo.l;

                    consumePurchase(l, productVo.j);
                }
            }
        };
        Log.i("IapHelper", "getOwnedList");
        // The product type is fixed to "all", so the emptiness check below never throws.
        String productType = "all";
        try {
            if (TextUtils.isEmpty(productType)) {
                throw new Exception("_productType is null or empty");
            }
            // Queued in the same order as in consumePurchase: static type field set, request added
            // to iapHelper.h, then a() and d().
            OwnedProduct product = new OwnedProduct(IapHelper.m, iapHelper.b, mGetOwnedListListener);
            OwnedProduct.f = productType;
            iapHelper.h.add(product);
            iapHelper.a();
            iapHelper.d();
        } catch (IapHelper.IapInProgressException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so each listener can pass its enclosing manager. A null error only shows a toast in
     * mixed or desktop builds; otherwise the code and any message are logged, mixed or desktop
     * builds toast every error and return, and other builds toast the message only for the codes
     * listed below.
     */
    public static void reportError(final SamsungPurchaseManager self, ErrorVo _errorVo) {
        // Unknown Error
        if (_errorVo == null) {
            if (GdxHelper.isMixedOrDesktop()) {
                PlatformApi.getInstance().showToast(
                        "reportError error is null");
            }
            return;
        }

        Log.e(self.getTag(), "onPayment > ErrorCode [" + _errorVo.a + "]");

        if (_errorVo.b != null) {
            Log.e(self.getTag(), "onPayment > ErrorString"
                            + "[" + _errorVo.b + "]"
            );
        }

        if (GdxHelper.isMixedOrDesktop()) {
            PlatformApi.getInstance().showToast(
                "" + _errorVo.a + ": " + _errorVo.b);
            return;
        }

        // only these error codes are shown to the user
        switch (_errorVo.a) {
            // Any code not listed, including 0, is logged but never shown to the user.
            case -1001:
            case -1008:
            case -1010:
            case -1011:
            case -1012:
            case -1013:
            case -1014:
                PlatformApi.getInstance().showToast(_errorVo.b);
                break;
        }
    }

}
