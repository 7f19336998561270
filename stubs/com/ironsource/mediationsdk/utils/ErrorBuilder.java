// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder {
    /** An error of an ad unit that was asked for something while not initialised. */
    public static IronSourceError b(String message, String adUnit) {
        return new IronSourceError(508, adUnit + " - " + message);
    }
}
