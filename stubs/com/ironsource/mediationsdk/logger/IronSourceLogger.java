// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    public enum IronSourceTag {
        API
    }
}
