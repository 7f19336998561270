// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    /** Checks the integration of the mediation adapters: none is present. */
    public static void g(Activity activity) {
        Log.i("IntegrationHelper", "no mediation adapters are integrated");
    }
}
