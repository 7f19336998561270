// Stand-in for Samsung In-App Purchase, which is not served: it sells nothing and owns nothing.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;

public class IapHelper {
    public static class IapInProgressException extends Exception {
        public IapInProgressException(String message) {
            super(message);
        }
    }

    /** Holds the listener of the payment that runs. */
    public static class Payment {
        public OnPaymentListener a;
    }

    public static IapHelper m;

    /** The operation mode, the context, the queued operations, whether errors show a dialog. */
    public int a_5;
    public final Context b;
    public final ArrayList<Runnable> h = new ArrayList<Runnable>();
    public final Payment j = new Payment();
    public boolean l = true;
    private boolean running;

    private IapHelper(Context context) {
        b = context;
    }

    public static synchronized IapHelper f(Context context) {
        if (m == null) m = new IapHelper(context);
        return m;
    }

    /** Fails while queued operations run. */
    public void a() throws IapInProgressException {
        if (running) throw new IapInProgressException("another operation is running");
    }

    /** Runs the queued operations. */
    public void d() {
        running = true;
        try {
            while (!h.isEmpty()) h.remove(0).run();
        } finally {
            running = false;
        }
    }

    public void e() {
        h.clear();
        j.a = null;
    }

    /** Asks for the details of the products: none is for sale. */
    public void g(String productIds, OnGetProductsDetailsListener listener) {
        listener.a(new ErrorVo(0, ""), new ArrayList<ProductVo>());
    }
}
